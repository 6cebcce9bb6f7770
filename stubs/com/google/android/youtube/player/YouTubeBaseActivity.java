/*
 * Stand-in for the YouTube Android Player API (YouTubeAndroidPlayerApi.jar), which is not served
 * here: only the members this tree calls. The YouTube app that plays the videos is not on this
 * device, so a player never initializes.
 */
package com.google.android.youtube.player;

import android.app.Activity;

/** The activity that hosts YouTubePlayerViews. */
public class YouTubeBaseActivity extends Activity {
}
