/*
 * Plays a muted, looping video from the app assets behind a slider of welcome messages. The video
 * view is sized to a 1280x720 design ratio so it covers the screen, and negative margins keep it
 * centered. pause() recomputes that layout. The TextureView listener creates the MediaPlayer when
 * the surface appears; it is released when the surface is destroyed and on detach.
 */
package tv.galderel.vod.fragments.splash;

import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import java.io.IOException;

import tv.galderel.vod.components.rvSlider.Animations.DescriptionAnimation;
import tv.galderel.vod.components.rvSlider.SliderLayout;
import tv.galderel.vod.components.rvSlider.SliderTypes.TextSliderView;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.models.TextSliderItem;
import tv.galderel.vod.fragments.BaseFragment;
import tv.galderel.vod.uiconfig.DisplayMgr;
import tv.galderel.vod.utilities.Helper;
import tv.cyvoro.vod.R;

public class WelcomeFr extends BaseFragment implements TextureView.SurfaceTextureListener {

    private static final String TAG = WelcomeFr.class.getSimpleName();

    /**
     * Design size that sets the aspect ratio; initDesignSize must run before updateVideoLayout,
     * which divides by these values.
     */
    private float designWidth;
    private float designHeight;

    private TextureView textureView;
    private MediaPlayer mediaPlayer;

    DataStore dataStore;

    private void initDesignSize() {
        designHeight = 720f;
        designWidth = 1280f;
    }

    /**
     * Scales the view to cover the screen: one side matches the screen and the other follows the
     * design ratio, overflowing and centered by a negative margin.
     */
    private void updateVideoLayout() {

        FrameLayout.LayoutParams lp;

        if(DisplayMgr.getInstance().getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
            // Portrait: the height fills the screen and the width follows the ratio; for a
            // 1080x2400 screen, 2400/720*1280 gives 4266.
            int desiredWidth = (int)(DisplayMgr.getInstance().getScreenHeight()/designHeight*designWidth);
            int desiredHeight = DisplayMgr.getInstance().getScreenHeight();

            lp = new FrameLayout.LayoutParams(desiredWidth, desiredHeight);
            // Shifts left by half the overflow to center it horizontally: -(4266-1080)/2 = -1593
            // for the example above.
            lp.setMargins((desiredWidth - DisplayMgr.getInstance().getScreenWidth()) / 2 * -1, 0, 0, 0);
            textureView.setLayoutParams(lp);

        } else {
            int desiredWidth = DisplayMgr.getInstance().getScreenWidth();
            // Landscape: the width fills the screen and the height follows 16:9. Its height may
            // overflow the screen.
            int desiredHeight = (int)(DisplayMgr.getInstance().getScreenWidth()/designWidth*designHeight);
            lp = new FrameLayout.LayoutParams(desiredWidth, desiredHeight);
            // A negative top margin of half the vertical overflow centers the view vertically.
            // With 2400x1080 that is -(1350-1080)/2 = -135.
            lp.setMargins(0, (desiredHeight - DisplayMgr.getInstance().getScreenHeight()) / 2 * -1, 0, 0);
            textureView.setLayoutParams(lp);
        }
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
        View view = inflater.inflate(R.layout.layout_welcome, container, false);
        Helper.setBackgroundDefault(view);
        return view;
    }

    @Override
    public void onDetach() {
        Log.d(TAG, "onDetach");

        super.onDetach();

        // Stops and releases the player on detach; nulling it makes the destroy callback skip a
        // second release.
        if(mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.d(TAG, "onResume");
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // Wraps the texture in a Surface that the player renders into.
        Surface surface = new Surface(surfaceTexture);
        try {
            // openFd works only for assets stored uncompressed in the package; otherwise it throws
            // an IOException, which is caught below.
            AssetFileDescriptor afd = getActivity().getAssets().openFd("defenders.m4v");

            mediaPlayer = new MediaPlayer();
            // Offset and length are needed because the descriptor covers the whole package file,
            // not only this asset.
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            mediaPlayer.setSurface(surface);
            mediaPlayer.setLooping(true);
            // Volume 0 on both channels keeps the background video silent.
            mediaPlayer.setVolume(0, 0);
            // Preparing is asynchronous; playback begins only in onPrepared.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.start();
                }
            });

        } catch (IllegalArgumentException e) {
            // Every failure is only logged, so the screen stays up without video.
            Log.d(TAG, e.getMessage());
        } catch (SecurityException e) {
            Log.d(TAG, e.getMessage());
        } catch (IllegalStateException e) {
            Log.d(TAG, e.getMessage());
        } catch (IOException e) {
            Log.d(TAG, e.getMessage());
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returning true lets the TextureView release the SurfaceTexture. The MediaPlayer is
        // released here and recreated when the surface becomes available again.
        if(mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        return true;
    }

    /**
     * Size changes are ignored; the layout is recomputed only in onViewCreated and pause.
     */
    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.d(TAG, "onViewCreated");

        // Welcome messages
        RelativeLayout rlSliderContainer = view.findViewById(R.id.rlSliderContainer);
        SliderLayout slider = rlSliderContainer.findViewById(R.id.slider);

        // One text slide per welcome message from DataStore; with no messages the slider gets no
        // slides.
        for(DisplayMgr.WelcomeMsg welcomeMsg : dataStore.getWelcomeMessages()) {
            TextSliderView textSliderView = new TextSliderView(getActivity());
            textSliderView.setItem(new TextSliderItem(welcomeMsg.title, welcomeMsg.message));
            textSliderView.setBundle(new Bundle());

            slider.addSlider(textSliderView);
        }

        slider.setPresetTransformer(SliderLayout.Transformer.Default);
        slider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        slider.setCustomAnimation(new DescriptionAnimation());
        slider.setDuration(4000);

        // Must come before updateVideoLayout so the ratio is not zero.
        initDesignSize();

        textureView = view.findViewById(R.id.textureView);
        // Registering the listener lets onSurfaceTextureAvailable start the video once the surface
        // exists.
        textureView.setSurfaceTextureListener(this);

        updateVideoLayout();

        init();
    }

    @Override
    public void pause() {
        // Reapplies the cover layout from the orientation and screen size DisplayMgr reports at
        // this moment.
        Log.d(TAG, "updateLayout");
        updateVideoLayout();
    }

    public static WelcomeFr newInstance() {
        return new WelcomeFr();
    }

    @Override
    public void init() {
        Log.d(TAG, "constructLayout");

    }

}
