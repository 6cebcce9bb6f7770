/*
 * Maps single values for animation code, with kind choosing the mapping. The mappings are integer
 * identity, zero or negated-half integers, boolean unboxing, color to a four-component vector, a
 * color converter, transform origin to and from a two-component vector, zero sizes, and default
 * animation specs. Preset instances are held as constants. invoke dispatches on kind and routes
 * the integer kinds through computeValue.
 */
package app.cast.ui;

import androidx.compose.animation.EnterExitTransitionKt;
import animation.AnimationSpecs;
import animation.AnimationVector2D;
import animation.AnimationVector4D;
import animation.TransitionSegment;
import animation.TwoWayConverter;
import androidx.compose.ui.graphics.colorspace.ColorSpace;
import androidx.compose.ui.graphics.colorspace.ColorSpaces;
import androidx.compose.ui.unit.IntSizeKt;
import converters.IndexedLambda;
import functions.Function1Type;
import geometry.IntSize;
import graphics.Color;
import graphics.TransformOrigin;
import kotlin.jvm.internal.Lambda;

public final class IntMapper extends Lambda implements Function1Type {
    /**
     * Each constant's behavior comes from its kind number alone. For example, kind 7 yields a
     * spring spec and kinds 9 and 11 map any integer to 0.
     */
    public static final IntMapper IDENTITY = new IntMapper(0);
    public static final IntMapper IDENTITY_ALT = new IntMapper(1);
    public static final IntMapper UNBOX_BOOLEAN = new IntMapper(2);
    public static final IntMapper TRANSFORM_ENTRY = new IntMapper(3);
    public static final IntMapper TRANSFORM_ENTRY_ALT = new IntMapper(4);
    public static final IntMapper TRANSFORM_SHAPE = new IntMapper(5);
    public static final IntMapper TRANSFORM_SHAPE_ALT = new IntMapper(6);
    public static final IntMapper TRANSFORM_SIZE = new IntMapper(7);
    public static final IntMapper TRANSFORM_SIZE_ALT = new IntMapper(8);
    public static final IntMapper TRANSFORM_OFFSET_SRC = new IntMapper(9);
    public static final IntMapper TRANSFORM_OFFSET = new IntMapper(10);
    public static final IntMapper TRANSFORM_INT = new IntMapper(11);
    public static final IntMapper TRANSFORM_NEGATE = new IntMapper(15);

    public final int kind;

    public IntMapper(int kind) {
        super(1);
        this.kind = kind;
    }

    /**
     * Kinds 0 and 1 return the input, and 9 and 11 return 0. Every other kind returns the negated
     * half, truncated toward zero: 7 gives -3, and -5 gives 2.
     */
    public final Integer computeValue(int i) {
        switch (kind) {
            case 0:
            case 1:
                return Integer.valueOf(i);
            case 9:
            case 11:
                return 0;
            case 12:
                return -i / 2;
            case 13:
                return -i / 2;
            case 15:
                return -i / 2;
            default:
                return -i / 2;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
            case 1:
                return computeValue(((Number) obj).intValue());
            case 2:
                return ((Boolean) obj).booleanValue();
            case 3: {
                // The color is converted to Oklab before its channels are read. The vector stores
                // alpha first, then the three channel values.
                long j = Color.convert(Color.unbox(obj), ColorSpaces.INSTANCE.getOklab());
                float red = Color.getRed(j);
                float green = Color.getGreen(j);
                float blue = Color.getBlue(j);
                float alpha = Color.getAlpha(j);
                return new AnimationVector4D(alpha, red, green, blue);
            }
            case 4: {
                ColorSpace colorSpace = (ColorSpace) obj;
                IntMapper intMapper = TRANSFORM_ENTRY;
                // Pairs kind 3 as the forward mapping with an indexed lambda over the given color
                // space as the reverse.
                return new TwoWayConverter(intMapper, new IndexedLambda(colorSpace, 2));
            }
            case 5: {
                long j = TransformOrigin.unbox(obj);
                // The packed long holds two float bit patterns, high 32 bits first and low 32 bits
                // second. Kind 6 packs them back in the same order, so the two mappings mirror
                // each other.
                return new AnimationVector2D(Float.intBitsToFloat((int) (j >> 32)), Float.intBitsToFloat((int) (j & 4294967295L)));
            }
            case 6: {
                AnimationVector2D vector = (AnimationVector2D) obj;
                return TransformOrigin.box((((long) Float.floatToRawIntBits(vector.v1)) << 32) | (Float.floatToRawIntBits(vector.v2) & 4294967295L));
            }
            case 7: {
                TransitionSegment segment = (TransitionSegment) obj;
                switch (kind) {
                    case 7:
                        return AnimationSpecs.spring(0.0f, null, 7);
                    default:
                        return EnterExitTransitionKt.DefaultOffsetAnimationSpec;
                }
            }
            case 8: {
                // The input is unboxed but not used; kinds 8 and 10 return a zero size for any
                // input.
                long j2 = IntSize.unbox(obj);
                return IntSize.box(IntSizeKt.IntSize(0, 0));
            }
            case 9: {
                return computeValue(((Number) obj).intValue());
            }
            case 10: {
                long j3 = IntSize.unbox(obj);
                return IntSize.box(IntSizeKt.IntSize(0, 0));
            }
            case 11:
                return computeValue(((Number) obj).intValue());
            case 12:
                return computeValue(((Number) obj).intValue());
            case 13:
                return computeValue(((Number) obj).intValue());
            case 14:
            case 15:
                return computeValue(((Number) obj).intValue());
            // Unlisted kinds land here. Since kind is never 7 at this point, the
            // result is always the default offset spec.
            default: {
                TransitionSegment segment = (TransitionSegment) obj;
                switch (kind) {
                    case 7:
                        return AnimationSpecs.spring(0.0f, null, 7);
                    default:
                        return EnterExitTransitionKt.DefaultOffsetAnimationSpec;
                }
            }
        }
    }
}
