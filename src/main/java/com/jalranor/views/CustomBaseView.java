/*
 * Keeps a context and inflates the base activity layout with no parent on each getView call, so
 * every call returns a new, unattached view tree.
 */
package com.jalranor.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.jalranor.R;

public class CustomBaseView {

    public final Context mContext;
    private View view_layer;
    public ImageView image_background;


    public CustomBaseView(Context mContext) {
        this.mContext = mContext;
    }


    public final View getView() {
        return View.inflate(mContext, R.layout.activity_base, null);
    }
}
