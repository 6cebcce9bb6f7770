/*
 * Builds a read-only debug screen from the app's setup, display and device data. onCreateView
 * measures the display, writes a dump of device values to logcat, and adds a list template to the
 * layout. It then fills that list with rows from tenant, application, folder, display, OS version
 * and device sources and hands it to DebugListAdapter. onCreate caches the DataStore singleton,
 * and the other lifecycle overrides only log.
 */
package tv.galderel.vod.fragments;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytavex.hss.HSSAgent;

import java.util.ArrayList;

import tv.galderel.vod.DeodApplication;
import tv.galderel.vod.components.rvDebug.DebugListAdapter;
import tv.galderel.vod.components.rvDebug.DebugListItem;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.TenantMgr;
import tv.galderel.vod.data.enums.Menu;
import tv.galderel.vod.uiconfig.DisplayMgr;
import tv.galderel.vod.utilities.Const;
import tv.galderel.vod.utilities.Helper;
import tv.cyvoro.vod.R;

public class DebugFr extends BaseFragment {
    /**
     * Log tag for lifecycle messages, taken from the simple class name.
     */
    private static final String tag = DebugFr.class.getSimpleName();
    private DataStore dataStore;
    /**
     * Holds the llContainer layout from the inflated root; the onCreateView parameter of the same
     * name is the parent view group, hence the explicit this. there.
     */
    LinearLayout container;

    public DebugFr() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(tag, "onCreate");

        getArguments();

        // Cached once per fragment creation from the shared singleton.
        dataStore = DataStore.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(tag, "onCreateView");
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // parent itself.
        View rootView = inflater.inflate(R.layout.layout_debug, container, false);
        Helper.setBackgroundDefault(rootView);

        this.container = rootView.findViewById(R.id.llContainer);
        // Disables touch splitting so one gesture is never sent to two children at once.
        this.container.setMotionEventSplittingEnabled(false);
        Helper.setBackgroundDefault(rootView);

        // Toolbar titled DEBUG with a close icon as its only menu entry.
        Helper.setupToolbar(getActivity(), rootView, "DEBUG", new Menu.Icon[]{Menu.Icon.IC_CLOSE});

        //region RENDER DEVICE INFO
        DisplayMetrics m = new DisplayMetrics();
        // Fills m with the default display's metrics; this needs getActivity() to be non-null, so
        // it only works while the fragment is attached.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(m);
        int widthPixels = m.widthPixels;
        int heightPixels = m.heightPixels;
        // Diagonal in inches from the bucket densityDpi rather than xdpi/ydpi, e.g. 1080x1920 at
        // 480 dpi gives 2.25 and 4.0 inches, so sqrt(5.0625 + 16) ≈ 4.59.
        double x = Math.pow(widthPixels / (double) m.densityDpi, 2);
        double y = Math.pow(heightPixels / (double) m.densityDpi, 2);
        double screenInches = Math.sqrt(x + y);
        String densityName = "None";
        int densityDpi = m.densityDpi;
        float xdpi = m.xdpi;
        float ydpi = m.ydpi;

        // Maps only the listed standard buckets to a name; any other densityDpi, such as 420,
        // leaves densityName as "None".
        switch (densityDpi) {
            case DisplayMetrics.DENSITY_LOW:
                densityName = "ldpi";
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                densityName = "mdpi";
                break;
            case DisplayMetrics.DENSITY_TV:
                densityName = "tvdpi";
                break;
            case DisplayMetrics.DENSITY_HIGH:
                densityName = "hdpi";
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                densityName = "xhdpi";
                break;
            case DisplayMetrics.DENSITY_XXHIGH:
                densityName = "xxhdpi";
                break;
            case DisplayMetrics.DENSITY_XXXHIGH:
                densityName = "xxxhdpi";
                break;
        }

        // dp size is pixels divided by density, e.g. 1920 px at density 3.0 gives 640 dp.
        float density = getActivity().getApplicationContext().getResources().getDisplayMetrics().density;
        float dpHeight = m.heightPixels / density;
        float dpWidth = m.widthPixels / density;

        // Writes the same measurements that the DISPLAY and DEVICE sections show to logcat under
        // one tag.
        Log.d("dumpDeviceInfo", "Device Name: " + Helper.getDeviceName());
        Log.d("dumpDeviceInfo", "Device Model: " + Build.MODEL);
        Log.d("dumpDeviceInfo", "isTablet: " + Helper.isLargeScreen(getActivity().getApplicationContext()));
        Log.d("dumpDeviceInfo", "screenInches: " + screenInches);
        Log.d("dumpDeviceInfo", "Resolution: " + m.widthPixels + "/" + m.heightPixels + " px(W/H)");
        Log.d("dumpDeviceInfo", "Density: " + densityName);
        Log.d("dumpDeviceInfo", "densityDpi: " + densityDpi);
        Log.d("dumpDeviceInfo", "dpWidth: " + dpWidth);
        Log.d("dumpDeviceInfo", "dpHeight: " + dpHeight);
        Log.d("dumpDeviceInfo", "xDpi: " + xdpi);
        Log.d("dumpDeviceInfo", "yDpi: " + ydpi);
        Log.d("dumpDeviceInfo", "1dp: " + DisplayMgr.dpToPx(1, getActivity().getApplicationContext()) + " px");
        Log.d("dumpDeviceInfo", "1px: " + DisplayMgr.pxToDp(1, getActivity().getApplicationContext()) + " dp");
        Log.d("dumpDeviceInfo", "1sp: " + getActivity().getResources().getDisplayMetrics().scaledDensity + " px");
        // scaledDensity is a float, so 1 / scaledDensity is float division, e.g. 0.33333334 sp at
        // 3.0.
        Log.d("dumpDeviceInfo", "1px: " + 1 / getActivity().getResources().getDisplayMetrics().scaledDensity + " sp");
        //endregion

        View commonTemplate = inflater.inflate(R.layout.tmpl_rv_common, null);
        this.container.addView(commonTemplate);

        // rvCommon lives in the template, so this lookup only finds it because the template was
        // added to the container first.
        RecyclerView rvCommon = rootView.findViewById(R.id.rvCommon);
        rvCommon.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Tells the RecyclerView that its own size does not change with adapter content, which
        // lets it skip relayout on item changes.
        rvCommon.setHasFixedSize(true);
        rvCommon.setNestedScrollingEnabled(false);
        rvCommon.setMotionEventSplittingEnabled(false);
        rvCommon.setFocusable(false);

        // Draws separators between the rows of the list.
        Helper.addDivider(getActivity(), rvCommon);

        // item type 1 marks a section header, 0 a key/value row
        ArrayList items = new ArrayList<>();

        // header
        items.add(new DebugListItem(1, "SETUP", ""));
        DeodApplication MOBdeodApplication = ((DeodApplication) getActivity().getApplication());
        items.add(new DebugListItem(0, "HSSDeviceId",  "" + MOBdeodApplication.getHssVersion()));
        items.add(new DebugListItem(0, "HSSSDKVersion",  "" + HSSAgent.getFullVersionInfo()));
        // Country and partner must already be set on TenantMgr; a null here throws while the view
        // is being built.
        items.add(new DebugListItem(0, "Tenant JSON URL",  Const.getTenantsUrl(getActivity())));
        items.add(new DebugListItem(0, "Tenant Country",  TenantMgr.getInstance().getCountry().name));
        items.add(new DebugListItem(0, "Tenant Partner",  TenantMgr.getInstance().getPartner().name));
        items.add(new DebugListItem(0, "Partner URL",  TenantMgr.getInstance().getPartner().url));
        items.add(new DebugListItem(0, "DRM WV License URL","https://wv-keyos.licensekeyserver.com"));
        items.add(new DebugListItem(0, "DRM PR License URL","NOT SET"));
        items.add(new DebugListItem(0, "GoogleAnalyticsTrackId",  DisplayMgr.getInstance().getGoogleAnalyticsId()));
        items.add(new DebugListItem(0, "FacebookAppId",  DisplayMgr.getInstance().getFacebookAppId()));
        items.add(new DebugListItem(0, "ChromecastAppId",  getActivity().getResources().getString(R.string.chromecastAppId)));

        // header
        items.add(new DebugListItem(1, "APPLICATION", ""));
        // Only this section is guarded; if getPackageInfo throws, the rows added before it stay,
        // the remaining application rows are skipped, and the later sections are still built.
        try {
            // A true result from Helper.isEnabled is shown as RELEASE, false as DEBUG.
            items.add(new DebugListItem(0, "Build Type", "" + (Helper.isEnabled() ? "RELEASE" : "DEBUG")));
            ApplicationInfo applicationInfo = getActivity().getApplicationInfo();
            int stringId = applicationInfo.labelRes;
            // labelRes of 0 means the label has no string resource, so the literal
            // nonLocalizedLabel is used instead.
            items.add(new DebugListItem(0, "Name", stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : getActivity().getString(stringId)));
            PackageInfo packageInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            items.add(new DebugListItem(0, "PackageName", packageInfo.packageName));
            items.add(new DebugListItem(0, "versionName", packageInfo.versionName));
            items.add(new DebugListItem(0, "versionCode", "" + packageInfo.versionCode));
            // Taken from the package's own ApplicationInfo, i.e. the SDK level the app was built
            // to target.
            items.add(new DebugListItem(0, "targetSdkVersion", "" + packageInfo.applicationInfo.targetSdkVersion));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // header
        items.add(new DebugListItem(1, "FOLDERS", ""));
        // Which resource qualifier folder supplied folder_name is seen by which value of that
        // string was loaded.
        items.add(new DebugListItem(0, "Used Resource Folder", getActivity().getString(R.string.folder_name)));
        items.add(new DebugListItem(0, "Used Dimen Folder", DisplayMgr.getInstance().getSizeName()));

        // header
        items.add(new DebugListItem(1, "DISPLAY", ""));
        // Repeats the logged display values as rows, with units added to the values.
        items.add(new DebugListItem(0, "SizeName",  Helper.getScreenSizeName(getActivity())));
        items.add(new DebugListItem(0, "Density",  densityName));
        items.add(new DebugListItem(0, "densityDpi",  densityDpi + ""));
        items.add(new DebugListItem(0, "dpWidth",  dpWidth + " dp"));
        items.add(new DebugListItem(0, "dpHeight",  dpHeight + " dp"));
        items.add(new DebugListItem(0, "xDpi",  xdpi + " dpi"));
        items.add(new DebugListItem(0, "yDpi",  ydpi + " dpi"));
        items.add(new DebugListItem(0, "1dp",  DisplayMgr.dpToPx(1, getActivity().getApplicationContext()) + " px"));
        items.add(new DebugListItem(0, "1px",  DisplayMgr.pxToDp(1, getActivity().getApplicationContext()) + " dp"));
        items.add(new DebugListItem(0, "1sp",  getActivity().getResources().getDisplayMetrics().scaledDensity + " px"));
        items.add(new DebugListItem(0, "1px",  1 / getActivity().getResources().getDisplayMetrics().scaledDensity + " sp"));

        // header
        items.add(new DebugListItem(1,"VERSION",""));
        items.add(new DebugListItem(0,"Code Name",Build.VERSION.CODENAME));
        items.add(new DebugListItem(0,"Incremental",Build.VERSION.INCREMENTAL));
        items.add(new DebugListItem(0,"SDK INT",String.valueOf(Build.VERSION.SDK_INT)));
        items.add(new DebugListItem(0,"Release",Build.VERSION.RELEASE));

        // header
        items.add(new DebugListItem(1,"DEVICE",""));
        // Needs DataStore to hold device info with a non-null serialNumber, otherwise building the
        // view throws.
        items.add(new DebugListItem(0,"UUID",DataStore.getInstance().getDeviceInfo().serialNumber.toString()));
        items.add(new DebugListItem(0,"Name",Helper.getDeviceName()));
        items.add(new DebugListItem(0,"Model",Build.MODEL));
        items.add(new DebugListItem(0,"Device",Build.DEVICE));
        items.add(new DebugListItem(0,"Display",Build.DISPLAY));
        items.add(new DebugListItem(0,"Manufacturer",Build.MANUFACTURER));
        items.add(new DebugListItem(0,"Board",Build.BOARD));
        items.add(new DebugListItem(0,"IsTablet",Helper.isLargeScreen(getActivity().getApplicationContext()) ? "true" : "false"));
        items.add(new DebugListItem(0,"Board",Build.BOARD));
        items.add(new DebugListItem(0,"Bootloader",Build.BOOTLOADER));
        items.add(new DebugListItem(0,"Brand",Build.BRAND));
        items.add(new DebugListItem(0,"FingerPrint",Build.FINGERPRINT));
        items.add(new DebugListItem(0,"Hardware",Build.HARDWARE));
        items.add(new DebugListItem(0,"Host",Build.HOST));
        items.add(new DebugListItem(0,"Id",Build.ID));
        items.add(new DebugListItem(0,"Manufacturer",Build.MANUFACTURER));
        items.add(new DebugListItem(0,"Product",Build.PRODUCT));
        items.add(new DebugListItem(0,"Serial",Build.SERIAL));
        items.add(new DebugListItem(0,"Tags",Build.TAGS));
        // Build.TIME is the build time in epoch milliseconds, shown as a plain decimal string.
        items.add(new DebugListItem(0,"Time",String.valueOf(Build.TIME)));
        items.add(new DebugListItem(0,"Type",Build.TYPE));
        items.add(new DebugListItem(0,"User",Build.USER));

        // construct the adapter with data
        DebugListAdapter adapter;
        // The adapter renders the rows in list order, so the add calls above set the on-screen
        // order.
        adapter = new DebugListAdapter(getActivity(), items);
        rvCommon.setAdapter(adapter);

        Helper.isEnabled();

        return rootView;
    }

    @Override
    public void onDetach() {
        Log.d(tag, "onDetach");
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(tag, "onResume");
    }

    /**
     * Factory that sets no arguments; all content is read fresh in onCreateView.
     */
    public static DebugFr newInstance() {
        return new DebugFr();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.d(tag, "onViewCreated");
    }
}
