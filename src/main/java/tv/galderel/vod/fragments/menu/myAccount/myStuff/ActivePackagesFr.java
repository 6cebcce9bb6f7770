/*
 * Lists the account's subscriptions from DataStore in a vertical RecyclerView built with
 * SubscriptionAdapter. When the list is empty, a localized message is shown instead. The empty
 * check runs twice: onCreateView adds the message, and onViewCreated sets up the RecyclerView only
 * when items exist. Each check reads the list from DataStore at that moment. The recycler template
 * is always added, but it gets no adapter when the list is empty.
 */
package tv.galderel.vod.fragments.menu.myAccount.myStuff;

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

import tv.galderel.vod.components.customViews.TextViewBody;
import tv.galderel.vod.components.rvSubscription.SubscriptionAdapter;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.enums.Menu;
import tv.galderel.vod.data.models.api.Subscription;
import tv.galderel.vod.fragments.BaseFragment;
import tv.galderel.vod.utilities.Helper;
import tv.cyvoro.vod.R;

public class ActivePackagesFr extends BaseFragment {

    private static final String logTag = ActivePackagesFr.class.getSimpleName();

    // Components
    private DataStore dataStore;

    private LinearLayout container;
    private RecyclerView recyclerView;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d(logTag, "onCreate");

        this.dataStore = DataStore.getInstance();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(logTag, "onCreateView");

        View rootView = inflater.inflate(R.layout.layout_my_acc_active_packs, container, false);
        Helper.setBackgroundDefault(rootView);

        // Initialize parent container
        this.container = rootView.findViewById(R.id.llContainer);
        this.container.setMotionEventSplittingEnabled(false);

        // Add common recyclerview
        this.container.addView(inflater.inflate(R.layout.tmpl_rv_common, null));

        // Show a message if there is no item
        if (dataStore.getSubscriptions().size() == 0) {
            // The fragment's parent ViewGroup is used only to build layout params, because
            // attachToRoot is false; the message is then added after the recycler template in the
            // linear container.
            TextViewBody msgBody = (TextViewBody) inflater.inflate(R.layout.tmpl_text_view_body, container, false);
            msgBody.setText(dataStore.getLocalizedString("_msg_activepackages_no_item_"));
            msgBody.setFontName(getActivity(), "MONTSERRAT_SEMI_BOLD");
            // getDimension returns pixels as a float, which is truncated to an int; for example,
            // 31.5 becomes 31, applied to all four sides.
            int padding = (int) getActivity().getResources().getDimension(R.dimen.stdPadding4X);
            msgBody.setPadding(padding, padding, padding, padding);
            this.container.addView(msgBody);
        }

        // Return
        return rootView;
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
        String title = dataStore.findNameByTypeAndSlugs("nav", "link", "active-packages");
        title = title.toUpperCase();

        Helper.setupToolbar(getActivity(), view, title, new Menu.Icon[] { Menu.Icon.IC_BACK });

        // This mirrors the empty check in onCreateView, so the RecyclerView is set up only when
        // the message was not shown.
        if (dataStore.getSubscriptions().size() > 0) {

            // Setup recyclerview
            recyclerView = view.findViewById(R.id.rvCommon);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setMotionEventSplittingEnabled(false);
            recyclerView.setFocusable(false);

            // Add divider
            Helper.addDivider(getActivity(), recyclerView);

            // Load adapter
            Log.d(logTag, "subscription size: " + dataStore.getSubscriptions().size());
            // Item clicks are only logged; the listener returns false and takes no other action.
            SubscriptionAdapter adapter = new SubscriptionAdapter(getActivity(), dataStore.getSubscriptions(), new SubscriptionAdapter.OnItemClickListener() {
                @Override
                public boolean onItemSelected(Subscription clickedItem) {
                    Log.d(logTag, "onItemClick: " + clickedItem.assetName);

                    return false;
                }
            });

            recyclerView.setAdapter(adapter);
        }
    }


    // Methods

    public static ActivePackagesFr newInstance() {
        return new ActivePackagesFr();
    }

}
