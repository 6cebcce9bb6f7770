/*
 * Wraps an inflated layout with a LinearLayout root that holds two ad views of the module's own
 * types, and exposes them as typed fields. inflate expands the layout and calls bind. bind
 * requires both ids and reports the first absent one in a NullPointerException.
 */
package com.my.tv.exoplayermodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.my.tv.exoplayermodule.R;
import com.my.tv.exoplayermodule.ui.CustomAdsClass;
import com.my.tv.exoplayermodule.ui.GoogleAdsClass;

public final class LocalAdsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GoogleAdsClass googleAdsView;

  @NonNull
  public final CustomAdsClass localAdsView;

  /**
   * Private; bind is the only caller and supplies both children already checked for null.
   */
  private LocalAdsViewBinding(@NonNull LinearLayout rootView,
      @NonNull GoogleAdsClass googleAdsView, @NonNull CustomAdsClass localAdsView) {
    this.rootView = rootView;
    this.googleAdsView = googleAdsView;
    this.localAdsView = localAdsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocalAdsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocalAdsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflated root is returned, not parent; a non-null parent still
    // gives it layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.local_ads_view, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or NullPointerException is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalAdsViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run googleAdsView then localAdsView, and id holds the one being tried, so if both
    // are missing only googleAdsView is named.
    missingId: {
      id = R.id.googleAdsView;
      GoogleAdsClass googleAdsView = ViewBindings.findChildViewById(rootView, id);
      if (googleAdsView == null) {
        break missingId;
      }

      id = R.id.localAdsView;
      CustomAdsClass localAdsView = ViewBindings.findChildViewById(rootView, id);
      if (localAdsView == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a non-LinearLayout root shows up
      // as ClassCastException only when the children exist.
      return new LocalAdsViewBinding((LinearLayout) rootView, googleAdsView, localAdsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
