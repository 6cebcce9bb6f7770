/*
 * Counts two values as equivalent when they are equal or when the wrapped EqualityChecker accepts
 * them.
 */
package equality;

import rules.EqualityRule;

import values.ComparedValue;

public final class CompositeEqualityChecker extends EqualityRule {
    public final EqualityChecker checker;

    public CompositeEqualityChecker(EqualityChecker equalityChecker) {
        super(7);
        this.checker = equalityChecker;
    }

    @Override // rules.EqualityRule
    public final boolean isEquivalent(ComparedValue first, ComparedValue second) {
        // The checker is consulted only when equals returns false.
        return first.equals(second) || this.checker.areEqual(first, second);
    }
}
