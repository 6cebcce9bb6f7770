/*
 * Lists Asset objects as search-result rows with a poster, type, name and share, add-to and like
 * buttons, plus extra overlay text, remaining rental time or download progress on some screens.
 * Assets enter through addAsset, which picks each image URL by asset type from the current display
 * dimension. Each bind records its holder in viewHolders and then calls refreshDownloadInfo. That
 * method walks every recorded holder, finds the asset at the holder's adapter position and asks
 * the download service for the current user's download of it. Which overlay parts appear depends
 * on the tag of ScreenMgr's top item, read each time a row is bound or refreshed.
 */
package tv.galderel.vod.components.rvPoster;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.cytavex.hss.HSSDownload;
import com.cytavex.hss.downloads.HSSDownloadState;
import com.cytavex.hss.downloads.HSSDownloadStatus;

import java.util.ArrayList;

import tv.galderel.vod.auth.AccountMgr;
import tv.galderel.vod.auth.AuthMgr;
import tv.galderel.vod.components.common.MaterialRippleLayout;
import tv.galderel.vod.components.customViews.TextViewBody;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.DeodApiClient;
import tv.galderel.vod.data.DeodServiceClient;
import tv.galderel.vod.data.models.AssetVideo;
import tv.galderel.vod.data.models.api.Asset;
import tv.galderel.vod.fragments.ScreenMgr;
import tv.galderel.vod.uiconfig.DisplayMgr;
import tv.galderel.vod.uiconfig.UIConfigMgr;
import tv.galderel.vod.utilities.Helper;
import tv.galderel.vod.utilities.ImageLoader;
import tv.cyvoro.vod.R;

public class VerticalAdapterSearch extends RecyclerView.Adapter<VerticalAdapterSearch.SimpleViewHolder> {


   private Context context;
   /**
    * Indexed by adapter position; the click handlers and refreshDownloadInfo all read assets from
    * it by index.
    */
   private ArrayList<Asset> assets = new ArrayList<Asset>();

   // Every bound holder, used to refresh the download info
   private ArrayList<SimpleViewHolder> viewHolders = new ArrayList<SimpleViewHolder>();
   private OnItemClickListener listener;
   /**
    * Created from the first parent's context and reused for every later holder.
    */
   private LayoutInflater inflater;
   private static final String TAG = "VerticalAdapterSearch";


   public interface OnItemClickListener {
       /**
        * The boolean result is not read by this adapter.
        */
       boolean onItemClick(Asset asset);
   }

   static class SimpleViewHolder extends RecyclerView.ViewHolder {
       SimpleViewHolder(View view) {
           super(view);
       }

       /**
        * Reports the asset on ACTION_UP and returns false, so the view's own touch handling still
        * runs. Rebinding replaces the listener, so a recycled holder reports its latest asset.
        */
       public void setClickListener(final Asset asset, final VerticalAdapterSearch.OnItemClickListener listener) {
           itemView.setOnTouchListener(new View.OnTouchListener() {
               @Override
               public boolean onTouch(View view, MotionEvent motionEvent) {
                   if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                       listener.onItemClick(asset);
                   }
                   return false;
               }
           });
       }
   }

   public VerticalAdapterSearch(Activity context, ArrayList<Asset> assets,
                                   VerticalAdapterSearch.OnItemClickListener listener) {
       this.context = context;
       // addAsset notifies observers once per asset; none can be registered yet while the
       // constructor runs.
       for (Asset asset : assets)
           addAsset(asset);
       this.listener = listener;
   }

   /**
    * Channels take the channel thumbnail size, while other types pass both the poster and
    * landscape poster sizes. The URL is stored on the passed asset itself, and every add triggers
    * a full redraw, so adding n assets redraws n times.
    */
   public void addAsset(Asset asset) {
       if (asset.type.contentEquals("channel")) {
           asset.imgUrl = Helper.findImageUrl(asset.images, DisplayMgr.getInstance().getCurrentDimension().channelThumbnail);
       } else {
           asset.imgUrl = Helper.findImageUrl(asset.images, DisplayMgr.getInstance().getCurrentDimension().posterImage,
                   DisplayMgr.getInstance().getCurrentDimension().landscapePosterImage);
       }
       assets.add(asset);
       notifyDataSetChanged();
   }

   @Override
   public int getItemViewType(int i) {
       // Every row uses the same template, so there is only one view type.
       int viewType = 0;
       return viewType;
   }

   @Override
   public void onBindViewHolder(SimpleViewHolder viewHolder, final int position) {
       Asset asset = assets.get(position);

       viewHolder.setClickListener(asset, listener);
       // refreshDownloadInfo pairs each stored holder with the asset at its adapter position.
       if (!viewHolders.contains(viewHolder)) {
           viewHolders.add(viewHolder);
       }
       double itemWidth = DisplayMgr.getInstance().getVerticalGridItemWidth();
       double spacing = Math.floor(DisplayMgr.getInstance().getCurrentDimension().verticalGrid.spacing + 0.5);
       double itemCount = DisplayMgr.getInstance().getCurrentDimension().verticalGrid.itemCount;

       RelativeLayout r = viewHolder.itemView.findViewById(R.id.rlPosterGridItem_search);

       // Populate image in ImageView widget
       ImageView poster1 = viewHolder.itemView.findViewById(R.id.imgPoster1);
       // Loads from the URL chosen in addAsset.
       ImageLoader.loadImage(poster1, asset.imgUrl);
       TextViewBody type = viewHolder.itemView.findViewById(R.id.txtAssetType);
       type.setTextColor(UIConfigMgr.getInstance().getColors().itemTextColor);
       type.setText(asset.type);

       TextViewBody title = viewHolder.itemView.findViewById(R.id.txtAssetName);
       title.setTextColor(UIConfigMgr.getInstance().getColors().itemTextColor);
       title.setText(asset.name);

       TextView btnShare = viewHolder.itemView.findViewById(R.id.share);
       // Shares plain text built from the API base URL, language, "/search/", the asset id and
       // slug, joined without a separator between base and language. A base "B", language "en", id
       // 42 and slug "s" give "Ben/search/42/s". The text is offered through the system chooser.
       btnShare.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               Asset album = assets.get(position);
               //processing for Share option
               Intent shareIntent = new Intent();
               shareIntent.setAction(Intent.ACTION_SEND);
               shareIntent.putExtra(Intent.EXTRA_TEXT, DeodApiClient.getBaseUrl() + DeodApiClient.getLanguage() +
                       "/search/" + album.id + "/" + album.slug);
               shareIntent.setType("text/plain");
               context.startActivity(Intent.createChooser(shareIntent, "Share Via "));
           }
       });

       TextView btnUpdate = viewHolder.itemView.findViewById(R.id.addtofavourites);
       // Opens a cancelable dialog. The positive button opens the add-to-playlist screen for the
       // asset; the negative button adds the asset's id to the "favorites" container.
       btnUpdate.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               final AlertDialog.Builder builder = new AlertDialog.Builder(context);
               builder.setMessage("Add Your Selected Item To!");
               builder.setCancelable(true);
               builder.setPositiveButton("My PlayList", new DialogInterface.OnClickListener() {
                   @Override
                   public void onClick(DialogInterface dialog, int which) {
                       // Non-home screens are popped before navigating, so the playlist screen
                       // opens on top of the home entries.
                       ScreenMgr.getInstance().popNonHomeEntries();
                       Asset album = assets.get(position);
                       ScreenMgr.getInstance().navigate(ScreenMgr.Type.ADD_TO_MY_PLAYLIST, album, false);
                   }
               });

               builder.setNegativeButton("My Favorites", new DialogInterface.OnClickListener() {
                   @Override
                   public void onClick(DialogInterface dialog, int which) {
                       ScreenMgr.getInstance().popNonHomeEntries();
                       Asset album = assets.get(position);
                       Log.d(TAG, "onclick ADD TO FAVORITES");
                       // The result arrives through a callback; a toast appears only when it
                       // reports success, and failure shows nothing.
                       AccountMgr.getInstance().addToContainer("favorites", album.id, new AccountMgr.OnTaskCompleted() {
                           @Override
                           public void onTaskCompleted(boolean result) {
                               if (result) {
                                   Toast.makeText(context.getApplicationContext(), "Added to Favorites", Toast.LENGTH_LONG).
                                           show();
                               }
                           }
                       });
                   }
               });

               final AlertDialog alert = builder.create();
               alert.show();
           }
       });
       TextView btnLike = viewHolder.itemView.findViewById(R.id.like);
       // ACTION_DOWN turns the button black and returns true so the view keeps receiving the
       // gesture; ACTION_UP turns it grey. Only the background colour changes.
       btnLike.setOnTouchListener(new View.OnTouchListener() {
           @Override
           public boolean onTouch(View view, MotionEvent motionEvent) {
               if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                   btnLike.setBackgroundColor(Color.GRAY);
               } else if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                   btnLike.setBackgroundColor(Color.BLACK);
                   return true;
               }
               return false;
           }
       });
       // Tag of the screen on top of ScreenMgr's stack, matched by substring below.
       final String screenName = ScreenMgr.getTopItem().tag;

       // Runs only when the vertical grid config enables overlay info. The three tag checks are
       // independent, so a tag containing several of the names runs each matching block; each
       // block sets the same name, colour and visibility.
       if (DisplayMgr.getInstance().getCurrentDimension().verticalGrid.overlayInfo) {
           if (screenName.contains("VodCollectionFr")) {
               LinearLayout llAssetInfo = viewHolder.itemView.findViewById(R.id.llAssetInfo);
               TextViewBody txtAssetName = viewHolder.itemView.findViewById(R.id.txtAssetName);
               txtAssetName.setText(asset.name);
               txtAssetName.setTextColor(UIConfigMgr.getInstance().getColors().overlayTextColor);
               txtAssetName.setVisibility(View.VISIBLE);
               llAssetInfo.setVisibility(View.VISIBLE);
           }
           if (screenName.contains("SearchFr")) {
               LinearLayout llAssetInfo = viewHolder.itemView.findViewById(R.id.llAssetInfo);
               TextViewBody txtAssetName = viewHolder.itemView.findViewById(R.id.txtAssetName);
               txtAssetName.setText(asset.name);
               txtAssetName.setTextColor(UIConfigMgr.getInstance().getColors().overlayTextColor);
               txtAssetName.setVisibility(View.VISIBLE);
               llAssetInfo.setVisibility(View.VISIBLE);
           }
           if (screenName.contains("PlaylistFr")) {
               LinearLayout llAssetInfo = viewHolder.itemView.findViewById(R.id.llAssetInfo);
               TextViewBody txtAssetName = viewHolder.itemView.findViewById(R.id.txtAssetName);
               txtAssetName.setText(asset.name);
               txtAssetName.setTextColor(UIConfigMgr.getInstance().getColors().overlayTextColor);
               txtAssetName.setVisibility(View.VISIBLE);
               llAssetInfo.setVisibility(View.VISIBLE);
           }
       }

       // Checked regardless of the overlayInfo setting.
       if (screenName.contains("RentedOwnedFr")) {
           LinearLayout llAssetInfo = viewHolder.itemView.findViewById(R.id.llAssetInfo);
           TextViewBody txtAssetName = viewHolder.itemView.findViewById(R.id.txtAssetName);
           TextViewBody txtTimeLeft = viewHolder.itemView.findViewById(R.id.txtTimeLeft);
           txtAssetName.setText(asset.name);
           String timeLeft = DataStore.getInstance().getLocalizedString("_Expired_");
           // Seconds are split into hours, minutes and seconds; 3725 gives 1, 2, 5 and shows
           // "01:02:05". Zero or negative keeps the localized Expired text, and 100 hours or more
           // print as three or more digits.
           int secondsLeft = asset.expiresIn;
           if (secondsLeft > 0) {
               int hours = secondsLeft / (60 * 60);
               int mins = secondsLeft % (60 * 60) / 60;
               int secs = secondsLeft % 60;
               timeLeft = DataStore.getInstance().getLocalizedString("_Time_left_") + ": " +
                       String.format("%02d:%02d:%02d", hours, mins, secs);
           }
           txtTimeLeft.setText(timeLeft);
           txtAssetName.setVisibility(View.VISIBLE);
           txtAssetName.setTextColor(UIConfigMgr.getInstance().getColors().overlayTextColor);
           txtTimeLeft.setVisibility(View.VISIBLE);
           txtTimeLeft.setTextColor(UIConfigMgr.getInstance().getColors().overlayTextColor);


           llAssetInfo.setVisibility(View.VISIBLE);
       }

       // Every bind refreshes every recorded holder, not just this one, so each bind's cost grows
       // with the number of holders.
       refreshDownloadInfo();
   }

   @Override
   public SimpleViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
       if (inflater == null) {
           inflater = LayoutInflater.from(viewGroup.getContext());
       }

       // The inflated template is wrapped in a ripple layout and the result becomes itemView, so
       // every child lookup goes through the wrapper.
       return new SimpleViewHolder(MaterialRippleLayout.on(inflater.inflate(R.layout.
               tmpl_item_search, viewGroup, false)).rippleOverlay(true).
               rippleColor(UIConfigMgr.getInstance().getColors().rippleColor).rippleBackground(Color.BLACK).rippleInAdapter(true).create());
   }

   /**
    * Only acts on the downloads screen; pairs each holder with the asset at its adapter position and
    * looks up that asset's download for the current user.
    */
   public void refreshDownloadInfo() {
       final String screenName = ScreenMgr.getTopItem().tag;
       // Outside the downloads screen, rows are left without download info.
       if (screenName.contains("DownloadsFr")) {
           for (int i = 0; i < viewHolders.size(); i++) {
               //this method throw IndexOutOfBounds exception sometimes
               try {
                   // getAdapterPosition returns -1 (NO_POSITION) for a holder without a position,
                   // and can point past the list after clear(). assets.get then throws, and the
                   // catch below logs it and moves on to the next holder.
                   SimpleViewHolder viewHolder = viewHolders.get(i);
                   Asset asset = assets.get(viewHolder.getAdapterPosition());
                   // Only id, name and asset carry data; the stream URL and video role are empty
                   // strings.
                   AssetVideo video = new AssetVideo();
                   video.id = asset.id;
                   video.name = asset.name;
                   video.streamUrl = "";
                   video.videoRole = "";
                   video.asset = asset;
                   HSSDownload download = DeodServiceClient.getInstance().
                           getService().findDownloadForVideo(AuthMgr.getUser(), video);
                   // A null result means the user has no download of this asset, and the row is
                   // left as it is.
                   if (download != null) {
                       LinearLayout llDownloadInfo = viewHolder.itemView.findViewById(R.id.llDownloadInfo);
                       TextViewBody txtDownloadingAssetName = llDownloadInfo.
                               findViewById(R.id.txtDownloadingAssetName);
                       TextViewBody txtDownloadInfo = llDownloadInfo.
                               findViewById(R.id.txtDownloadInfo);
                       TextViewBody txtDownloadPercentage = llDownloadInfo.
                               findViewById(R.id.txtDownloadPercentage);
                       DataStore ds = DataStore.getInstance();
                       txtDownloadingAssetName.setText(asset.name);
                       txtDownloadingAssetName.setTextColor(UIConfigMgr.getInstance().getColors().overlayTextColor);
                       txtDownloadingAssetName.setVisibility(View.VISIBLE);

                       // For a running download, the percentage is truncated to an int before
                       // formatting, so 42.7 shows "42%".
                       if (download.getStatus() == HSSDownloadStatus.STATUS_DOWNLOADING &&
                               download.getState() == HSSDownloadState.RUNNING) {
                           txtDownloadInfo.setText(ds.getLocalizedString("_Downloading_"));
                           txtDownloadInfo.setTextColor(UIConfigMgr.getInstance().getColors().infoTextColor);
                           txtDownloadInfo.setFontName(context, "MONTSERRAT_SEMI_BOLD");
                           txtDownloadPercentage.setText((int) download.getPercentComplete() + "%");
                           txtDownloadPercentage.setTextColor(UIConfigMgr.getInstance().getColors().infoTextColor);
                           txtDownloadPercentage.setFontName(context, "MONTSERRAT_SEMI_BOLD");
                           txtDownloadPercentage.setVisibility(View.VISIBLE);
                           txtDownloadInfo.setVisibility(View.VISIBLE);
                           llDownloadInfo.setVisibility(View.VISIBLE);
                       } else if ((download.getStatus() == HSSDownloadStatus.STATUS_DOWNLOADING &&
                               download.getState() == HSSDownloadState.PAUSED)
                               || download.getState() == HSSDownloadState.WAITING) {
                           txtDownloadInfo.setText(ds.getLocalizedString("_Download_Failed_Try_Again_"));
                           txtDownloadInfo.setTextColor(UIConfigMgr.getInstance().getColors().infoTextColor);
                           txtDownloadInfo.setFontName(context, "MONTSERRAT_SEMI_BOLD");
                           txtDownloadPercentage.setVisibility(View.GONE);
                           txtDownloadInfo.setVisibility(View.VISIBLE);
                           llDownloadInfo.setVisibility(View.VISIBLE);
                       } else if (download.getStatus() == HSSDownloadStatus.STATUS_FINISHED) {
                           txtDownloadInfo.setVisibility(View.GONE);
                           txtDownloadPercentage.setVisibility(View.GONE);
                           llDownloadInfo.setVisibility(View.VISIBLE);
                       }
                   }
               } catch (IndexOutOfBoundsException e) {
                   e.printStackTrace();
               }
           }
       }
   }


   @Override
   public int getItemCount() {
       return assets.size();
   }

   // Clear current items
   public void clear() {
       // Only the asset list is emptied; recorded holders stay in viewHolders, and their positions
       // may now fall outside the list.
       assets.clear();
   }
}
