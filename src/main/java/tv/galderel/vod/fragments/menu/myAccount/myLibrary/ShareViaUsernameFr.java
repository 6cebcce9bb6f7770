/*
 * Screen for sharing the selected playlist with other users by username. It shows a list of
 * text-entry rows backed by the usernames list, followed by remove, add and share buttons. The
 * list starts with one row, and add and remove grow or shrink it between one and five rows while
 * toggling each other's visibility. Share reads each row's text from its bound view, joins the
 * names with commas and sends them with the selected asset's id through AccountMgr, showing a
 * toast only on success.
 */
package tv.galderel.vod.fragments.menu.myAccount.myLibrary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;

import tv.galderel.vod.auth.AccountMgr;
import tv.galderel.vod.components.common.MaterialItem;
import tv.galderel.vod.components.customViews.EditTextFormField;
import tv.galderel.vod.components.rvEditText.EditTextAdapter;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.enums.MaterialViewType;
import tv.galderel.vod.data.enums.Menu;
import tv.galderel.vod.fragments.BaseFragment;
import tv.galderel.vod.fragments.ScreenMgr;
import tv.galderel.vod.uiconfig.DisplayMgr;
import tv.galderel.vod.utilities.Helper;
import tv.cyvoro.vod.R;

public class ShareViaUsernameFr extends BaseFragment {

	private LinearLayout containerLayout;
	private static final String TAG= ShareViaUsernameFr.class.getSimpleName();
	private DataStore dataStore;
	private ArrayList<String> usernames, sharedUsernames;
	private RecyclerView recyclerView;
	private MaterialItem removeButton, addButton, shareButton;
	private LinearLayout buttonContainer;

	public static ShareViaUsernameFr newInstance()
	{
		ShareViaUsernameFr frag= new ShareViaUsernameFr();
		frag.release();

		return frag;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Cached here because onViewCreated, which runs after onCreate, needs it for localized
		// strings and the selected asset.
		dataStore= DataStore.getInstance();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		Log.d(TAG, "onCreateView");

		View v= inflater.inflate(R.layout.layout_my_acc_playlist_share, container, false);
		Helper.setBackgroundDefault(v);

		containerLayout= v.findViewById(R.id.llContainer);
		// With splitting off, a second finger is not routed to a different child, so two rows or
		// buttons cannot be touched at once.
		containerLayout.setMotionEventSplittingEnabled(false);

		View view= inflater.inflate(R.layout.tmpl_rv_common, null);
		containerLayout.addView(view);

		return v;
	}

	@Override
	public void onDetach()
	{
		Log.d(TAG, "onDetach");

		super.onDetach();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		Log.d(TAG, "onResume");

		ScreenMgr.getInstance().clearClickInProgress();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		Log.d(TAG, "onViewCreated");
		// One entry gives one row to start; the buttons change this list in place and then notify
		// usernameAdapter.
		usernames= new ArrayList<String>(Arrays.asList("1"));

		buttonContainer= view.findViewById(R.id.llButtonContainer);

		Helper.setupToolbar(getActivity(), view, dataStore.getLocalizedString("_Share_Via_Username_").toUpperCase(), new Menu.Icon[]{Menu.Icon.IC_BACK});

		recyclerView= view.findViewById(R.id.rvCommon);

		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setHasFixedSize(true);
		recyclerView.setNestedScrollingEnabled(false);
		recyclerView.setMotionEventSplittingEnabled(false);
		recyclerView.setFocusable(false);
		Helper.addDivider(getActivity(), recyclerView);
		final EditTextAdapter usernameAdapter= new EditTextAdapter(getActivity(), usernames, new EditTextAdapter.OnItemClickListener()
		{
		});
		recyclerView.setAdapter(usernameAdapter);

		LayoutInflater layoutInflater= (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// 10 dp of bottom padding, applied under the remove and add buttons.
		int padding= (int) DisplayMgr.dpToPx(10.0F, getActivity());

		View removeButtonView= layoutInflater.inflate(R.layout.tmpl_button, buttonContainer, false);
		buttonContainer.addView(removeButtonView);
		removeButton= new MaterialItem(removeButtonView, MaterialViewType.BUTTON_SECONDARY, dataStore.getLocalizedString("_Remove_Username_For_Share_").toUpperCase(), "", false, new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Log.d(TAG, "onclick Remove");

				// Removal stops at one row so the list never empties; for example, 3 rows become
				// 2.
				if (usernames.size() > 1)
				{
					usernames.remove(usernames.size() - 1);
					usernameAdapter.notifyDataSetChanged();
				}

				if (usernames.size() == 5)
				{
					removeButton.view.setVisibility(View.GONE);
				}

				// Any count under five brings the add button back after a removal.
				if (usernames.size() < 5)
				{
					addButton.view.setVisibility(View.VISIBLE);
				}
			}
		});
		removeButton.view.setPadding(0, 0, 0, padding);
		Helper.setupMaterialItem(getActivity(), removeButton);
		// Hidden at start because only one row exists.
		removeButton.view.setVisibility(View.GONE);

		View addButtonView= layoutInflater.inflate(R.layout.tmpl_button, buttonContainer, false);
		buttonContainer.addView(addButtonView);
		addButton= new MaterialItem(addButtonView, MaterialViewType.BUTTON_SECONDARY, dataStore.getLocalizedString("_Add_Username_For_Share_").toUpperCase(), "", false, new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Log.d(TAG, "onclick Add");
				// Adding is capped at five rows.
				if (usernames.size() < 5)
				{
					// The new entry's text is the size minus one at the time of the add: from 1
					// row it adds "0", and from 2 rows it adds "1".
					usernames.add(String.valueOf(usernames.size() - 1));
					usernameAdapter.notifyDataSetChanged();
				}

				if (usernames.size() == 5)
				{
					addButton.view.setVisibility(View.GONE);
				}

				// Any count above one shows the remove button.
				if (usernames.size() > 1)
				{
					removeButton.view.setVisibility(View.VISIBLE);
				}
			}
		});
		addButton.view.setPadding(0, 0, 0, padding);
		Helper.setupMaterialItem(getActivity(), addButton);

		View shareButtonView= layoutInflater.inflate(R.layout.tmpl_button, buttonContainer, false);
		buttonContainer.addView(shareButtonView);
		shareButton= new MaterialItem(shareButtonView, MaterialViewType.BUTTON_SECONDARY, dataStore.getLocalizedString("_Share_").toUpperCase(), false, new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Log.d(TAG, "onclick SHARE");

				// A fresh list on each tap, so names from an earlier share are not resent.
				sharedUsernames= new ArrayList<>();
				sharedUsernames.clear();

				// Names are read from the row views by adapter position; a position without a
				// bound holder returns null and is passed over.
				for (int x= 0; x < usernames.size(); x++)
				{
					RecyclerView.ViewHolder viewHolder= recyclerView.findViewHolderForAdapterPosition(x);
					if (viewHolder == null)
					{
						continue;
					}
					// Each row layout must contain etUsername; if it does not, findViewById
					// returns null and getText throws.
					EditTextFormField editText= viewHolder.itemView.findViewById(R.id.etUsername);
					sharedUsernames.add(editText.getText().toString());
				}

				final AccountMgr accountMgr= AccountMgr.getInstance();
				// Needs a selected asset. Names are sent as one comma-separated string, so
				// ["ann","bo"] becomes "ann,bo".
				accountMgr.sharePlaylist(dataStore.getSelectedAsset().id, android.text.TextUtils.join(",", sharedUsernames), new AccountMgr.OnTaskCompleted()
				{
					@Override
					public void onTaskCompleted(boolean result)
					{
						// A failed share shows nothing to the user.
						if (result)
						{
							Toast.makeText(getActivity(), dataStore.getLocalizedString("_msg_share_playlist_success_"), Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
		});
		// The padding variable is reused for 75 dp of top space, which separates share from the
		// buttons above it.
		padding= (int) DisplayMgr.dpToPx(75.0F, getActivity());
		shareButton.view.setPadding(0, padding, 0, 0);
		Helper.setupMaterialItem(getActivity(), shareButton);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only delegates to the superclass; this screen handles no result itself.
		super.onActivityResult(requestCode, resultCode, data);
	}
}
