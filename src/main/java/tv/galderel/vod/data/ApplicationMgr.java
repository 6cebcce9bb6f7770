/*
 * Starts the app's data by chaining three API calls in a fixed order: server config, then the
 * application description, then the UI resource strings. Each call runs on an IO thread, its
 * callbacks run on the main thread, and the next call starts only from the previous call's
 * onCompleted. The results are stored in DataStore and applied to the display, UI config, SmartLib
 * and AuthMgr. The caller's listener hears true only after AuthMgr finishes initializing, and
 * hears false when any step fails.
 */
package tv.galderel.vod.data;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import tv.zenmetor.smartlib.SmartLib;
import tv.galderel.vod.auth.AuthMgr;
import tv.galderel.vod.data.enums.FormFieldOption;
import tv.galderel.vod.data.enums.FormFieldType;
import tv.galderel.vod.data.models.api.ApiApplication;
import tv.galderel.vod.data.models.api.ApiConfig;
import tv.galderel.vod.data.models.api.ApiResponse;
import tv.galderel.vod.data.models.api.ZenmetorOptions;
import tv.galderel.vod.uiconfig.DisplayMgr;
import tv.galderel.vod.uiconfig.UIConfigMgr;
import tv.galderel.vod.utilities.Helper;
import tv.galderel.vod.utilities.LocaleHelper;

public class ApplicationMgr
{
	private final static String LOG_TAG = "ApplicationMgr";
	/**
	 * Set by the constructor, so getInstance returns null until one ApplicationMgr is built and
	 * the most recently built one afterwards.
	 */
	private static ApplicationMgr instance;

	public interface OnGetApplication {
		void onApplicationLoaded(boolean success);
	}

	/**
	 * Set by initialize; handleRetrofitError and the final auth callback both call it, so it must
	 * be set before any load step runs.
	 */
	private OnGetApplication listener;

	private String defaultText = "";
	private String defaultLabel = "";
	private boolean started = false;
	private Activity activity;
	private DataStore dataStore;
	/**
	 * Null until the first getApplication response arrives; afterwards it holds only the three
	 * version fields copied by storeVersionInfo.
	 */
	private ApiApplication apiApplication;

	public ApplicationMgr(Activity activity)
	{
		instance = this;
		this.activity = activity;
		this.dataStore = DataStore.getInstance();
	}

	/**
	 * Any failing step ends the chain here: the shared progress dialog is dismissed and the
	 * listener is told false, so no later step starts.
	 */
	private void handleRetrofitError(String where, Throwable e)
    {
        Log.d(LOG_TAG, where + ": handleRetrofitError");
        ProgressDialogMgr.getInstance().dismiss();
        listener.onApplicationLoaded(false);
    }

	/**
	 * The holder is created lazily on the first call, and each later call overwrites all three
	 * fields.
	 */
	private void storeVersionInfo(String version, String newVersion,boolean forceUpdate)
	{
        if(apiApplication == null){
            apiApplication = new ApiApplication();
        }
        apiApplication.version = version;
        apiApplication.newVersion = newVersion;
        apiApplication.forceUpdate = forceUpdate;
	}

	public void loadApiConfig()
	{
		// The language is set before the first request of the chain is made.
		DeodApiClient.setLanguage(LocaleHelper.getLanguage(activity));
		DeodApiClient.getApi().getConfig()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnError((Throwable e) -> handleRetrofitError("getAPIConfig", e))
				.subscribe(new Observer<ApiResponse>()
				{
					@Override
					public void onCompleted()
					{
						Log.d(LOG_TAG, "getAPIConfig: onCompleted");
						Log.d(LOG_TAG, "serverUri: " + DeodApiClient.getBaseUrl());
						Log.d(LOG_TAG, "apiBaseUri: " + DeodApiClient.getApiBaseUri());
						// The application call starts only after the config stream completes, so
						// any new base URI from onNext is already in place.
						loadApplication();
					}

					@Override
					public void onNext(ApiResponse response)
					{
						Log.d(LOG_TAG, "apiBaseUri: " + ((ApiConfig) response.result).apiBaseUri);
						ApiConfig config = (ApiConfig) response.result;

						// A null or empty apiBaseUri keeps both clients on their current base
						// URIs.
						if (!Helper.isNullOrEmpty(config.apiBaseUri))
						{
							DeodApiClient.setApiBaseUriAndTenant(config.apiBaseUri);
							ContentRefreshApiClient.setApiBaseUri(config.apiBaseUri);
						}
					}

					@Override
					public void onError(Throwable e)
					{
						handleRetrofitError("getAPIConfig", e);
					}
				});
	}

	public void loadApplication()
	{
		// Step two: resource strings are loaded only after this call completes, so UI settings,
		// registration options and Zenmetor options are stored before the strings and
		// authentication steps run.
		DeodApiClient.getApi().getApplication()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnError((Throwable e) -> handleRetrofitError("getApplication", e))
				.subscribe(new Observer<ApiResponse>()
				{
					@Override
					public void onCompleted()
					{
						Log.d(LOG_TAG, "getApplication: onCompleted");
						loadResourceStrings();
					}

					@Override
					public void onNext(ApiResponse response)
					{
						Log.d(LOG_TAG, "Name: " + ((ApiApplication) response.result).name);
						ApiApplication application = (ApiApplication) response.result;

						// Store version information
						storeVersionInfo(application.version, application.newVersion, application.forceUpdate);

						if (!Helper.isNullOrEmpty(application.settings))
						{
							DataStore.getInstance().setApplicationSettings(application.settings);
							DisplayMgr.getInstance().applySettings(application.settings);
							UIConfigMgr.getInstance().applySettings(application.settings);
						}

						if (!Helper.isNullOrEmpty(application.registrationOptions))
						{
							DataStore.getInstance().setPlatform(application.registrationOptions.method);
							// canSkip from the registration options is what gets stored as the
							// initialized flag.
							DataStore.getInstance().setInitialized(application.registrationOptions.canSkip);

							// Only the exact string "required" maps to required, and every other
							// non-null value maps to optional. For example, email "required" with
							// mobile "yes" gives {EMAIL: REQUIRED, MOBILE: OPTIONAL}, and a null
							// field leaves its key out of the map.
							HashMap<FormFieldType, FormFieldOption> options = new HashMap<>();
							String fieldOption = application.registrationOptions.email;
							if (fieldOption != null)
								options.put(FormFieldType.FFT_EMAIL, fieldOption.contentEquals("required") ? FormFieldOption.FFO_REQUIRED : FormFieldOption.FFO_OPTIONAL);
							fieldOption = application.registrationOptions.mobile;
							if (fieldOption != null)
								options.put(FormFieldType.FFT_MOBILE, fieldOption.contentEquals("required") ? FormFieldOption.FFO_REQUIRED : FormFieldOption.FFO_OPTIONAL);
							DataStore.getInstance().setFormFieldOptions(options);
						}

						if (!Helper.isNullOrEmpty(application.zenmetorOptions))
						{
							ZenmetorOptions zenmetorOptions = application.zenmetorOptions;
							DataStore.getInstance().setZenmetorOptions(zenmetorOptions);
							// SmartLib is initialized either way, with empty strings when it is
							// disabled, but only when the response carries Zenmetor options at
							// all.
							if (zenmetorOptions.smartLibEnabled)
								SmartLib.getInstance().init(activity, zenmetorOptions.analyticsServer, "", zenmetorOptions.domainNames);
							else
								SmartLib.getInstance().init(activity, "", "", "");
						}

						// Racing options are stored only when present, so an absent block leaves
						// any earlier value in DataStore.
						if (!Helper.isNullOrEmpty(application.racingOptions))
							DataStore.getInstance().setRacingOptions(application.racingOptions);
					}

					@Override
					public void onError(Throwable e)
					{
						handleRetrofitError("getApplication", e);
					}
				});
	}

	public void loadResourceStrings()
	{
		/**
		 * Load UI Strings
		 */
		DeodApiClient.getApi().getResourceStrings()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnError((Throwable e) -> handleRetrofitError("getResourceStrings", e))
				.subscribe(new Observer<ApiResponse>()
				{
					@Override
					public void onCompleted()
					{
						Log.d(LOG_TAG, "getResourceStrings: onCompleted");
						// Data is marked loaded before authentication starts, so auth code can
						// read the stored strings and settings.
						dataStore.markDataLoaded();
						
						AuthMgr.getInstance().initialize(new AuthMgr.OnTokenInitialized()
						{
							@Override
							public void complete()
							{
								// Success is reported only from AuthMgr's completion callback, not
								// when the strings finish loading.
								listener.onApplicationLoaded(true);
							}
						});
					}

					@Override
					public void onNext(ApiResponse response)
					{
						// The result is passed on as a raw list, and its element type is left to
						// DataStore.
						dataStore.setResourceStrings((ArrayList) response.result);
						
						// The reminder text is looked up only after the new strings are stored, so
						// the saved template comes from this response.
						String reminderAlertBody = dataStore.getLocalizedString("_msg_reminder_altert_body_");
						UserDataMgr.getInstance().saveReminderBodyTemplate(activity, reminderAlertBody);
					}

					@Override
					public void onError(Throwable e)
					{
						handleRetrofitError("getResourceStrings", e);
					}
				});
	}

	public void initialize(OnGetApplication listener)
	{
		this.listener = listener;
		// The chain always restarts from the config call, so calling this again repeats all three
		// requests.
		loadApiConfig();
	}

	public static ApplicationMgr getInstance()
	{
		return instance;
	}

	/**
	 * May return null if no application response has been received yet.
	 */
	public ApiApplication getApiApplication()
	{
		return apiApplication;
	}
}
