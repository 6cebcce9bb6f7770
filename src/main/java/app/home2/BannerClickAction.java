/*
 * Binds a banner, an Android Context and a NavController into a no-argument function that passes
 * the banner to ComposableHelpers.handleBannerClick. invoke runs handleClick, whose filter depends
 * on the constructor used: kind 0 forwards only banners typed external_link or ads, and kind 1
 * forwards every banner without a check.
 */
package app.home2;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.NavController;

import com.android.manifmerger.ComposableHelpers;

import com.cyvoro.vod.domain.models.HomeBannerModel;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

// Navigate to banner destination
public final class BannerClickAction extends Lambda implements Function0 {

    /**
     * 0 from the (banner, context, navigator) constructor, 1 from the (context, navigator, banner)
     * one.
     */
    private final int kind;
    public BannerClickAction(HomeBannerModel banner, Context context, NavController navigator) {
        super(0);
        kind = 0;
        this.banner = banner;
        this.context = context;
        this.navigator = navigator;
    }


    private final Context context;
    private final NavController navigator;
    private final HomeBannerModel banner;
    public final void handleClick() {
        int kind = this.kind;
        switch (kind) {
            case 0:
                final Context context = this.context;
                final HomeBannerModel banner = this.banner;
                final NavController navigator = this.navigator;

                // A null banner gives a null type, which areEqual reports as unequal to both
                // strings, so it is skipped; banners of any other type are skipped as well.
                if (Intrinsics.areEqual(banner != null ? banner.getBannerType() : null, "external_link")
                        || Intrinsics.areEqual(banner != null ? banner.getBannerType() : null, "ads")) {
                    ComposableHelpers.handleBannerClick(context, navigator, banner);
                }
                break;
            // Kind 1 passes the banner on without a type or null check.
            default:
                ComposableHelpers.handleBannerClick(this.context, this.navigator, this.banner);
                break;
        }

    }

    @Override
    public Object invoke() {
        // Both branches make the same handleClick call, so the result is always Unit.
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        switch (kind) {
            case 0:
                 handleClick();
                 break;
                 default:
                      handleClick();
                     break;
        }
        return unit;
    }

    public BannerClickAction(Context context, NavController navigator, HomeBannerModel banner) {
        super(0);
        kind = 1;
        this.context = context;
        this.navigator = navigator;
        this.banner = banner;
    }
}
