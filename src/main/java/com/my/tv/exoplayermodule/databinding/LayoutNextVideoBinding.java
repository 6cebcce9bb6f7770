/*
 * Binds the layout_next_video layout. inflate builds the view tree, and bind collects one
 * ImageView and three TextViews by id into final fields, with getRoot returning the FrameLayout
 * root. Lookups run in a fixed order, and the first absent id ends bind with a
 * NullPointerException carrying its resource name, so every returned instance has all four
 * references set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.my.tv.exoplayermodule.R;

public final class LayoutNextVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageNext;

  @NonNull
  public final TextView textCloseNext;

  @NonNull
  public final TextView textNameNext;

  @NonNull
  public final TextView textUpNext;

  private LayoutNextVideoBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageNext,
      @NonNull TextView textCloseNext, @NonNull TextView textNameNext,
      @NonNull TextView textUpNext) {
    this.rootView = rootView;
    this.imageNext = imageNext;
    this.textCloseNext = textCloseNext;
    this.textNameNext = textNameNext;
    this.textUpNext = textUpNext;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNextVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNextVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root is returned. When attachToParent is true, it
    // is added to the non-null parent below.
    View root = inflater.inflate(R.layout.layout_next_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNextVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child that could not be found.
    int id;
    missingId: {
      // Searched first. If both image_next and text_up_next are missing, only image_next appears
      // in the exception message.
      id = R.id.image_next;
      ImageView imageNext = ViewBindings.findChildViewById(rootView, id);
      if (imageNext == null) {
        break missingId;
      }

      id = R.id.text_close_next;
      TextView textCloseNext = ViewBindings.findChildViewById(rootView, id);
      if (textCloseNext == null) {
        break missingId;
      }

      id = R.id.text_name_next;
      TextView textNameNext = ViewBindings.findChildViewById(rootView, id);
      if (textNameNext == null) {
        break missingId;
      }

      id = R.id.text_up_next;
      TextView textUpNext = ViewBindings.findChildViewById(rootView, id);
      if (textUpNext == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FrameLayout. The three TextView arguments
      // share a type, so their order must match the constructor's.
      return new LayoutNextVideoBinding((FrameLayout) rootView, imageNext, textCloseNext,
          textNameNext, textUpNext);
    }
    // The name comes from rootView's resources, so the id must exist there, or getResourceName
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
