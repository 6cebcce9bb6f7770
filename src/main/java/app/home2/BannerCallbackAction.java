/*
 * Packs a banner and a nullable one-argument callback into a no-argument function; invoke wraps
 * the banner in a click event and hands it to the callback. The constructor chosen fixes the
 * event: the (callback, banner) order sets kind 0, which sends OnShareClicked, and the (banner,
 * callback) order sets kind 1, which sends OnFavoriteClicked. All fields are final, so one
 * instance always sends the same event for the same banner.
 */
package app.home2;

import app.home.OnFavoriteClicked;
import app.home.OnShareClicked;

import com.cyvoro.vod.domain.models.HomeBannerModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

// Forwards a banner event to the callback, if one is set.

public final class BannerCallbackAction extends Lambda implements Function0 {
    /**
     * Read only by invoke; any value other than 0 takes the favorite path.
     */
    private final int kind;
    public BannerCallbackAction(Function1 onBannerClick, HomeBannerModel banner) {
        super(0);
        kind = 0;
        this.onBannerClick = onBannerClick;
        this.banner = banner;
    }

    private final Function1 onBannerClick;
    private final HomeBannerModel banner;
    /**
     * Returns Unit in every case; with a null callback no event object is built and nothing else
     * happens.
     */
    @Override
    public Object invoke() {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        Function1 callback;
        HomeBannerModel banner = this.banner;

        switch (kind) {
            case 0:

                switch (kind) {
                    case 0:
                        callback = this.onBannerClick;
                        if (callback != null) {
                            callback.invoke(new OnShareClicked(banner));
                        }
                        break;
                    default:
                        callback = this.onBannerClick;
                        if (callback != null) {
                            callback.invoke(new OnFavoriteClicked(banner));
                        }
                        break;
                }

                break;
                // Kind 1 reaches here; the inner case 0 cannot match it, so the favorite event is
                // sent.
                default:
                    switch (kind) {
                        case 0:
                            callback = this.onBannerClick;
                            if (callback != null) {
                                callback.invoke(new OnShareClicked(banner));
                            }
                            break;
                        default:
                            callback = this.onBannerClick;
                            if (callback != null) {
                                callback.invoke(new OnFavoriteClicked(banner));
                            }
                            break;
                    }
                break;
        }
        return unit;

    }

    /**
     * Sets the same fields as the first constructor; only the argument order differs, and it
     * selects kind 1.
     */
    public BannerCallbackAction(HomeBannerModel banner, Function1 onBannerClick) {
        super(0);
        kind = 1;
        this.banner = banner;
        this.onBannerClick = onBannerClick;
    }
}
