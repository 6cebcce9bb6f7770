/*
 * Shows the About screen: a vertical list of the link entries found under the "about" item of the
 * root collection's "mobile-menu" navigation. onCreateView builds the view with the common list
 * template. onViewCreated then finds the about collection in DataStore, strips its non-link
 * children and binds the rest to a GenericAdapter. Tapping an entry builds a partner-specific
 * about URL and asks ScreenMgr to open it on the web view screen.
 */
package tv.galderel.vod.fragments.menu;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;

import tv.galderel.vod.components.ComponentFactory;
import tv.galderel.vod.components.rvGeneric.GenericAdapter;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.DeodApiClient;
import tv.galderel.vod.data.TenantMgr;
import tv.galderel.vod.data.enums.Menu;
import tv.galderel.vod.data.models.WebViewData;
import tv.galderel.vod.data.models.api.Collection;
import tv.galderel.vod.data.models.collection.CollectionStructure;
import tv.galderel.vod.fragments.BaseFragment;
import tv.galderel.vod.fragments.ScreenMgr;
import tv.galderel.vod.utilities.Helper;
import tv.cyvoro.vod.R;

public class AboutFr extends BaseFragment {
    private static final String TAG = AboutFr.class.getSimpleName();

    private LinearLayout containerLayout;
    private RecyclerView listView;

    private DataStore store;
    private CollectionStructure structure;

    public static AboutFr newInstance() {
        AboutFr fr = new AboutFr();

        fr.markReady();
        return fr;
    }

    /**
     * Lifecycle and initialization
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");

        // Without arguments, structure stays null.
        if(getArguments() != null)
            structure = (CollectionStructure) getArguments().getSerializable("TreeMgr");
        store = DataStore.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");
        View view = inflater.inflate(R.layout.layout_about, container, false);

        Helper.setBackgroundDefault(view);

        containerLayout = view.findViewById(R.id.llContainer);
        containerLayout.setMotionEventSplittingEnabled(false);

        // The shared list template is added here so that onViewCreated can find rvCommon inside
        // it; it is inflated without a parent and then attached to llContainer.
        containerLayout.addView(inflater.inflate(R.layout.tmpl_rv_common, null));

        return view;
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
    }

    /**
     * This is called after onCreateView. Use this to setup the UI.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.d(TAG, "onViewCreated");

        Helper.setupToolbar(this.getActivity(), view, null, new Menu.Icon[]{Menu.Icon.IC_CLOSE});

        ComponentFactory.getInstance();

        listView = view.findViewById(R.id.rvCommon);
        listView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        listView.setHasFixedSize(true);
        listView.setNestedScrollingEnabled(false);
        listView.setMotionEventSplittingEnabled(false);
        listView.setFocusable(false);

        Helper.addDivider(getActivity(), listView);

        // Fallback used when no matching entry is found; the search below replaces it with the
        // stored about collection.
        Collection about = new Collection();
        Collection navCollection;

        // Walks the root's children for nav collections with slug "mobile-menu", then their gen
        // children for slug "about". The break leaves only the inner loop, so if several
        // mobile-menu navs exist, a match in a later one overrides an earlier match.
        for(Collection nav : store.getRootCollection().childs){
            if(nav.type.contentEquals("nav")){
                if(nav.slug.contentEquals("mobile-menu")){
                    navCollection = nav;
                    for(Collection item : navCollection.childs){
                        if(item.type.contentEquals("gen")){
                            if(item.slug.contentEquals("about")){
                                about = item;
                                break;
                            }
                        }
                    }
                }
            }
        }

        // Filters about.childs in place through the iterator's own remove, which avoids the
        // exception that removing inside a for-each would raise; only children of type "link"
        // reach the adapter.
        Iterator<Collection> iterator = about.childs.iterator();

        while (iterator.hasNext()) {
            Collection item = iterator.next();
            if (!item.type.contentEquals("link")) {
                iterator.remove();
            }
        }

        GenericAdapter adapter = new GenericAdapter(getActivity(), about.childs, new GenericAdapter.OnItemClickListener() {
            @Override
            public boolean onItemClick(Collection item) {
                // Builds the page address from the partner base URL, the current language and the
                // item slug; e.g. language "en" and slug "terms" give the partner URL followed by
                // "en/about/terms?ml=true".
                String url = TenantMgr.getInstance().getPartner().url +
                        DeodApiClient.getLanguage() +
                        "/about/";

                url += item.slug + "?ml=true";

                // The item name becomes the web view title.
                WebViewData data = new WebViewData(item.name, url);
                ScreenMgr.getInstance().navigate(ScreenMgr.Type.WEB_VIEW, data, false);
                return false;
            }
        });

        listView.setAdapter(adapter);

        init();
    }

    @Override
    public void init() {
        Log.d(TAG, "constructLayout");
    }
}
