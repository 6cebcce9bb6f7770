/*
 * A relative layout that, once its XML children are inflated, inflates the error layout into
 * itself and exposes the message text and retry control as public fields for callers to fill in
 * and hook up.
 */
package com.jalranor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalranor.R;
import com.jalranor.common.CommonMethods;

public class ErrorView extends RelativeLayout {
    public TextView tv_error_msg, btn_error_retry;
    Context mContext;

    public ErrorView(Context context) {
        super(context);
        mContext = context;
    }

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public ErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Inflated with attachToRoot false so layout params come from this parent, then added
        // explicitly at the end; both fields stay null until this runs.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_error_view, this, false);

        tv_error_msg = view.findViewById(R.id.tv_error_msg);
        btn_error_retry = view.findViewById(R.id.btn_error_retry);

        CommonMethods.addTextViewFlag(tv_error_msg);
        CommonMethods.addTextViewFlag(btn_error_retry);

        addView(view);
    }
}
