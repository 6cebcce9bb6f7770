/*
 * Wraps an inflated player layout with a FrameLayout root and gives typed access to seven
 * children. These are an ExoPlayer PlayerView, two image views, two text views, an inner
 * FrameLayout and a progress bar. inflate expands the layout and calls bind. bind resolves the
 * children by id in a fixed order and builds the holder only when all seven exist. The first id
 * not found ends the search and is named in a NullPointerException.
 */
package com.my.tv.exoplayermodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.my.tv.exoplayermodule.R;

public final class PlayerSurfaceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnAdPlayPause;

  @NonNull
  public final TextView btnSkipIntro;

  @NonNull
  public final FrameLayout flWatermark;

  /**
   * A PlayerView from the ExoPlayer UI library; bind treats it as required like every other child.
   */
  @NonNull
  public final PlayerView playerSurface;

  /**
   * The id progressBar123 also appears in the ad surface layout, but each bind searches only under
   * its own root, so the two lookups do not collide.
   */
  @NonNull
  public final ProgressBar progressBar123;

  @NonNull
  public final TextView textError;

  @NonNull
  public final ImageView watermarkImage;

  /**
   * Private; bind constructs it only after all seven lookups return non-null views.
   */
  private PlayerSurfaceBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnAdPlayPause, @NonNull TextView btnSkipIntro,
      @NonNull FrameLayout flWatermark, @NonNull PlayerView playerSurface,
      @NonNull ProgressBar progressBar123, @NonNull TextView textError,
      @NonNull ImageView watermarkImage) {
    this.rootView = rootView;
    this.btnAdPlayPause = btnAdPlayPause;
    this.btnSkipIntro = btnSkipIntro;
    this.flWatermark = flWatermark;
    this.playerSurface = playerSurface;
    this.progressBar123 = progressBar123;
    this.textError = textError;
    this.watermarkImage = watermarkImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerSurfaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerSurfaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout instead of parent, and a non-null parent
    // still provides layout params; attaching is handled separately.
    View root = inflater.inflate(R.layout.player_surface, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or NullPointerException is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerSurfaceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from btn_ad_playPause to watermark_image, and id holds the current one. If
    // fl_watermark is missing, the two ids before it resolve, the break fires with id set to
    // fl_watermark, and player_surface onward are never searched.
    missingId: {
      id = R.id.btn_ad_playPause;
      ImageView btnAdPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (btnAdPlayPause == null) {
        break missingId;
      }

      id = R.id.btn_skip_intro;
      TextView btnSkipIntro = ViewBindings.findChildViewById(rootView, id);
      if (btnSkipIntro == null) {
        break missingId;
      }

      id = R.id.fl_watermark;
      FrameLayout flWatermark = ViewBindings.findChildViewById(rootView, id);
      if (flWatermark == null) {
        break missingId;
      }

      id = R.id.player_surface;
      PlayerView playerSurface = ViewBindings.findChildViewById(rootView, id);
      if (playerSurface == null) {
        break missingId;
      }

      id = R.id.progressBar123;
      ProgressBar progressBar123 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar123 == null) {
        break missingId;
      }

      id = R.id.text_error;
      TextView textError = ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      id = R.id.watermark_image;
      ImageView watermarkImage = ViewBindings.findChildViewById(rootView, id);
      if (watermarkImage == null) {
        break missingId;
      }

      // The root cast happens only here, so a root of the wrong type shows up as
      // ClassCastException only when every child was found.
      return new PlayerSurfaceBinding((FrameLayout) rootView, btnAdPlayPause, btnSkipIntro,
          flWatermark, playerSurface, progressBar123, textError, watermarkImage);
    }
    // getResourceName turns the integer id into its package:id/name string, so the message names
    // the view rather than showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
