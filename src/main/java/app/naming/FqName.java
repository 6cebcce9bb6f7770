/*
 * A dotted fully qualified name that wraps an FqNameUnsafe, which holds the string and its lazily
 * parsed parts. parent() caches its result in the transient parent field and builds it from the
 * wrapped name's parent, parsing the string only when needed. The root name, an empty string, has
 * no parent, and asking for it throws. Equality and hashing use only the string, so the cached
 * parent plays no part in them.
 */
package app.naming;

public final class FqName {
    public static final FqName ROOT = new FqName("");
    public final FqNameUnsafe unsafe;
    public transient FqName parent;

    public FqName(String fqName) {
        this.unsafe = new FqNameUnsafe(fqName, this);
    }

    public static FqName topLevel(Name shortName) {
        FqNameUnsafe parent = ROOT.unsafe;
        // The new unsafe name already knows its parent (the root) and its short name, so neither
        // needs parsing later.
        return new FqName(new FqNameUnsafe(shortName.identifier, parent, shortName));
    }

    public final FqName child(Name name) {
        // The child records this instance as its parent, so parent() on the child returns it
        // without parsing.
        return new FqName(this.unsafe.child(name), this);
    }

    public final boolean isRoot() {
        return this.unsafe.fqName.isEmpty();
    }

    public final FqName parent() {
        FqName parent = this.parent;
        if (parent != null) {
            return parent;
        }
        if (isRoot()) {
            throw new IllegalStateException("root");
        }
        FqNameUnsafe fqNameUnsafe = this.unsafe;
        FqNameUnsafe parentUnsafe = fqNameUnsafe.parent;
        if (parentUnsafe == null) {
            if (fqNameUnsafe.fqName.isEmpty()) {
                throw new IllegalStateException("root");
            }
            fqNameUnsafe.initParentAndShortName();
            parentUnsafe = fqNameUnsafe.parent;
        }
        FqName fqName = new FqName(parentUnsafe);
        this.parent = fqName;
        return fqName;
    }

    public final boolean startsWith(Name segment) {
        String str = this.unsafe.fqName;
        // 46 is '.'; the first segment runs up to the first dot, or to the end when there is none.
        int indexOf = str.indexOf(46);
        if (str.isEmpty()) {
            return false;
        }
        if (indexOf == -1) {
            indexOf = str.length();
        }
        // For "a.b.c" and the segment "a", the first dot is at 1, which matches the length 1 and
        // the region, so the result is true; "ab" fails on length.
        return indexOf == segment.identifier.length() && str.regionMatches(0, segment.identifier, 0, indexOf);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FqName)) {
            return false;
        }
        return this.unsafe.equals(((FqName) obj).unsafe);
    }

    public final int hashCode() {
        return this.unsafe.fqName.hashCode();
    }

    public final String toString() {
        return this.unsafe.toString();
    }

    public FqName(FqNameUnsafe fqName) {
        this.unsafe = fqName;
    }

    public FqName(FqNameUnsafe unsafe, FqName parent) {
        this.unsafe = unsafe;
        this.parent = parent;
    }
}
