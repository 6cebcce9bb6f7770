/*
 * Shows a web page inside the app: the title and URL come from a WebViewData passed through the
 * fragment arguments, and the title is upper-cased for the toolbar. A progress dialog is shown
 * before loading and dismissed when a page finishes or fails. All navigation stays inside the
 * WebView, and the isInitialLoad and isRedirecting flags decide whether a finished page ends the
 * navigation or was only a step in a redirect.
 */
package tv.galderel.vod.fragments;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.ProgressDialogMgr;
import tv.galderel.vod.data.enums.Menu;
import tv.galderel.vod.data.models.WebViewData;
import tv.galderel.vod.utilities.Helper;
import tv.cyvoro.vod.R;

public class WebViewFr extends BaseFragment {

    private static final String TAG = WebViewFr.class.getSimpleName();
    private WebViewData data;
    DataStore dataStore;

    private LinearLayout container;

    /**
     * Navigation flags shared by the WebViewClient callbacks; they are only ever read and written
     * from those callbacks.
     */
    boolean isInitialLoad = true;
    boolean isRedirecting = false;

    /**
     * The data is stored in the arguments Bundle as a Serializable, so it is still there when the
     * fragment is recreated; onViewCreated needs it, so create this fragment only through this
     * method.
     */
    public static WebViewFr newInstance(WebViewData data) {
        WebViewFr fragment = new WebViewFr();
        fragment.release();
        Bundle args = new Bundle();
        args.putSerializable("WebViewData", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        if (getArguments() != null)
            data = (WebViewData) getArguments().getSerializable("WebViewData");
        dataStore = DataStore.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");

        View view = inflater.inflate(R.layout.layout_web_view, container, false);

        Helper.setBackgroundDefault(view);

        this.container = view.findViewById(R.id.llContainer);

        return view;
    }

    @Override
    public void onDetach() {
        Log.d(TAG, "onDetach");
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.d(TAG, "onViewCreated");

        String title = data.title.toUpperCase();

        Helper.setupToolbar(getActivity(), view, title, new Menu.Icon[]{Menu.Icon.IC_BACK});

        String path = data.url;
        Log.d(TAG, "URL: " + path);

        final WebView webView = view.findViewById(R.id.webView1);
        webView.setBackgroundColor(Color.TRANSPARENT);
        // JavaScript and DOM storage are turned on so pages that rely on scripts and web storage
        // work.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        ProgressDialogMgr.getInstance().show(dataStore.getLocalizedString("_Loading_"));
        webView.loadUrl(path);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Every page start clears the redirect mark; only a URL override that comes after
                // it can set the mark again.
                isRedirecting = false;
            }

            @Override
            public void onPageFinished(final WebView view, String url) {
                // If no redirect is pending, isInitialLoad is set first, so the test below reduces
                // to "not redirecting": for example, a page that finishes with no later override
                // dismisses the dialog, while a finish that follows a second override only clears
                // the redirect mark.
                if (!isRedirecting)
                    isInitialLoad = true;
                if (isInitialLoad && !isRedirecting)
                    ProgressDialogMgr.getInstance().dismiss();
                else isRedirecting = false;
                Log.d(TAG, "onPageFinished");
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                ProgressDialogMgr.getInstance().dismiss();
            }

            // On API 23 and above this variant also forwards to the older callback; the dialog may
            // be dismissed twice, once in each method.
            @TargetApi(23)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                ProgressDialogMgr.getInstance().dismiss();
                onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!isInitialLoad)
                    isRedirecting = true;
                isInitialLoad = false;
                webView.loadUrl(url);
                return true;
            }
        });

        init();
    }

    @Override
    public void init() {
    }
}
