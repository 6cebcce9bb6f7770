/*
 * Lifecycle observer that turns Android lifecycle events into screen events and passes them to the
 * target callback. The variant decides which screen's events it sends: 0 sends ShowEvents (stop,
 * start, resume, pause), 1 home (stop, resume), 2 live channel (stop, start), 3 downloads (pause,
 * resume), 4 playlists (resume only), and any other value show detail (stop, resume). Events
 * outside a variant's list, including ON_CREATE, ON_DESTROY and ON_ANY in every variant, are
 * dropped. A null target turns every event into a no-op.
 */
package app.fullvideo;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import downloads.DownloadsEvent;
import downloads.OnDownloadsActivityPause;
import downloads.OnDownloadsActivityResume;
import functions.Function1Type;
import app.home.HomePageEvent;
import home.OnHomeActivityResume;
import home.OnHomeActivityStop;
import livechannel.LiveChannelEvent;
import livechannel.OnLiveChannelActivityStart;
import livechannel.OnLiveChannelActivityStop;
import playlists.OnPlaylistsActivityResume;
import showdetail.OnShowDetailActivityResume;
import showdetail.OnShowDetailActivityStop;
import showdetail.ShowDetailEvent;

public final class LifecycleEffectObserver implements LifecycleEventObserver {

    public final int variant;
    /**
     * Callback that receives the mapped event; it may be null, in which case nothing is sent.
     */
    public final Function1Type $target;

    public LifecycleEffectObserver(int i, Function1Type function1Type) {
        this.variant = i;
        this.$target = function1Type;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        int i = this.variant;
        Function1Type function1Type = this.$target;
        switch (i) {
            // The variant LifecycleDisposableEffect uses for its variant 0.
            case 0: {
                ShowEvent showEvent;
                // Each case picks an event and breaks out to the single invoke below; the null
                // check sits inside each case, so with a null target the case returns before that
                // call.
                switch (event) {
                    case ON_STOP:
                        if (function1Type != null) {
                            showEvent = OnActivityStop.INSTANCE;
                            break;
                        }
                        return;
                    case ON_START:
                        if (function1Type != null) {
                            showEvent = OnActivityStart.INSTANCE;
                            break;
                        }
                        return;
                    case ON_RESUME:
                        if (function1Type != null) {
                            showEvent = OnActivityResume.INSTANCE;
                            break;
                        }
                        return;
                    case ON_PAUSE:
                        if (function1Type != null) {
                            showEvent = OnActivityPause.INSTANCE;
                            break;
                        }
                        return;
                    default:
                        return;
                }
                // Reached only after a case above has set showEvent, so the target is known to be
                // non-null here.
                function1Type.invoke(showEvent);
                return;
            }
            // Home mapping, which ignores ON_START and ON_PAUSE, unlike variant 0.
            case 1: {
                HomePageEvent homePageEvent;
                switch (event) {
                    case ON_STOP:
                        if (function1Type != null) {
                            homePageEvent = OnHomeActivityStop.INSTANCE;
                            break;
                        }
                        return;
                    case ON_RESUME:
                        if (function1Type != null) {
                            homePageEvent = OnHomeActivityResume.INSTANCE;
                            break;
                        }
                        return;
                    default:
                        return;
                }
                // For example, variant 1 with ON_RESUME and a non-null target sends
                // OnHomeActivityResume.INSTANCE once.
                function1Type.invoke(homePageEvent);
                return;
            }
            // The variant LifecycleDisposableEffect uses for values other than 0; resume and pause
            // are ignored here.
            case 2: {
                LiveChannelEvent liveChannelEvent;
                switch (event) {
                    case ON_STOP:
                        if (function1Type != null) {
                            liveChannelEvent = OnLiveChannelActivityStop.INSTANCE;
                            break;
                        }
                        return;
                    case ON_START:
                        if (function1Type != null) {
                            liveChannelEvent = OnLiveChannelActivityStart.INSTANCE;
                            break;
                        }
                        return;
                    default:
                        return;
                }
                function1Type.invoke(liveChannelEvent);
                return;
            }
            // Downloads mapping, which reacts to pause and resume rather than to stop and start.
            case 3: {
                DownloadsEvent downloadsEvent;
                switch (event) {
                    case ON_PAUSE:
                        if (function1Type != null) {
                            downloadsEvent = OnDownloadsActivityPause.INSTANCE;
                            break;
                        }
                        return;
                    case ON_RESUME:
                        if (function1Type != null) {
                            downloadsEvent = OnDownloadsActivityResume.INSTANCE;
                            break;
                        }
                        return;
                    default:
                        return;
                }
                function1Type.invoke(downloadsEvent);
                return;
            }
            // The only variant that invokes inside the switch, since it maps a single event; every
            // other event falls through to the return.
            case 4:
                switch (event) {
                    case ON_RESUME:
                        if (function1Type != null) {
                            function1Type.invoke(OnPlaylistsActivityResume.INSTANCE);
                        }
                        break;
                    default:
                        break;
                }
                return;
            // Every variant value above 4 lands here, so an out-of-range variant sends show-detail
            // events.
            default: {
                ShowDetailEvent showDetailEvent;
                switch (event) {
                    case ON_STOP:
                        if (function1Type != null) {
                            showDetailEvent = OnShowDetailActivityStop.INSTANCE;
                            break;
                        }
                        return;
                    case ON_RESUME:
                        if (function1Type != null) {
                            showDetailEvent = OnShowDetailActivityResume.INSTANCE;
                            break;
                        }
                        return;
                    default:
                        return;
                }
                function1Type.invoke(showDetailEvent);
                return;
            }
        }
    }
}
