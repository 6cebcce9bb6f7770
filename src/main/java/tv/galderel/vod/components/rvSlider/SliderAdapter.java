/*
 * Pages a growing list of slider views. addSlider registers this adapter as the slider's
 * image-load listener, appends it and notifies the pager. instantiateItem attaches the slider's
 * view and returns that view as the page key. isViewFromObject matches that key by identity, and
 * destroyItem detaches it.
 */
package tv.galderel.vod.components.rvSlider;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

import tv.galderel.vod.components.rvSlider.SliderTypes.BaseSliderView;

public class SliderAdapter extends PagerAdapter implements BaseSliderView.ImageLoadListener {

    private Context context;
    private ArrayList<BaseSliderView> sliders;

    public SliderAdapter(Context context) {
        this.context = context;
        sliders = new ArrayList<>();
    }

    public <T extends BaseSliderView> void addSlider(T view) {
        view.setOnImageLoadListener(this);
        sliders.add(view);
        this.notifyDataSetChanged();
    }

    public BaseSliderView getSlider(int index) {
        // An out-of-range index returns null instead of throwing.
        return index >= 0 && index < sliders.size() ? sliders.get(index) : null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = sliders.get(position).getView();
        container.addView(v);

        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return sliders.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object){ return POSITION_NONE; }

    @Override
    public void onImageLoadFinished(BaseSliderView slider) {
    }
}
