/*
 * Abstract SelectableAdapter base declaring a typed item list for subclasses and a private lock
 * object.
 */
package tv.galderel.vod.components.common;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class FlexibleAdapter<VH extends RecyclerView.ViewHolder, T> extends SelectableAdapter<VH> {


    protected List<T> items;

    private final Object lock = new Object();

}
