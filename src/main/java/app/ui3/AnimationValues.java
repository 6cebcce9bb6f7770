/*
 * Gives out one float animation spec per vector index, in one of three forms chosen by the
 * constructor. Kind 0 holds a list with one spring per vector component, kind 1 holds one shared
 * spring, and kind 2 holds any given float spec. itemAt switches on kind to pick from the list or
 * return the single stored spec.
 */
package app.ui3;

import collections.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import rangeutil.RangeUtils;

import ranges.IntRange;
import ranges.IntRangeIterator;

public final class AnimationValues implements IndexedAnimations {
    public final int kind;
    public final Object value;

    public AnimationValues(float f, float f2, AnimationVector animationVector) {
        this.kind = 0;
        // Indices run from 0 up to, but not including, the vector size; each spring takes its
        // third argument from the matching component.
        IntRange range = RangeUtils.until(0, animationVector.size());
        ArrayList arrayList = new ArrayList(CollectionUtils.collectionSizeOrDefault(range));
        IntRangeIterator it = range.iterator();
        while (it.hasNext) {
            arrayList.add(new SpringSpec(f, f2, animationVector.get(it.nextInt())));
        }
        this.value = arrayList;
    }

    @Override
    public final FloatAnimationSpec itemAt(int i) {
        switch (this.kind) {
            case 0:
                // The index must be below the vector size used at construction, or List.get
                // throws.
                return (SpringSpec) ((List) this.value).get(i);
            case 1:
                // Kinds 1 and 2 ignore the index and return the same spec for every item.
                return (SpringSpec) this.value;
            default:
                return (FloatAnimationSpec) this.value;
        }
    }

    public AnimationValues(float f, float f2) {
        this.kind = 1;
        this.value = new SpringSpec(f, f2, 0.01f);
    }

    public AnimationValues(FloatAnimationSpec animationSpec) {
        this.kind = 2;
        this.value = animationSpec;
    }
}
