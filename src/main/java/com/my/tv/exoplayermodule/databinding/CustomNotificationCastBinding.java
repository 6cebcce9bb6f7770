/*
 * Binds the custom_notification_cast layout. Both inflate overloads inflate it and pass the root
 * to bind, which finds seven required children by id and hands them, with the root, to the private
 * constructor. The object exposes those views as final fields and the LinearLayout root through
 * getRoot. If any child is absent, bind throws NullPointerException naming the first missing id in
 * lookup order, so a partly filled instance is never returned.
 */
package com.my.tv.exoplayermodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.my.tv.exoplayermodule.R;

public final class CustomNotificationCastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnPause;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final ImageView btnStop;

  @NonNull
  public final ImageView imageViewAlbumArtCustom;

  /**
   * A child RelativeLayout whose id is parent. It is not the root, which is the LinearLayout in
   * rootView, and it has no link to the ViewGroup parent argument of inflate.
   */
  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final TextView textSongName;

  @NonNull
  public final TextView textStatus;

  private CustomNotificationCastBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnPause, @NonNull ImageView btnPlay, @NonNull ImageView btnStop,
      @NonNull ImageView imageViewAlbumArtCustom, @NonNull RelativeLayout parent,
      @NonNull TextView textSongName, @NonNull TextView textStatus) {
    this.rootView = rootView;
    this.btnPause = btnPause;
    this.btnPlay = btnPlay;
    this.btnStop = btnStop;
    this.imageViewAlbumArtCustom = imageViewAlbumArtCustom;
    this.parent = parent;
    this.textSongName = textSongName;
    this.textStatus = textStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomNotificationCastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomNotificationCastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout's own root comes back; attaching is done by hand below
    // and needs parent to be non-null.
    View root = inflater.inflate(R.layout.custom_notification_cast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomNotificationCastBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child that could not be found.
    int id;
    missingId: {
      // The ids mix camelCase and snake_case, and field names follow them:
      // imageViewAlbumArt_custom becomes imageViewAlbumArtCustom.
      id = R.id.btnPause;
      ImageView btnPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPause == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btnStop;
      ImageView btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.imageViewAlbumArt_custom;
      ImageView imageViewAlbumArtCustom = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAlbumArtCustom == null) {
        break missingId;
      }

      id = R.id.parent;
      RelativeLayout parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.textSongName;
      TextView textSongName = ViewBindings.findChildViewById(rootView, id);
      if (textSongName == null) {
        break missingId;
      }

      id = R.id.text_status;
      TextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even when all seven children
      // were found.
      return new CustomNotificationCastBinding((LinearLayout) rootView, btnPause, btnPlay, btnStop,
          imageViewAlbumArtCustom, parent, textSongName, textStatus);
    }
    // Turns the failed id into its resource name, so the message ends with something like
    // id/btnStop rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
