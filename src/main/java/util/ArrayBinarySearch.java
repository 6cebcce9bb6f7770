/*
 * Binary-searches a sorted prefix of an int or long array and returns either a match index or an
 * encoded insertion point. Also keeps shared empty arrays.
 */
package util;

import kotlin.jvm.internal.Intrinsics;

public abstract class ArrayBinarySearch {

    // Returns the index of value within the first size elements, or the bitwise complement of its insertion point.
    public static final int binarySearchInt(int size, int value, int[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        int high = size - 1;
        int low = 0;
        while (low <= high) {
            // The unsigned shift halves the sum even when low + high overflows int.
            int mid = (low + high) >>> 1;
            int midValue = array[mid];
            if (midValue < value) {
                low = mid + 1;
            } else if (midValue <= value) {
                return mid;
            } else {
                high = mid - 1;
            }
        }
        // Example: searching 4 in [1, 3, 5] with size 3 ends with low 2 and returns ~2 = -3; -(-3)
        // - 1 = 2 is where 4 would go. With size 0 it returns -1.
        return ~low;
    }

    /**
     * Same search over longs, including the encoded insertion point; note that array comes first
     * here, unlike binarySearchInt.
     */
    public static final int binarySearchLong(long[] array, int size, long value) {
        Intrinsics.checkNotNullParameter(array, "array");
        int high = size - 1;
        int low = 0;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            long midValue = array[mid];
            if (midValue < value) {
                low = mid + 1;
            } else if (midValue <= value) {
                return mid;
            } else {
                high = mid - 1;
            }
        }
        return ~low;
    }

    /**
     * Shared zero-length arrays that callers can reuse instead of allocating new empty ones.
     */
    public static final int EMPTY_INTS[] = new int[0];

    public static final long EMPTY_LONGS[] = new long[0];

    public static final Object EMPTY_OBJECTS[] = new Object[0];
}
