/*
 * Wraps an inflated popup layout whose FrameLayout root holds a cancel image, a RecyclerView and a
 * quality label, and gives typed references to them. Both inflate overloads expand the layout and
 * hand the root to bind. bind looks up each child by id and builds the holder only once all three
 * are found. If one is absent, it throws and names the first id it could not find.
 */
package com.my.tv.exoplayermodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.my.tv.exoplayermodule.R;

public final class LayoutPopupExoBinding implements ViewBinding {
  /**
   * Same object as flPopup, because bind passes rootView for both.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The root view itself, not a child, so it can never be the missing id.
   */
  @NonNull
  public final FrameLayout flPopup;

  @NonNull
  public final ImageView imgCancel;

  @NonNull
  public final RecyclerView recyclerPopup;

  @NonNull
  public final TextView textQuality;

  private LayoutPopupExoBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flPopup,
      @NonNull ImageView imgCancel, @NonNull RecyclerView recyclerPopup,
      @NonNull TextView textQuality) {
    this.rootView = rootView;
    this.flPopup = flPopup;
    this.imgCancel = imgCancel;
    this.recyclerPopup = recyclerPopup;
    this.textQuality = textQuality;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopupExoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopupExoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated layout rather than the parent, while
    // a non-null parent still supplies layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_popup_exo, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopupExoBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this label past the return, and id keeps the last id tried,
    // so the message names the first absent child; a missing img_cancel gives a resource name
    // ending in id/img_cancel.
    missingId: {
      // The cast runs before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException even when every child is present.
      FrameLayout flPopup = (FrameLayout) rootView;

      id = R.id.img_cancel;
      ImageView imgCancel = ViewBindings.findChildViewById(rootView, id);
      if (imgCancel == null) {
        break missingId;
      }

      id = R.id.recycler_popup;
      RecyclerView recyclerPopup = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPopup == null) {
        break missingId;
      }

      id = R.id.text_quality;
      TextView textQuality = ViewBindings.findChildViewById(rootView, id);
      if (textQuality == null) {
        break missingId;
      }

      return new LayoutPopupExoBinding((FrameLayout) rootView, flPopup, imgCancel, recyclerPopup,
          textQuality);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
