/*
 * Suspension record for RadioShowDetailViewModel.loadClips. When resumed, it hands the delivered
 * value back by calling loadClips again with itself.
 */
package app.ui.clips;

import com.cyvoro.vod.domain.models.OmnyClipModel;
import com.cyvoro.vod.domain.models.ShowDetailModel;

public final class FetchContinuation extends fi.c_2 {
    public ShowDetailModel showDetail;


    public OmnyClipModel clip;
    public RadioShowDetailViewModel source;



    public RadioShowDetailViewModel target;
    /**
     * The value delivered on resume, stored before loadClips is entered again.
     */
    public Object result;
    public int stateFlags;

    /**
     * The view model instance passed back into loadClips.
     */
    public final RadioShowDetailViewModel outer;

    public FetchContinuation(RadioShowDetailViewModel radioDetailViewModel, di.e_2 continuation) {
        super(continuation);
        this.outer = radioDetailViewModel;
    }

    // Stores the result, marks the continuation as resumed and re-enters loadClips
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit and keeps the lower bits of
        // stateFlags.
        this.stateFlags |= Integer.MIN_VALUE;
        // Both middle arguments are null here, and this object goes in as the last argument.
        return RadioShowDetailViewModel.loadClips(this.outer, null, null, this);
    }
}
