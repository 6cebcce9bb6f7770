/*
 * Shows a YouTube player next to a scrolling list of every video in one playlist, whose id comes
 * from the PLAYLIST_ID intent extra. onCreate sets up the views, starts the player and fetches the
 * playlist. fetchPage and accumulatePage call each other to walk every page into the shared items
 * list, which showItems then hands to the adapter. Tapping a row restarts playback at that video
 * once the player is ready.
 */
package tv.galderel.vod.youtube;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import java.util.ArrayList;
import java.util.List;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import tv.galderel.vod.components.rvYouTubePlaylist.YouTubePlaylistAdapter;
import tv.galderel.vod.data.YouTubeApiClient;
import tv.galderel.vod.data.models.youtube.YouTubeApiResponse;
import tv.galderel.vod.data.models.youtube.YouTubePlaylistItem;
import tv.galderel.vod.uiconfig.UIConfigMgr;
import tv.cyvoro.vod.R;

public class YouTubePlaylistActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {
    private String apiKey;
    private String playlistId;

    private YouTubePlayerView playerView;
    private YouTubePlayer player;
    private RecyclerView recyclerView;
    private YouTubePlaylistAdapter adapter;
    /**
     * Collects items from every page in turn; it is filled on the io thread before the finished
     * list reaches the main thread.
     */
    private List<YouTubePlaylistItem> items = new ArrayList<>();

    /**
     * Called when YouTubePlayer instance initialises successfully.
     */
    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored){
        this.player = player;
        // Cue the playlist unless the player was restored.
        if (!wasRestored) {
            player.cuePlaylist(playlistId);
        }
    }

    /**
     * Fetch playlist from YouTube.
     */
    private Single<List<YouTubePlaylistItem>> fetchPage(final String pageToken) {
        // flatMap passes each response to accumulatePage, which may call fetchPage again, so the
        // returned Single only emits after the last page.
        return YouTubeApiClient.getInstance().getPlaylistItems(apiKey, playlistId, pageToken).flatMap((response) -> accumulatePage(response));
    }

    private Single<List<YouTubePlaylistItem>> accumulatePage(YouTubeApiResponse<List<YouTubePlaylistItem>> response) {
        items.addAll(response.items);
        // With three pages, page 1 carries token A and page 2 carries token B, so both are
        // fetched; page 3 has no token, so the list holding all three pages is emitted.
        if (response.nextPageToken != null) {
            return fetchPage(response.nextPageToken);
        }
        return Single.just(items);
    }

    private void showItems(List<YouTubePlaylistItem> items) {
        // The list received is the same object accumulatePage filled, so this keeps the field
        // pointing at it.
        this.items = items;
        adapter = new YouTubePlaylistAdapter(this, this.items, new YouTubePlaylistAdapter.AdapterListener() {
            @Override
            public boolean onItemClick(YouTubePlaylistItem item) {
                // player is only set in onInitializationSuccess, so taps before then do nothing.
                if (player != null) {
                    // Loads the whole playlist, starting at the tapped video's position and at
                    // time 0.
                    player.loadPlaylist(playlistId, item.snippet.position, 0);
                }
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult error){
        // YouTube error.
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_playlist);

        // Get the API key.
        Resources resources = getResources();
        apiKey = resources.getString(R.string.youTubeDeveloperKey);

        // Get the intent parameters.
        Bundle extras = getIntent().getExtras();
        playlistId = extras.getString("PLAYLIST_ID");

        View youtubePlaylistLayout = findViewById(R.id.activityLayout);
        youtubePlaylistLayout.setBackgroundColor(UIConfigMgr.getInstance().getColors().backgroundColor);

        // Initialise the player view.
        playerView = findViewById(R.id.youtubePlayerView);
        // Reports back through this activity's onInitializationSuccess or onInitializationFailure.
        playerView.initialize(apiKey, this);

        recyclerView = findViewById(R.id.rvYoutubePlaylist);
        recyclerView.setHasFixedSize(true);

        // A span count of 1 makes the grid a single vertical column.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // The network calls run on the io scheduler, and showItems runs on the main thread because
        // it touches the RecyclerView.
        fetchPage(null).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe((items)-> showItems(items), (error) -> {
                // Playlist fetch failed; leave the list empty.
            });
    }
}
