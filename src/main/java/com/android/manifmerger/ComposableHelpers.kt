/*
 * Routes a home banner tap either to a web link or into app navigation, chosen by the banner's
 * type string; a null banner is ignored.
 */
package com.android.manifmerger

import android.content.Context
import androidx.navigation.NavController
import com.cyvoro.vod.domain.models.HomeBannerModel
import links.LinkOpener
import screens.navigateToModel

/** The home banner's click (R8 merged it into this class; no file of the tree holds it). */
object ComposableHelpers {
    /** An external-link or ad banner opens its link; any other opens its item's screen. */
    @JvmStatic
    fun handleBannerClick(context: Context, navController: NavController?, banner: HomeBannerModel?) {
        if (banner == null) return
        // Only these two exact type strings take the link path; any other value, including an
        // empty one, navigates.
        if (banner.bannerType == "external_link" || banner.bannerType == "ads") {
            // A link banner with an empty url does nothing and never falls back to navigation.
            if (banner.url.isNotEmpty()) LinkOpener.openUrl(context, banner.url)
        } else {
            // navigateToModel receives the banner and a possibly null controller.
            navigateToModel(navController, banner)
        }
    }
}
