/*
 * Wraps an inflated layout whose FrameLayout root holds an inner FrameLayout container and a
 * progress bar, and exposes both as typed fields. inflate expands the layout and calls bind. bind
 * requires both ids and throws a NullPointerException naming the first one it cannot find.
 */
package com.my.tv.exoplayermodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.my.tv.exoplayermodule.R;

public final class PlayerCustomAdSurfaceImaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adUiContainer;

  @NonNull
  public final ProgressBar progressBar1;

  /**
   * Private; bind calls it only after confirming both children are non-null.
   */
  private PlayerCustomAdSurfaceImaBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout adUiContainer, @NonNull ProgressBar progressBar1) {
    this.rootView = rootView;
    this.adUiContainer = adUiContainer;
    this.progressBar1 = progressBar1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerCustomAdSurfaceImaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerCustomAdSurfaceImaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated layout rather than parent; a non-null parent still
    // supplies layout params, and attaching is done separately.
    View root = inflater.inflate(R.layout.player_custom_ad_surface_ima, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerCustomAdSurfaceImaBinding bind(@NonNull View rootView) {
    int id;
    // adUiContainer is looked up before progressBar1, so if both are absent the message names
    // adUiContainer.
    missingId: {
      id = R.id.adUiContainer;
      FrameLayout adUiContainer = ViewBindings.findChildViewById(rootView, id);
      if (adUiContainer == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a FrameLayout fails with
      // ClassCastException only after both lookups succeed.
      return new PlayerCustomAdSurfaceImaBinding((FrameLayout) rootView, adUiContainer,
          progressBar1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
