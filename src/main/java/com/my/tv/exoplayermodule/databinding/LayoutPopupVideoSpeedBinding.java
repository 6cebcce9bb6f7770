/*
 * Wraps an inflated popup layout with a FrameLayout root, a cancel image, a LinearLayout, a
 * SeekBar and six labels, and hands out typed references to them. inflate expands the layout
 * resource and calls bind. bind resolves the nine children by id in a fixed order and constructs
 * the holder only when every one is found. The first lookup that returns null stops the search and
 * becomes a NullPointerException naming that id, so the ids after it are never checked.
 */
package com.my.tv.exoplayermodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.my.tv.exoplayermodule.R;

public final class LayoutPopupVideoSpeedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Aliases rootView; bind passes the cast root for both this field and the root.
   */
  @NonNull
  public final FrameLayout flPopup;

  @NonNull
  public final ImageView imgCancel;

  @NonNull
  public final LinearLayout llNormalSpeed;

  @NonNull
  public final SeekBar seekbarPopup;

  @NonNull
  public final TextView text05;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text125;

  @NonNull
  public final TextView text15;

  @NonNull
  public final TextView text75;

  @NonNull
  public final TextView textNormal;

  /**
   * Private, so instances come only from bind, which checks every child for null before calling
   * this.
   */
  private LayoutPopupVideoSpeedBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flPopup, @NonNull ImageView imgCancel,
      @NonNull LinearLayout llNormalSpeed, @NonNull SeekBar seekbarPopup,
      @NonNull TextView text05, @NonNull TextView text1, @NonNull TextView text125,
      @NonNull TextView text15, @NonNull TextView text75, @NonNull TextView textNormal) {
    this.rootView = rootView;
    this.flPopup = flPopup;
    this.imgCancel = imgCancel;
    this.llNormalSpeed = llNormalSpeed;
    this.seekbarPopup = seekbarPopup;
    this.text05 = text05;
    this.text1 = text1;
    this.text125 = text125;
    this.text15 = text15;
    this.text75 = text75;
    this.textNormal = textNormal;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopupVideoSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopupVideoSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated layout itself rather than parent, and a non-null parent
    // still provides layout params; attaching happens separately below.
    View root = inflater.inflate(R.layout.layout_popup_video_speed, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, otherwise NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopupVideoSpeedBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns any null lookup into a jump to the throw below. With text_125
    // absent, img_cancel through text_1 resolve, id holds text_125 when the break fires, the
    // message names it, and text_15 onward are not searched.
    missingId: {
      // The root is cast before any child lookup, so a root of the wrong type fails here with
      // ClassCastException first.
      FrameLayout flPopup = (FrameLayout) rootView;

      id = R.id.img_cancel;
      ImageView imgCancel = ViewBindings.findChildViewById(rootView, id);
      if (imgCancel == null) {
        break missingId;
      }

      id = R.id.ll_normal_speed;
      LinearLayout llNormalSpeed = ViewBindings.findChildViewById(rootView, id);
      if (llNormalSpeed == null) {
        break missingId;
      }

      id = R.id.seekbar_popup;
      SeekBar seekbarPopup = ViewBindings.findChildViewById(rootView, id);
      if (seekbarPopup == null) {
        break missingId;
      }

      id = R.id.text_05;
      TextView text05 = ViewBindings.findChildViewById(rootView, id);
      if (text05 == null) {
        break missingId;
      }

      id = R.id.text_1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text_125;
      TextView text125 = ViewBindings.findChildViewById(rootView, id);
      if (text125 == null) {
        break missingId;
      }

      id = R.id.text_15;
      TextView text15 = ViewBindings.findChildViewById(rootView, id);
      if (text15 == null) {
        break missingId;
      }

      id = R.id.text_75;
      TextView text75 = ViewBindings.findChildViewById(rootView, id);
      if (text75 == null) {
        break missingId;
      }

      id = R.id.text_normal;
      TextView textNormal = ViewBindings.findChildViewById(rootView, id);
      if (textNormal == null) {
        break missingId;
      }

      return new LayoutPopupVideoSpeedBinding((FrameLayout) rootView, flPopup, imgCancel,
          llNormalSpeed, seekbarPopup, text05, text1, text125, text15, text75, textNormal);
    }
    // getResourceName turns the numeric id into its package:id/name form, so the message shows a
    // readable name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
