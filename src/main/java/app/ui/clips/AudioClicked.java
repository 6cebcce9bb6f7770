/*
 * An event that carries the audio clip the user picked; both equality and the hash depend only on
 * that clip.
 */
package app.ui.clips;

import app.channels.f0_2;

import com.cyvoro.vod.domain.models.OmnyClipModel;

public final class AudioClicked extends ClipAction {
    /**
     * The picked clip. hashCode calls its hashCode with no null check, so it must be non-null when
     * the event is hashed.
     */
    public final OmnyClipModel clip;

    public AudioClicked(OmnyClipModel omnyClipModel) {
        this.clip = omnyClipModel;
    }



    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AudioClicked)) {
            return false;
        }
        // Equality is decided only by f0_2.G applied to the two clips.
        if (!f0_2.G(this.clip, ((AudioClicked) other).clip)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.clip.hashCode();
    }

    @Override
    public String toString() {
        return "OnAudioClicked(selectedAudioClip=" + this.clip + ")";
    }
}
