/*
 * Lists the sub-profiles from DataStore in a vertical RecyclerView through SubProfileAdapter,
 * under a localized toolbar title with a back icon. DataStore's account id is reset to null in
 * both onCreate and onDestroy, so any account id stored while this list is open is cleared when it
 * closes. The list is read once, in onViewCreated, when the adapter is built.
 */
package tv.galderel.vod.fragments.menu.myAccount.mySettings;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import tv.galderel.vod.components.rvSubProfile.SubProfileAdapter;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.enums.Menu;
import tv.galderel.vod.fragments.BaseFragment;
import tv.galderel.vod.utilities.Helper;
import tv.cyvoro.vod.R;

public class SubProfilesFr extends BaseFragment {

    private static final String logTag = SubProfilesFr.class.getSimpleName();

    // Components
    DataStore dataStore;
    LinearLayout container;
    RecyclerView recyclerView;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d(logTag, "onCreate");

        this.dataStore = DataStore.getInstance();
        // Clearing on create keeps an account id left over from an earlier screen from being used
        // while this list is open.
        dataStore.setAccountId(null);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(logTag, "onCreateView");

        View rootView = inflater.inflate(R.layout.layout_my_acc_subprofiles, container, false);
        Helper.setBackgroundDefault(rootView);

        // Initialize parent container
        this.container = rootView.findViewById(R.id.llContainer);
        this.container.setMotionEventSplittingEnabled(false);

        // Add common recyclerview
        View rvItem = inflater.inflate(R.layout.tmpl_rv_common, null);
        // The template is inflated with a null parent, so its root's XML layout attributes are not
        // applied; onViewCreated later finds rvCommon inside it.
        this.container.addView(rvItem);

        // Return
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This runs only when the fragment is destroyed, not when its view alone is torn down.
        dataStore.setAccountId(null);
    }

    @Override
    public void onDestroyView() {
        Log.d(logTag, "onDestroyView");

        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        Log.d(logTag, "onDetach");

        super.onDetach();
    }

    @Override
    public void onResume() {
        Log.d(logTag, "onResume");

        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Log.d(logTag, "onViewCreated");

        // Setup toolbar title
        String title = dataStore.findNameByTypeAndSlugs("nav", "link", "sub-profiles");
        title = title.toUpperCase();

        Helper.setupToolbar(getActivity(), view, title, new Menu.Icon[] { Menu.Icon.IC_BACK });

        // Setup recyclerview
        recyclerView = view.findViewById(R.id.rvCommon);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Fixed size tells the RecyclerView that item changes do not resize it, so it can skip
        // re-measuring itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setMotionEventSplittingEnabled(false);
        recyclerView.setFocusable(false);

        // Add divider
        Helper.addDivider(getActivity(), recyclerView);

        // Load adapter
        SubProfileAdapter adapter = new SubProfileAdapter(getActivity(), dataStore.getSubProfiles());
        recyclerView.setAdapter(adapter);
    }


    // Methods

    public static SubProfilesFr newInstance() {
        return new SubProfilesFr();
    }

}
