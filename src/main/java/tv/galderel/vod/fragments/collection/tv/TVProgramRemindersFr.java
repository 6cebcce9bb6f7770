/*
 * Lists the user's TV program reminders in a vertical RecyclerView under a localized toolbar
 * title. The Collection passed to newInstance travels in the fragment arguments. onViewCreated
 * reads it back and then calls init(), which rebuilds the list and reports an analytics screen
 * name built from the collection's type and slug. init() needs the container from onCreateView,
 * the DataStore from onCreate and the collection, so it must run after onViewCreated has read the
 * arguments.
 */
package tv.galderel.vod.fragments.collection.tv;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import tv.galderel.vod.components.ComponentFactory;
import tv.galderel.vod.components.rvTVProgramReminders.ReminderAdapter;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.UserDataMgr;
import tv.galderel.vod.data.enums.Menu;
import tv.galderel.vod.data.models.api.Collection;
import tv.galderel.vod.data.models.api.Reminder;
import tv.galderel.vod.fragments.BaseFragment;
import tv.galderel.vod.fragments.ScreenMgr;
import tv.galderel.vod.uiconfig.UIConfigMgr;
import tv.galderel.vod.utilities.Helper;
import tv.cyvoro.vod.R;

public class TVProgramRemindersFr extends BaseFragment {

    private static final String TAG = TVProgramRemindersFr.class.getSimpleName();

    private DataStore dataStore;

    private Collection collection;

    private LinearLayout container;

    private RecyclerView recyclerView;

    public static TVProgramRemindersFr newInstance(Collection collection) {
        TVProgramRemindersFr fragment = new TVProgramRemindersFr();
        fragment.markReady();
        Bundle args = new Bundle();
        // The key "Collection" must match the one onViewCreated reads, and the collection must be
        // Serializable to fit in the Bundle.
        args.putSerializable("Collection", collection);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void init() {
        Log.d(TAG, "constructLayout");

        // Clearing first lets init() run again without stacking a second list in the container.
        this.container.removeAllViews();

        LayoutInflater inflater = getActivity().getLayoutInflater();
        ComponentFactory.getInstance();

        final View fragmentView = inflater.inflate(R.layout.tmpl_rv_tv_prg_reminders, null);
        this.container.addView(fragmentView);

        // The list is found through the container after the template is added, so it is the one
        // just inflated.
        this.recyclerView = this.container.findViewById(R.id.rvReminders);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setNestedScrollingEnabled(false);
        this.recyclerView.setMotionEventSplittingEnabled(false);
        this.recyclerView.setFocusable(false);

        // A mutated copy of the drawable is used, so the size and colour set here do not change
        // other users of divider_transparent.
        GradientDrawable divider = (GradientDrawable) ResourcesCompat.getDrawable(getActivity().getResources(), R.drawable.divider_transparent, null).getConstantState().newDrawable().mutate();
        // The divider is stdPadding2X pixels high and painted in the configured background colour,
        // so it shows as a gap between items.
        divider.setSize(2, (int) getActivity().getResources().getDimension(R.dimen.stdPadding2X));
        divider.setColor(UIConfigMgr.getInstance().getColors().backgroundColor);
        // 1 is DividerItemDecoration's vertical orientation, matching the vertical layout manager
        // above.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), 1);
        dividerItemDecoration.setDrawable(divider);
        this.recyclerView.addItemDecoration(dividerItemDecoration);

        // Reminders are read from UserDataMgr once per init() call, so the list reflects what it
        // held at that moment.
        this.recyclerView.setAdapter(new ReminderAdapter(UserDataMgr.getInstance().getReminders(getActivity()), new ReminderAdapter.OnItemClickListener() {
            @Override
            public boolean onReminderClick(Reminder reminder) {
                // A click only logs the reminder's channel name.
                Log.d(TAG, "onItemClick: " + reminder.channel.name);

                return false;
            }
        }));

        // The analytics name is looked up from the collection's type and slug, which onViewCreated
        // must set before calling init().
        String sectionTitle = this.dataStore.findLocationByTypeAndSlug(this.collection.type, this.collection.slug);
        Helper.setAnalyticsScreen(getActivity(), sectionTitle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");

        dataStore = DataStore.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");

        View v = inflater.inflate(R.layout.layout_collection_live_tv, container, false);

        Helper.setBackgroundDefault(v);

        this.container = v.findViewById(R.id.llContainer);
        this.container.setMotionEventSplittingEnabled(false);

        return v;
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
        ScreenMgr.getInstance().clearClickInProgress();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.d(TAG, "onViewCreated");

        // Read before init(), which needs the collection for the analytics name.
        this.collection = (Collection) getArguments().getSerializable("Collection");

        String title = dataStore.getLocalizedString("_Reminders_").toUpperCase();
        Helper.setupToolbar(getActivity(), view, title, new Menu.Icon[]{Menu.Icon.IC_BACK});

        init();
    }
}
