/*
 * Declares one test of whether two compared values count as equal.
 */
package equality;

import values.ComparedValue;

public interface EqualityChecker {
    boolean areEqual(ComparedValue first, ComparedValue second);
}
