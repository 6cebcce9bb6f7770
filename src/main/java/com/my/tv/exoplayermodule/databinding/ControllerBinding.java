/*
 * Wraps the player controller layout. It inflates R.layout.controller, or takes a root that is
 * already inflated, then looks up 38 required child views by id and keeps them as public final
 * fields, so callers reach each control directly. Both inflate overloads end in bind, which is the
 * only caller of the private constructor, so every instance holds all of its references. If any id
 * is absent, bind throws rather than return a partial object. getRoot hands back the
 * RelativeLayout root, which the caller places in a view hierarchy.
 */
package com.my.tv.exoplayermodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.my.tv.exoplayermodule.R;

/**
 * Holds the views of one inflated controller layout. The fields are final, so inflating the layout
 * again needs a new bind call to reach the new views.
 */
public final class ControllerBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the passed view to RelativeLayout, so the
   * root element of the layout must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnAudioTrack;

  @NonNull
  public final ImageView btnBack;

  /**
   * The other btn fields are ImageViews, but this one is a FrameLayout: a container that can hold
   * children and has no image methods of its own.
   */
  @NonNull
  public final FrameLayout btnCast;

  @NonNull
  public final ImageView btnCastLive;

  @NonNull
  public final ImageView btnCompressExpand;

  @NonNull
  public final ImageView btnFastForward;

  @NonNull
  public final ImageView btnInfo;

  @NonNull
  public final ImageView btnList;

  @NonNull
  public final ImageView btnListLive;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final ImageView btnNextLive;

  @NonNull
  public final ImageView btnPip;

  @NonNull
  public final ImageView btnPlayPause;

  @NonNull
  public final ImageView btnQuality;

  @NonNull
  public final ImageView btnRetry;

  @NonNull
  public final ImageView btnRewind;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final ImageView btnShareLive;

  @NonNull
  public final ImageView btnSubtitleTrack;

  @NonNull
  public final ImageView btnVideoSpeed;

  /**
   * Typed RelativeLayout even though it is named linear, so any cast or child handling must follow
   * the type, not the name.
   */
  @NonNull
  public final RelativeLayout linearControl;

  @NonNull
  public final LinearLayout linearSeekbar;

  @NonNull
  public final RelativeLayout linearTopBar;

  @NonNull
  public final LinearLayout llExtraButtons;

  @NonNull
  public final LinearLayout llLiveButtons;

  @NonNull
  public final LinearLayout llLiveName;

  @NonNull
  public final LinearLayout llVideoPlayerName;

  /**
   * A MediaRouteButton from androidx.mediarouter. This class only locates it and does no
   * configuration on it.
   */
  @NonNull
  public final MediaRouteButton mediaRouteButton;

  @NonNull
  public final RelativeLayout rlPlayPauseParent;

  @NonNull
  public final TextView seekDuration;

  @NonNull
  public final TextView seekPosition;

  /**
   * The two TextViews seekDuration and seekPosition are separate views, and nothing in this class
   * keeps them in step with the seekbar.
   */
  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final TextView textMediaEpisodeNumber;

  @NonNull
  public final TextView textMediaName;

  @NonNull
  public final TextView textMediaNameVideo;

  @NonNull
  public final TextView textMediaSeasonNumber;

  /**
   * Plain View fields. bind asks for no subclass here, so a view of any type with this id
   * satisfies the lookup.
   */
  @NonNull
  public final View viewLive;

  @NonNull
  public final View viewSeasonEpisode;

  /**
   * Private, so bind is the only way to build an instance. It stores each argument with no checks
   * and relies on bind having rejected nulls first.
   */
  private ControllerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnAudioTrack,
      @NonNull ImageView btnBack, @NonNull FrameLayout btnCast, @NonNull ImageView btnCastLive,
      @NonNull ImageView btnCompressExpand, @NonNull ImageView btnFastForward,
      @NonNull ImageView btnInfo, @NonNull ImageView btnList, @NonNull ImageView btnListLive,
      @NonNull ImageView btnNext, @NonNull ImageView btnNextLive, @NonNull ImageView btnPip,
      @NonNull ImageView btnPlayPause, @NonNull ImageView btnQuality,
      @NonNull ImageView btnRetry, @NonNull ImageView btnRewind, @NonNull ImageView btnShare,
      @NonNull ImageView btnShareLive, @NonNull ImageView btnSubtitleTrack,
      @NonNull ImageView btnVideoSpeed, @NonNull RelativeLayout linearControl,
      @NonNull LinearLayout linearSeekbar, @NonNull RelativeLayout linearTopBar,
      @NonNull LinearLayout llExtraButtons, @NonNull LinearLayout llLiveButtons,
      @NonNull LinearLayout llLiveName, @NonNull LinearLayout llVideoPlayerName,
      @NonNull MediaRouteButton mediaRouteButton, @NonNull RelativeLayout rlPlayPauseParent,
      @NonNull TextView seekDuration, @NonNull TextView seekPosition, @NonNull SeekBar seekbar,
      @NonNull TextView textMediaEpisodeNumber, @NonNull TextView textMediaName,
      @NonNull TextView textMediaNameVideo, @NonNull TextView textMediaSeasonNumber,
      @NonNull View viewLive, @NonNull View viewSeasonEpisode) {
    this.rootView = rootView;
    this.btnAudioTrack = btnAudioTrack;
    this.btnBack = btnBack;
    this.btnCast = btnCast;
    this.btnCastLive = btnCastLive;
    this.btnCompressExpand = btnCompressExpand;
    this.btnFastForward = btnFastForward;
    this.btnInfo = btnInfo;
    this.btnList = btnList;
    this.btnListLive = btnListLive;
    this.btnNext = btnNext;
    this.btnNextLive = btnNextLive;
    this.btnPip = btnPip;
    this.btnPlayPause = btnPlayPause;
    this.btnQuality = btnQuality;
    this.btnRetry = btnRetry;
    this.btnRewind = btnRewind;
    this.btnShare = btnShare;
    this.btnShareLive = btnShareLive;
    this.btnSubtitleTrack = btnSubtitleTrack;
    this.btnVideoSpeed = btnVideoSpeed;
    this.linearControl = linearControl;
    this.linearSeekbar = linearSeekbar;
    this.linearTopBar = linearTopBar;
    this.llExtraButtons = llExtraButtons;
    this.llLiveButtons = llLiveButtons;
    this.llLiveName = llLiveName;
    this.llVideoPlayerName = llVideoPlayerName;
    this.mediaRouteButton = mediaRouteButton;
    this.rlPlayPauseParent = rlPlayPauseParent;
    this.seekDuration = seekDuration;
    this.seekPosition = seekPosition;
    this.seekbar = seekbar;
    this.textMediaEpisodeNumber = textMediaEpisodeNumber;
    this.textMediaName = textMediaName;
    this.textMediaNameVideo = textMediaNameVideo;
    this.textMediaSeasonNumber = textMediaSeasonNumber;
    this.viewLive = viewLive;
    this.viewSeasonEpisode = viewSeasonEpisode;
  }

  /**
   * Returns the root stored at construction. This is the view to add to a hierarchy when inflate
   * was called without attaching.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach. With a null parent, the inflater builds no LayoutParams from
   * the root's layout_ attributes, so they take effect only once the caller adds the view to a
   * parent.
   */
  @NonNull
  public static ControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, the inflater uses it to build LayoutParams that match its type. Setting
   * attachToParent to true needs a non-null parent, because parent.addView is then called
   * directly.
   */
  @NonNull
  public static ControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than the
    // parent; bind needs that root to search its children and to cast it.
    View root = inflater.inflate(R.layout.controller, parent, false);
    // The root is attached before bind runs, so if bind then throws, the root stays added to
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControllerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child that could not be found.
    int id;
    // The labeled block acts as an early exit. A failed lookup breaks out with id still holding
    // the id that failed, and the code after the block turns it into an exception. Reaching the
    // return inside the block means all 38 lookups succeeded.
    missingId: {
      // Lookup order decides which id is reported. If both btn_back and seekbar are absent,
      // btn_back fails first and the message names it; seekbar is never searched for.
      id = R.id.btn_audio_track;
      // findChildViewById searches inside rootView and returns null rather than throwing when no
      // view has the id. The result type is inferred from the local variable, so a view of another
      // class with this id fails here with ClassCastException instead of the missing-view message.
      ImageView btnAudioTrack = ViewBindings.findChildViewById(rootView, id);
      if (btnAudioTrack == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_cast;
      FrameLayout btnCast = ViewBindings.findChildViewById(rootView, id);
      if (btnCast == null) {
        break missingId;
      }

      id = R.id.btn_cast_live;
      ImageView btnCastLive = ViewBindings.findChildViewById(rootView, id);
      if (btnCastLive == null) {
        break missingId;
      }

      id = R.id.btn_compress_expand;
      ImageView btnCompressExpand = ViewBindings.findChildViewById(rootView, id);
      if (btnCompressExpand == null) {
        break missingId;
      }

      id = R.id.btn_fastForward;
      ImageView btnFastForward = ViewBindings.findChildViewById(rootView, id);
      if (btnFastForward == null) {
        break missingId;
      }

      id = R.id.btn_info;
      ImageView btnInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnInfo == null) {
        break missingId;
      }

      id = R.id.btn_list;
      ImageView btnList = ViewBindings.findChildViewById(rootView, id);
      if (btnList == null) {
        break missingId;
      }

      id = R.id.btn_list_live;
      ImageView btnListLive = ViewBindings.findChildViewById(rootView, id);
      if (btnListLive == null) {
        break missingId;
      }

      id = R.id.btn_next;
      ImageView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_next_live;
      ImageView btnNextLive = ViewBindings.findChildViewById(rootView, id);
      if (btnNextLive == null) {
        break missingId;
      }

      id = R.id.btn_pip;
      ImageView btnPip = ViewBindings.findChildViewById(rootView, id);
      if (btnPip == null) {
        break missingId;
      }

      id = R.id.btn_playPause;
      ImageView btnPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayPause == null) {
        break missingId;
      }

      id = R.id.btn_quality;
      ImageView btnQuality = ViewBindings.findChildViewById(rootView, id);
      if (btnQuality == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      ImageView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.btn_rewind;
      ImageView btnRewind = ViewBindings.findChildViewById(rootView, id);
      if (btnRewind == null) {
        break missingId;
      }

      id = R.id.btn_share;
      ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btn_share_live;
      ImageView btnShareLive = ViewBindings.findChildViewById(rootView, id);
      if (btnShareLive == null) {
        break missingId;
      }

      id = R.id.btn_subtitle_track;
      ImageView btnSubtitleTrack = ViewBindings.findChildViewById(rootView, id);
      if (btnSubtitleTrack == null) {
        break missingId;
      }

      id = R.id.btn_video_speed;
      ImageView btnVideoSpeed = ViewBindings.findChildViewById(rootView, id);
      if (btnVideoSpeed == null) {
        break missingId;
      }

      id = R.id.linear_control;
      RelativeLayout linearControl = ViewBindings.findChildViewById(rootView, id);
      if (linearControl == null) {
        break missingId;
      }

      id = R.id.linear_seekbar;
      LinearLayout linearSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (linearSeekbar == null) {
        break missingId;
      }

      id = R.id.linear_top_bar;
      RelativeLayout linearTopBar = ViewBindings.findChildViewById(rootView, id);
      if (linearTopBar == null) {
        break missingId;
      }

      id = R.id.ll_extra_buttons;
      LinearLayout llExtraButtons = ViewBindings.findChildViewById(rootView, id);
      if (llExtraButtons == null) {
        break missingId;
      }

      id = R.id.ll_live_buttons;
      LinearLayout llLiveButtons = ViewBindings.findChildViewById(rootView, id);
      if (llLiveButtons == null) {
        break missingId;
      }

      id = R.id.ll_live_name;
      LinearLayout llLiveName = ViewBindings.findChildViewById(rootView, id);
      if (llLiveName == null) {
        break missingId;
      }

      id = R.id.ll_video_player_name;
      LinearLayout llVideoPlayerName = ViewBindings.findChildViewById(rootView, id);
      if (llVideoPlayerName == null) {
        break missingId;
      }

      id = R.id.media_route_button;
      MediaRouteButton mediaRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (mediaRouteButton == null) {
        break missingId;
      }

      id = R.id.rl_playPause_parent;
      RelativeLayout rlPlayPauseParent = ViewBindings.findChildViewById(rootView, id);
      if (rlPlayPauseParent == null) {
        break missingId;
      }

      id = R.id.seek_duration;
      TextView seekDuration = ViewBindings.findChildViewById(rootView, id);
      if (seekDuration == null) {
        break missingId;
      }

      id = R.id.seek_position;
      TextView seekPosition = ViewBindings.findChildViewById(rootView, id);
      if (seekPosition == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.text_media_episode_number;
      TextView textMediaEpisodeNumber = ViewBindings.findChildViewById(rootView, id);
      if (textMediaEpisodeNumber == null) {
        break missingId;
      }

      id = R.id.text_media_name;
      TextView textMediaName = ViewBindings.findChildViewById(rootView, id);
      if (textMediaName == null) {
        break missingId;
      }

      id = R.id.text_media_name_video;
      TextView textMediaNameVideo = ViewBindings.findChildViewById(rootView, id);
      if (textMediaNameVideo == null) {
        break missingId;
      }

      id = R.id.text_media_season_number;
      TextView textMediaSeasonNumber = ViewBindings.findChildViewById(rootView, id);
      if (textMediaSeasonNumber == null) {
        break missingId;
      }

      id = R.id.view_live;
      View viewLive = ViewBindings.findChildViewById(rootView, id);
      if (viewLive == null) {
        break missingId;
      }

      // Last lookup. A null here leaves by the same path, so no instance is ever built from a
      // failed search.
      id = R.id.view_season_episode;
      View viewSeasonEpisode = ViewBindings.findChildViewById(rootView, id);
      if (viewSeasonEpisode == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout. The arguments must
      // match the constructor's parameter order exactly: many share a type, so a swap would still
      // compile but would bind the wrong views.
      return new ControllerBinding((RelativeLayout) rootView, btnAudioTrack, btnBack, btnCast,
          btnCastLive, btnCompressExpand, btnFastForward, btnInfo, btnList, btnListLive, btnNext,
          btnNextLive, btnPip, btnPlayPause, btnQuality, btnRetry, btnRewind, btnShare,
          btnShareLive, btnSubtitleTrack, btnVideoSpeed, linearControl, linearSeekbar,
          linearTopBar, llExtraButtons, llLiveButtons, llLiveName, llVideoPlayerName,
          mediaRouteButton, rlPlayPauseParent, seekDuration, seekPosition, seekbar,
          textMediaEpisodeNumber, textMediaName, textMediaNameVideo, textMediaSeasonNumber,
          viewLive, viewSeasonEpisode);
    }
    // getResourceName turns the numeric id into its full name of package, type and entry, so the
    // message shows the id's name rather than a number. It throws Resources.NotFoundException if
    // these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so bind and inflate declare no throws clause. The message
    // is the fixed prefix followed by the resolved name, for example ending in id/btn_back.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
