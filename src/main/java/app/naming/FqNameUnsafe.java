/*
 * Holds the raw dotted string of a name that may contain special segments, and caches derived
 * parts in transient fields: the parent, the short name and a safe FqName wrapper.
 * initParentAndShortName splits the string at its last dot on demand. child and the three-argument
 * constructor fill those caches up front. toSafe and the FqName constructors link the two classes
 * in both directions. Equality and hashing use only the string.
 */
package app.naming;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.jvm.functions.Function1;

public final class FqNameUnsafe {
    /**
     * toString shows this instead of an empty string.
     */
    public static final Name ROOT_NAME = Name.special("<root>");

    public static final Pattern DOT_PATTERN = Pattern.compile("\\.");
    public static final Function1<String, Name> SEGMENT_MAPPER = Name::guess;
    public final String fqName;
    public transient FqName cachedFqName;
    public transient FqNameUnsafe parent;
    public transient Name shortName;

    public FqNameUnsafe(String fqName) {
        this.fqName = fqName;
    }

    public final FqNameUnsafe child(Name name) {
        String str = this.fqName;
        String identifier = name.identifier;
        if (str.isEmpty()) {
            // Children of the root get no leading dot; otherwise a.b plus c gives a.b.c.
            return new FqNameUnsafe(identifier, this, name);
        }
        return new FqNameUnsafe(str + "." + identifier, this, name);
    }

    public final void initParentAndShortName() {
        String str = this.fqName;
        // For "a.b.c" the last dot is at 3, giving short name c and parent "a.b"; a name without a
        // dot gets the shared root as its parent.
        int lastDot = str.lastIndexOf(46);
        if (lastDot >= 0) {
            this.shortName = Name.guess(str.substring(lastDot + 1));
            this.parent = new FqNameUnsafe(str.substring(0, lastDot));
        } else {
            this.shortName = Name.guess(str);
            this.parent = FqName.ROOT.unsafe;
        }
    }

    public final boolean isSafe() {
        // A name containing '<' is special unless a safe form is already cached.
        if (this.cachedFqName == null && this.fqName.indexOf(60) >= 0) {
            return false;
        }
        return true;
    }

    public final List pathSegments() {
        String str = this.fqName;
        if (str.isEmpty()) {
            // The empty-string check matters because splitting "" yields one empty segment rather
            // than none.
            return Collections.emptyList();
        }
        String[] segments = DOT_PATTERN.split(str);
        // Each segment becomes a Name through Name.guess.
        Function1 transform = SEGMENT_MAPPER;
        ArrayList arrayList = new ArrayList(segments.length);
        for (String segment : segments) {
            arrayList.add(transform.invoke(segment));
        }
        return arrayList;
    }

    public final Name getShortName() {
        Name name = this.shortName;
        if (name != null) {
            return name;
        }
        if (this.fqName.isEmpty()) {
            // The root has no short name, so an empty string throws instead of being parsed.
            throw new IllegalStateException("root");
        }
        initParentAndShortName();
        return this.shortName;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FqNameUnsafe)) {
            return false;
        }
        return this.fqName.equals(((FqNameUnsafe) obj).fqName);
    }

    public final FqName toSafe() {
        FqName fqName = this.cachedFqName;
        if (fqName != null) {
            return fqName;
        }
        // The wrapper is cached, so later calls return the same FqName instance.
        FqName safe = new FqName(this);
        this.cachedFqName = safe;
        return safe;
    }

    public final int hashCode() {
        return this.fqName.hashCode();
    }

    public final String toString() {
        String str = this.fqName;
        return str.isEmpty() ? ROOT_NAME.identifier : str;
    }

    public FqNameUnsafe(String fqName, FqName cachedFqName) {
        this.fqName = fqName;
        this.cachedFqName = cachedFqName;
    }

    public FqNameUnsafe(String fqName, FqNameUnsafe parent, Name shortName) {
        this.fqName = fqName;
        this.parent = parent;
        this.shortName = shortName;
    }
}
