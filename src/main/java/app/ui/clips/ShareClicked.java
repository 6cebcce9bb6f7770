/*
 * An event that carries the clip picked for sharing; both equality and the hash depend only on
 * that clip.
 */
package app.ui.clips;

import app.channels.f0_2;

import com.cyvoro.vod.domain.models.OmnyClipModel;

public final class ShareClicked extends ClipAction {
    /**
     * May be null, and then hashCode returns 0 instead of throwing.
     */
    public final OmnyClipModel clip;

    public ShareClicked(OmnyClipModel omnyClipModel) {
        this.clip = omnyClipModel;
    }



    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ShareClicked)) {
            return false;
        }
        // Equal only when f0_2.G accepts both clips.
        if (!f0_2.G(this.clip, ((ShareClicked) other).clip)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        OmnyClipModel omnyClipModel = this.clip;
        return omnyClipModel == null ? 0 : omnyClipModel.hashCode();
    }

    @Override
    public String toString() {
        // The clip is printed under the label videoModel.
        return "OnShareClicked(videoModel=" + this.clip + ")";
    }
}
