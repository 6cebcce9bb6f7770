/*
 * Holds the fixed profile menu: seven ProfileMenuItem entries, from MyAccountScreen to SolnoLio,
 * each pairing a drawable and a string resource with a route name.
 */
package app.profile2;

import java.util.List;

import tv.cyvoro.vod.R;

import x7.g0_2;

public abstract class ProfileMenuItems {
    /**
     * Built once at class load from this array through g0_2.S0; to add a menu entry, add an
     * element to the array.
     */
    public static final List menuItems = g0_2.S0(new ProfileMenuItem[]{new ProfileMenuItem(R.drawable.ic_manage_profile, R.string.profile_my_account, "MyAccountScreen"), new ProfileMenuItem(R.drawable.ic_history, R.string.profile_my_history, "MyHistoryScreen"), new ProfileMenuItem(R.drawable.ic_favorite, R.string.profile_my_favorites, "MyFavoritesScreen"), new ProfileMenuItem(R.drawable.ic_playlist, R.string.profile_my_playlist, "MyPlaylistScreen"), new ProfileMenuItem(R.drawable.ic_download, R.string.profile_my_download, "MyDownloadShowScreen"), new ProfileMenuItem(R.drawable.ic_app_settings, R.string.profile_app_settings, "SettingsScreen"), new ProfileMenuItem(R.drawable.ic_tv_licence, R.string.profile_tv_licence, "SolnoLio")});
}
