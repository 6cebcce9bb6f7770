/*
 * Shows one screen fragment in fragment_container, picked by the integer "req_frag" intent extra,
 * which defaults to the live TV parent screen. onCreate looks up the views, then bindData reads
 * the intent extras. On a fresh start, bindData has setFragment build and add the fragment. After
 * the activity is recreated, it reuses the fragment the fragment manager restored. The shared
 * currentFragment field decides where back presses, leave hints and focus changes go. A back press
 * from a screen opened by a notification relaunches the activity on the live TV parent screen.
 */
package com.jalranor;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.jalranor.base.BaseActivity;
import com.jalranor.fragments.LiveFragment;
import com.jalranor.fragments.LiveRadioDetailFragment;
import com.jalranor.fragments.LiveTVParentFragment;
import com.jalranor.fragments.SingleCategoryFragment;
import com.jalranor.utils.UtilMethods;
import com.jalranor.views.ErrorView;

public class MainActivity extends BaseActivity {

    /**
     * These codes are the values accepted in "req_frag". setFragment only builds a fragment for
     * FRAGMENT_LIVE, FRAGMENT_SINGLE_CATEGORY, FRAGMENT_LIVE_TV_PARENT and FRAGMENT_LIVE_TV_RADIO,
     * and any other code creates no new fragment.
     */
    public static final int FRAGMENT_ACCOUNT = 24;
    public static final int FRAGMENT_CAST_BIG_VIEW = 33;
    public static final int FRAGMENT_CAST_DETAIL = 9;
    public static final int FRAGMENT_CHANGE_PASSWORD = 25;
    public static final int FRAGMENT_CONTACT_US = 30;
    public static final int FRAGMENT_FAVOURITES = 21;
    public static final int FRAGMENT_FORGOT_PASSWORD = 22;
    public static final int FRAGMENT_HOME = 4;
    public static final int FRAGMENT_INFO = 29;
    public static final int FRAGMENT_LIVE = 1;
    public static final int FRAGMENT_LIVE_TV_PARENT = 34;
    public static final int FRAGMENT_LIVE_TV_RADIO = 35;
    public static final int FRAGMENT_LOG_IN = 19;
    public static final int FRAGMENT_LOG_IN_PARENT = 27;
    public static final int FRAGMENT_MOVIES = 32;
    public static final int FRAGMENT_NET_GEO_MORE = 31;
    public static final int FRAGMENT_PROFILE = 18;
    public static final int FRAGMENT_PROGRAM = 3;
    public static final int FRAGMENT_PROGRAM_DETAIL = 6;
    public static final int FRAGMENT_RAMADAN = 10;
    public static final int FRAGMENT_RESET_PASSWORD = 23;
    public static final int FRAGMENT_SCHEDULE = 5;
    public static final int FRAGMENT_SEARCH = 8;
    public static final int FRAGMENT_SERIES = 2;
    public static final int FRAGMENT_SIGN_UP = 20;
    public static final int FRAGMENT_SINGLE_CATEGORY = 28;
    public static final int FRAGMENT_VERIFICATION_PAGE = 26;
    public static final int FRAGMENT_VIDEO_PLAYER = 7;
    public static final int FRAGMENT_WEB_VIEW = 11;

    private MainActivity mContext;
    public int req_frag;
    /**
     * Fragment currently hosted in fragment_container, set by setFragment or bindData and null
     * before then. The instanceof checks in onBackPressed, onUserLeaveHint and
     * onWindowFocusChanged depend on it.
     */
    public Fragment currentFragment;
    public static String countryCode = "";
    public ProgressBar progressBar;
    public ErrorView error_view;
    /**
     * Read from the "from_notification" extra (false when absent) and cleared on the first back
     * press that reaches the notification branch.
     */
    public boolean from_notification;
    public FrameLayout fl_full_screen_video;
    public String lotameName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mContext = this;

        // Views are looked up before bindData so the public view fields are already set when the
        // first fragment is added.
        bindView();
        bindData();

        UtilMethods.LogMethod("class1234_MainActivity", MainActivity.class.getName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        UtilMethods.LogMethod("onKeyDown123_main", "onKeyDown");
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UtilMethods.LogMethod("pip1234_main", "onResume");
        UtilMethods.LogMethod("pip1234_main_currentFragment", currentFragment);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The hosted live or radio fragment handles back first, and a true result consumes the
        // press before any activity-level handling.
        if(currentFragment instanceof LiveFragment){
            if(((LiveFragment) currentFragment).onBackPressed()){
                return;
            }
        }
        if(currentFragment instanceof LiveRadioDetailFragment){
            if(((LiveRadioDetailFragment) currentFragment).onBackPressed()){
                return;
            }
        }
        // Opened from a notification, back starts a new MainActivity on the live TV parent screen
        // (code 34) and finishes this one, instead of leaving through the normal back stack.
        if (from_notification) {
            mContext.from_notification = false;

            Intent i = new Intent(mContext, MainActivity.class);
            i.putExtra("req_frag", FRAGMENT_LIVE_TV_PARENT);
            mContext.startActivity(i);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    private void bindView() {
        progressBar = findViewById(R.id.progressBar);
        error_view = findViewById(R.id.error_view);
        fl_full_screen_video = findViewById(R.id.fl_full_screen_video);
    }

    // Called when the user is about to leave the activity
    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        UtilMethods.LogMethod("pip1234_main", "onConfigurationChanged");

        // Only a LiveFragment gets the leave hint, and other fragment types ignore it.
        if(currentFragment instanceof LiveFragment){
            ((LiveFragment) currentFragment).onUserLeaveHint();
        }
    }

    // Forwards window focus changes to the live fragment
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        UtilMethods.LogMethod("pip1234_main", "onWindowFocusChanged_"+hasFocus);

        if(currentFragment instanceof LiveFragment){
            ((LiveFragment) currentFragment).onWindowFocusChanged(hasFocus);
        }
    }

    private void bindData() {
        // Without the extra this falls back to FRAGMENT_LIVE_TV_PARENT, so a plain launch intent
        // opens the live TV parent screen.
        req_frag = getIntent().getIntExtra("req_frag", FRAGMENT_LIVE_TV_PARENT);
        String media_id = getIntent().getStringExtra("media_id");
        String season_id = getIntent().getStringExtra("season_id");
        from_notification = getIntent().getBooleanExtra("from_notification", false);
        // -1 marks a missing data type and is passed through unchanged to the category and radio
        // fragments.
        int data_type = getIntent().getIntExtra("data_type", -1);
        Parcelable parcebleModel = getIntent().getParcelableExtra("parcebleModel");

        // media_id becomes "" when absent so fragments never receive null for it, while season_id
        // is passed on as is and may be null.
        if(media_id == null){
            media_id = "";
        }

        // After recreation the fragment manager has already restored the hosted fragment.
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // If the fragment manager has already put a fragment back after recreation, adding another
        // would stack a second copy on top, so the restored one is adopted instead.
        if (restored != null) {
            currentFragment = restored;
        } else {
            setFragment(req_frag, media_id, season_id, data_type, parcebleModel);
        }

        UtilMethods.LogMethod("view1234_req_frag", String.valueOf(req_frag));
        UtilMethods.LogMethod("view1234_media_id", String.valueOf(media_id));
    }

    /**
     * Builds the fragment for req_frag through its newInstance factory; for example, code 35
     * creates a LiveRadioDetailFragment with media_id, season_id and data_type. It is added (not
     * replaced) under its class name as tag, so anything already in the container stays below it.
     */
    public void setFragment(int req_frag, String media_id, String season_id, int data_type, Parcelable parcebleModel) {
        FragmentTransaction transaction;
        switch (req_frag) {
            case FRAGMENT_LIVE:
                currentFragment = LiveFragment.newInstance(media_id, season_id);
                break;
            case FRAGMENT_SINGLE_CATEGORY:
                currentFragment = SingleCategoryFragment.newInstance(media_id, season_id, data_type, parcebleModel);
                break;
            case FRAGMENT_LIVE_TV_PARENT:
                currentFragment = LiveTVParentFragment.newInstance(media_id, season_id);
                break;
            case FRAGMENT_LIVE_TV_RADIO:
                currentFragment = LiveRadioDetailFragment.newInstance(media_id, season_id, data_type);
                break;
        }

        if (currentFragment != null) {
            transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_container, currentFragment, currentFragment.getClass().getName());
            transaction.commit();
        }
    }
}
