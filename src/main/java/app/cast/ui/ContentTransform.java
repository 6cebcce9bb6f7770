/*
 * Marker type: a TransitionSegment subtype that declares no members of its own.
 */
package app.cast.ui;

import animation.TransitionSegment;

public interface ContentTransform extends TransitionSegment {
}
