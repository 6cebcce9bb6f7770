/*
 * Shows a settings screen with a toolbar and a vertical list that holds a single language row,
 * English with slug "en". onCreateView inflates the layout and appends the shared list template to
 * llContainer. onViewCreated then finds the RecyclerView inside that template, builds the one-row
 * list locally and attaches a GenericAdapter. Choosing the row calls ScreenMgr.goBack and returns
 * to the previous screen.
 */
package tv.galderel.vod.fragments.menu.setup;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import tv.galderel.vod.components.rvGeneric.GenericAdapter;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.enums.Menu;
import tv.galderel.vod.data.models.api.Collection;
import tv.galderel.vod.fragments.BaseFragment;
import tv.galderel.vod.fragments.ScreenMgr;
import tv.galderel.vod.utilities.Helper;
import tv.cyvoro.vod.R;

public class LanguageSettingsFr extends BaseFragment {

    private static final String logTag = LanguageSettingsFr.class.getSimpleName();
    private DataStore dataStore;

    private LinearLayout container;
    private RecyclerView recyclerView;

    public static LanguageSettingsFr newInstance() {
        LanguageSettingsFr fr = new LanguageSettingsFr();
        fr.markReady();
        return fr;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(logTag, "onCreate");
        dataStore = DataStore.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(logTag, "onCreateView");
        View v = inflater.inflate(R.layout.layout_setup_language, container, false);
        Helper.setBackgroundDefault(v);

        this.container = v.findViewById(R.id.llContainer);
        // With splitting off, a touch sequence goes only to the first child it lands on, so two
        // entries cannot be pressed at the same time.
        this.container.setMotionEventSplittingEnabled(false);

        // The shared template is inflated without a parent and then appended, so onViewCreated can
        // find rvCommon inside it.
        View llRV = inflater.inflate(R.layout.tmpl_rv_common, null);
        this.container.addView(llRV);

        return v;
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
    public void onViewCreated(View v, Bundle savedInstanceState) {
        Log.d(logTag, "onViewCreated");

        // The title comes from the navigation entry with type "nav" and slugs "gen" and
        // "language-settings", upper-cased. When that lookup yields an empty string, the localized
        // "_Language_Settings_" text is used instead.
        String title = dataStore.findNameByTypeAndSlugs("nav", "gen", "language-settings").toUpperCase();
        String finalTitle = title.isEmpty() ? dataStore.getLocalizedString("_Language_Settings_") : title;
        Helper.setupToolbar(getActivity(), v, finalTitle, new Menu.Icon[]{Menu.Icon.IC_BACK});

        recyclerView = v.findViewById(R.id.rvCommon);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Row changes never resize the list itself, so RecyclerView can skip a full relayout when
        // items change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setMotionEventSplittingEnabled(false);
        recyclerView.setFocusable(false);

        Helper.addDivider(getActivity(), recyclerView);

        // The list is assembled locally rather than loaded. A parent Collection only serves as the
        // holder of the childs list, and the adapter receives that list directly.
        Collection parentObj = new Collection();
        parentObj.childs = new ArrayList<>();

        Collection childObj1 = new Collection();
        childObj1.level = 0;
        childObj1.name = "English";
        childObj1.slug = "en";
        parentObj.childs.add(childObj1);

        GenericAdapter rvAdapter = new GenericAdapter(getActivity(), parentObj.childs, new GenericAdapter.OnItemClickListener() {
            @Override
            public boolean onItemClick(Collection collectionItem) {
                // Any row click, whichever item it is, returns to the previous screen.
                ScreenMgr.getInstance().goBack();
                return false;
            }
        });
        recyclerView.setAdapter(rvAdapter);
    }

}
