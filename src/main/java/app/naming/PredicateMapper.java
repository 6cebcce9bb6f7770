/*
 * A single Function1Type whose behaviour is chosen by kind. Kind 0 parses a string with
 * Name.guess. Kinds 1 and 2 cast the input to MappedValue. Kind 3 calls a LazyEntry's supplier.
 * Any other kind returns whether an FqName differs from the excluded built-in name.
 */
package app.naming;

import builtins.BuiltInNames;

import functions.Function1Type;

import lazy.LazyEntry;

import mapped.MappedValue;

public final class PredicateMapper implements Function1Type {
    public final int kind;

    public PredicateMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object input) {
        switch (this.kind) {
            case 0:
                return Name.guess((String) input);
            case 1:
                return (MappedValue) input;
            case 2:
                return (MappedValue) input;
            case 3:
                return ((LazyEntry) input).supplier.invoke();
            default:
                return !((FqName) input).equals(BuiltInNames.names.excludedFqName);
        }
    }
}
