/*
 * Builds a two-tab screen over a ViewPager whose pages come from MyLibraryPagerAdapter, with the
 * tabs labelled by the localized playlists and favorites strings. Each tab is an inflated
 * CustomTextView whose text color and background switch on the selected state, using colors from
 * UIConfigMgr. Swiping the pager moves the tab selection through TabLayoutOnPageChangeListener,
 * and tapping a tab sets the pager's current item, so the two stay in step in both directions.
 */
package tv.galderel.vod.fragments.menu.myAccount.myLibrary;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.util.Log;
import android.util.StateSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import tv.galderel.vod.components.customViews.CustomTextView;
import tv.galderel.vod.components.rvMyLibrary.MyLibraryPagerAdapter;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.enums.Menu;
import tv.galderel.vod.fragments.BaseFragment;
import tv.galderel.vod.uiconfig.UIConfigMgr;
import tv.galderel.vod.utilities.Helper;
import tv.cyvoro.vod.R;

public class MyLibraryFr extends BaseFragment
{
    private static final String tag = MyLibraryFr.class.getSimpleName();

    private DataStore dataStore;

    /**
     * ColorStateList uses the first state set that matches, so the selected entry must come before
     * the empty set, which matches any state and acts as the default; in the reverse order the
     * selected color would never be used.
     */
    private static ColorStateList createTextColor(int stdColor, int selectedColor)
    {
        int[][] states = new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}};
        int[] colors = new int[]{selectedColor, stdColor};
        return new ColorStateList(states, colors);
    }

    /**
     * The same first-match rule holds here: WILD_CARD matches every state, so it is added last as
     * the fallback behind the selected color.
     */
    private static StateListDrawable createSelector(int stdColor, int selectedColor)
    {
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_selected},
            new ColorDrawable(selectedColor));
        stateListDrawable.addState(StateSet.WILD_CARD,
            new ColorDrawable(stdColor));
        return stateListDrawable;
    }

    public static MyLibraryFr newInstance()
    {
        return new MyLibraryFr();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Log.d(tag, "onCreate");
        dataStore = DataStore.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Log.d(tag, "onCreateView");

        View view = inflater.inflate(R.layout.layout_my_library, container, false);
        Helper.setBackgroundDefault(view);
        return view;
    }

    @Override
    public void onDetach()
    {
        Log.d(tag, "onDetach");
        super.onDetach();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        Log.d(tag, "onResume");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        Log.d(tag, "onViewCreated");

        String title = dataStore.getLocalizedString("_My_Library_").toUpperCase();
        Helper.setupToolbar(getActivity(), view, title, new Menu.Icon[]{Menu.Icon.IC_CLOSE});

        // Requires the fragment to be attached, since getActivity() is dereferenced directly.
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final TabLayout tabLayout = view.findViewById(R.id.tabLayout);
        tabLayout.setBackgroundColor(UIConfigMgr.getInstance().getColors().highlightColor);
        ArrayList<String> tabs = new ArrayList<>();
        tabs.add(dataStore.getLocalizedString("_My_Playlists_"));
        tabs.add(dataStore.getLocalizedString("_My_Favorites_"));

        int size = tabs.size();
        CustomTextView tab;
        LinearLayout.LayoutParams layoutParams;
        // Uses the system display density to turn dp into pixels, truncating each result to whole
        // pixels.
        float dpi = Resources.getSystem().getDisplayMetrics().density;
        int left, right;
        for(int i = 0; i < size; i++)
        {
            // Inflating with a null root drops the layout attributes of the tab's root element,
            // which is why layout params are built and set by hand on the next lines.
            tab = (CustomTextView) inflater.inflate(R.layout.custom_tab, null);
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // inner edges get half a dp, the outer edges of the first and last tab a full dp
            right = left = (int) (0.5 * dpi);
            // The else-if means a single-tab list would get the full margin on its left edge only.
            if(i == 0) left = (int) (1 * dpi);
            else if(i == size - 1) right = (int) (1 * dpi);
            // With two tabs and density 3.0, half a dp truncates to 1 pixel and a full dp to 3, so
            // tab 0 gets left 3 and right 1, tab 1 gets left 1 and right 3, and both get 3 at top
            // and bottom.
            layoutParams.setMargins(left, (int) (dpi * 1), right, (int) (dpi * 1));
            tab.setLayoutParams(layoutParams);
            tab.setText(tabs.get(i));
            tab.setTextColor(createTextColor(UIConfigMgr.getInstance().getColors().textColor, UIConfigMgr.getInstance().getColors().selectedTextColor));
            tab.setBackground(createSelector(UIConfigMgr.getInstance().getColors().backgroundColor, UIConfigMgr.getInstance().getColors().highlightColor));
            tabLayout.addTab(tabLayout.newTab().setCustomView(tab));
        }

        final ViewPager viewPager = view.findViewById(R.id.viewPager);
        viewPager.setAdapter(new MyLibraryPagerAdapter(getChildFragmentManager()));
        // Page swipes update the selected tab.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // Tab taps move the pager; reselecting the current tab does nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
        {
            @Override
            public void onTabReselected(TabLayout.Tab tab)
            {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab)
            {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab)
            {

            }
        });

        release();
    }
}
