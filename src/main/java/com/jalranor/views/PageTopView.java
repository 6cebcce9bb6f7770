/*
 * A top bar that inflates its own layout after XML inflation, wires its search, back, channel and
 * profile controls to one click handler, and lets the host switch it to a back-button mode. Only
 * the back control acts on clicks, passing them to the hosting activity's back handling.
 */
package com.jalranor.views;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.jalranor.MainActivity;
import com.jalranor.R;

public class PageTopView extends RelativeLayout implements View.OnClickListener {

    private MainActivity mContext;

    public ImageView btn_search, btn_back, btn_profile;
    private RelativeLayout rl_change_channel;
    private FrameLayout fl_parent;
    private ImageView image_logo ;


    /**
     * Each constructor casts the context to MainActivity, so the view only works inside that
     * activity; any other context throws ClassCastException.
     */
    public PageTopView(Context context) {
        super(context);
        mContext = (MainActivity) context;
    }

    public PageTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = (MainActivity) context;
    }

    public PageTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = (MainActivity) context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_top_view, this, false);

        btn_search = view.findViewById(R.id.btn_search);
        btn_back = view.findViewById(R.id.btn_back);
        rl_change_channel = view.findViewById(R.id.rl_change_channel);
        fl_parent = view.findViewById(R.id.fl_parent);
        btn_profile = view.findViewById(R.id.btn_profile);
        image_logo = view.findViewById(R.id.image_logo);

        btn_search.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        rl_change_channel.setOnClickListener(this);
        btn_profile.setOnClickListener(this);

        addView(view);
    }

    @Override
    public void onClick(View v) {
        onClickSelect(v);
    }

    /**
     * Dispatches by view id; clicks on the search, channel or profile controls match no branch and
     * do nothing.
     */
    private void onClickSelect(View v) {
        if (v.getId() == R.id.btn_back) {
            mContext.onBackPressed();
        }
    }

    private ProgressBar progressBar;
    private AsyncTask<Void, Void, Integer> myTask;

    /**
     * Needs onFinishInflate to have run first, since the button fields are null before it.
     */
    public void showBackBtn(){
        btn_back.setVisibility(VISIBLE);
        btn_search.setVisibility(GONE);
    }

    private PopupWindow popupWindow;
    private RecyclerView recycler_channel_list;
}
