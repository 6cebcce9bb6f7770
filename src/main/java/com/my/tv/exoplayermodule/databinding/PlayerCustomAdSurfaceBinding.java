/*
 * Wraps an inflated ad surface layout with a FrameLayout root, a TextureView, a play image, a
 * progress bar and a skip label, and exposes them as typed fields. inflate expands the layout and
 * calls bind. bind checks the four ids in the order ads_texture, btn_play, progressBar123,
 * text_skip. It builds the holder when all are present, and otherwise throws a
 * NullPointerException naming the first missing id.
 */
package com.my.tv.exoplayermodule.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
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

import com.my.tv.exoplayermodule.R;

public final class PlayerCustomAdSurfaceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextureView adsTexture;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final ProgressBar progressBar123;

  @NonNull
  public final TextView textSkip;

  /**
   * Private; instances are made only by bind after every child lookup succeeds.
   */
  private PlayerCustomAdSurfaceBinding(@NonNull FrameLayout rootView,
      @NonNull TextureView adsTexture, @NonNull ImageView btnPlay,
      @NonNull ProgressBar progressBar123, @NonNull TextView textSkip) {
    this.rootView = rootView;
    this.adsTexture = adsTexture;
    this.btnPlay = btnPlay;
    this.progressBar123 = progressBar123;
    this.textSkip = textSkip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerCustomAdSurfaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerCustomAdSurfaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout rather than parent, with layout params
    // still taken from a non-null parent; attaching happens below.
    View root = inflater.inflate(R.layout.player_custom_ad_surface, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerCustomAdSurfaceBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the throw with id still set to that lookup, so a missing btn_play
    // is reported even if later ids are also absent.
    missingId: {
      id = R.id.ads_texture;
      TextureView adsTexture = ViewBindings.findChildViewById(rootView, id);
      if (adsTexture == null) {
        break missingId;
      }

      id = R.id.btn_play;
      ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.progressBar123;
      ProgressBar progressBar123 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar123 == null) {
        break missingId;
      }

      id = R.id.text_skip;
      TextView textSkip = ViewBindings.findChildViewById(rootView, id);
      if (textSkip == null) {
        break missingId;
      }

      // The root cast happens after all lookups, so a wrong root type only surfaces once every
      // child has been found.
      return new PlayerCustomAdSurfaceBinding((FrameLayout) rootView, adsTexture, btnPlay,
          progressBar123, textSkip);
    }
    // Converts the numeric id into its package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
