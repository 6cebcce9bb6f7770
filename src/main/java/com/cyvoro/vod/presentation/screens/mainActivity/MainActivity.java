/*
 * Hosts the app's Compose UI and turns a launch intent into an optional start route for it.
 * onCreate sets orientation from screen width and builds a route, either from a VIEW intent's URI
 * path or from its extras; getDeepLinkRoute resolves both, and the route goes to MainScreenContent
 * inside a ComposeView. Picture-in-picture state is mirrored into PlayerUtils.pipActive and drives
 * a delayed runnable on the main looper. Leaving the app asks PlayerUtils to enter
 * picture-in-picture, and destruction winds down audio.
 */
package com.cyvoro.vod.presentation.screens.mainActivity;

import androidx.compose.runtime.internal.ComposableLambda;

import androidx.compose.ui.platform.ComposeView;

import app.channels.CommonUtils;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.verify.domain.DomainVerificationManager;
import android.content.pm.verify.domain.DomainVerificationUserState;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.window.OnBackInvokedDispatcher;

import c.ActivityRunnable;
import androidx.activity.ComponentActivity;

import com.pelmebex.audioplayer.data.services.AudioService;
import com.cyvoro.vod.MyApplication;

import d.ContentViewDefaults;

import app.main.MainScreenContent;

import java.util.Iterator;
import java.util.Map;

import ui.dialog.confirm.ConfigurationProvider;

import qk.StringUtils;

import channel.ChannelRefreshAction;
import channel.ChannelViewModel;

import x7.ComposeUtilsKt;

import app.tasks2.SavedStateViewUtils;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.player3.PlayerUtils;

public final class MainActivity extends ComponentActivity {
    public static final int $stable = 0;
    /**
     * Not set anywhere in this class; onDestroy uses it only when it is non-null.
     */
    public ChannelViewModel audioController;
    public final MainActivity activity = this;
    /**
     * Bound to the main looper, so the picture-in-picture runnable runs on the UI thread and can
     * be cancelled by identity.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ActivityRunnable pipExitRunnable = new ActivityRunnable(this, 25);

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            DomainVerificationManager domainVerificationManager = getSystemService(DomainVerificationManager.class);
            // Per-host verification states are read on Android 12 and later, and any exception
            // from this lookup is caught so it cannot stop startup.
            try {
                DomainVerificationUserState domainVerificationUserState = domainVerificationManager.getDomainVerificationUserState(getPackageName());
                Map<String, Integer> hostToStateMap = domainVerificationUserState != null ? domainVerificationUserState.getHostToStateMap() : null;
                if (hostToStateMap != null) {
                    Iterator<String> it = hostToStateMap.keySet().iterator();
                    while (it.hasNext()) {
                        hostToStateMap.get(it.next());
                    }
                }
            } catch (Exception unused) {
            }
        }
        // Enables WebView remote debugging only when the installed app is marked debuggable.
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // Screens with a smallest width of 600dp or more may rotate freely; narrower ones, such as
        // a 411dp phone, are locked to portrait.
        setRequestedOrientation(ConfigurationProvider.getConfiguration(MyApplication.instance).smallestScreenWidthDp >= 600 ? ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Intent intent = getIntent();
        Bundle extras = intent != null ? intent.getExtras() : null;
        String action = intent != null ? intent.getAction() : null;
        if (intent != null) {
            intent.getCategories();
        }
        // The route is null when StringUtils.equals reports the two literals equal. Otherwise a
        // VIEW intent takes its ids from the URI path, and any other intent takes them from its
        // extras, with null extras giving no route. For example, a VIEW intent with path
        // /video/abc gives FullVideoScreen/abc.
        String deepLinkRoute = !StringUtils.equals("SABCAndroidFlavour", "Huawei", true) ? (action == null || !CommonUtils.areEqual(action, "android.intent.action.VIEW")) ? extras == null ? null : getDeepLinkRoute(extras) : getDeepLinkRoute(getBundleFromIntentData(intent)) : null;
        MainScreenContent mainScreenContent = new MainScreenContent(this, deepLinkRoute, 2);
        kotlin.jvm.functions.Function2 composableLambda = ComposableLambdaKt.composableLambdaInstance(-109138758, true, mainScreenContent);
        // If the first content child is already a ComposeView, it is reused and only its content
        // is replaced, rather than stacking a second view.
        View childAt = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        ComposeView composeView = childAt instanceof ComposeView ? (ComposeView) childAt : null;
        if (composeView != null) {
            composeView.setParentCompositionContext(null);
            composeView.setContent(composableLambda);
            return;
        }
        ComposeView composeView2 = new ComposeView(this);
        composeView2.setParentCompositionContext(null);
        composeView2.setContent(composableLambda);
        View decorView = getWindow().getDecorView();
        // Compose looks up the lifecycle, ViewModel store and saved-state owners from the view
        // tree. Each one is attached to the decor view only if it is absent, and this happens
        // before setContentView.
        if (CommonUtils.findLifecycleOwner(decorView) == null) {
            CommonUtils.setLifecycleOwner(decorView, this);
        }
        if (ComposeUtilsKt.findViewModelStoreOwner(decorView) == null) {
            ComposeUtilsKt.setViewModelStoreOwner(decorView, this);
        }
        if (SavedStateViewUtils.findSavedStateRegistryOwner(decorView) == null) {
            SavedStateViewUtils.setSavedStateRegistryOwner(decorView, this);
        }
        setContentView(composeView2, ContentViewDefaults.layoutParams);
    }

    @Override
    public final void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        // Runs only on Android O and later, where picture-in-picture exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
            PlayerUtils.pipActive = isInPictureInPictureMode;
            Handler handler = this.mainHandler;
            ActivityRunnable runnable = this.pipExitRunnable;
            // Any pending run is cancelled first, so quick toggling never leaves an old run
            // queued. Entering picture-in-picture schedules the runnable 1000 ms later; leaving it
            // keeps the runnable cancelled.
            handler.removeCallbacks(runnable);
            if (isInPictureInPictureMode) {
                handler.postDelayed(runnable, 1000L);
            }
        }
    }

    @Override
    public final OnBackInvokedDispatcher getOnBackInvokedDispatcher() {
        return super.getOnBackInvokedDispatcher();
    }

    @Override
    public final void onDestroy() {
        // Sends a refresh action to the channel view model when one is set, then stops
        // AudioService with this activity as the context, all before super.onDestroy.
        ChannelViewModel channelViewModel = this.audioController;
        if (channelViewModel != null) {
            channelViewModel.onEvent(ChannelRefreshAction.INSTANCE);
        }
        stopService(new Intent(this.activity, AudioService.class));
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Called when the user leaves the activity, for example by pressing Home; PlayerUtils
        // checks playback before entering picture-in-picture.
        PlayerUtils.enterPipIfPlaying(this.activity);
    }

    // Maps a deep-link path such as /show/{id} to the extras used for navigation.
    private static Bundle getBundleFromIntentData(Intent intent) {
        Uri data = intent.getData();
        if (data == null) {
            return null;
        }
        data.getPath();
        data.getPathSegments();
        Bundle bundle;
        // The checks run in the order live, show, video, playlist. contains matches the keyword at
        // any position, while the id is always segment 1: for example, /live/7 gives channel_id 7.
        // A path with fewer than two segments gives null.
        if (data.getPathSegments().size() >= 2 && data.getPathSegments().contains("live")) {
            bundle = new Bundle();
            bundle.putString("channel_id", data.getPathSegments().get(1));
        } else if (data.getPathSegments().size() >= 2 && data.getPathSegments().contains("show")) {
            bundle = new Bundle();
            bundle.putString("show_id", data.getPathSegments().get(1));
        } else if (data.getPathSegments().size() >= 2 && data.getPathSegments().contains("video")) {
            bundle = new Bundle();
            bundle.putString("video_id", data.getPathSegments().get(1));
        } else if (data.getPathSegments().size() < 2 || !data.getPathSegments().contains("playlist")) {
            bundle = null;
        } else {
            bundle = new Bundle();
            bundle.putString("playlist_id", data.getPathSegments().get(1));
        }
        return bundle;
    }

    /**
     * Picks one route from the extras in the priority order video, show, channel, playlist,
     * download, user. A null or empty id counts as absent, and with no ids the result is null.
     */
    public static String getDeepLinkRoute(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        String channelId = bundle.getString("channel_id");
        String showId = bundle.getString("show_id");
        String seasonId = bundle.getString("season_id");
        String videoId = bundle.getString("video_id");
        String playlistId = bundle.getString("playlist_id");
        String isRadio = bundle.getString("is_radio");
        String downloadId = bundle.getString("download_id");
        String userId = bundle.getString("user_id");
        // Examples: channel_id 7 with is_radio "1" gives LiveScreen/true/7, and any other is_radio
        // gives LiveScreen/false/7. A bundle with only user_id set gives HomeScreen. Show routes
        // have season_id joined in by ConfigurationProvider.concat.
        return (videoId == null || videoId.length() == 0) ? (showId == null || showId.length() == 0) ? (channelId == null || channelId.length() == 0) ? (playlistId == null || playlistId.length() == 0) ? (downloadId == null || downloadId.length() == 0) ? (userId == null || userId.length() == 0) ? null : "HomeScreen" : "MyDownloadVideoScreen/".concat(downloadId) : "MyPlaylistVideoScreen/".concat(playlistId) : "LiveScreen/" + CommonUtils.areEqual(isRadio, "1") + "/" + channelId : ConfigurationProvider.concat("ShowDetailScreen/", showId, "/", seasonId) : "FullVideoScreen/".concat(videoId);
    }
}
