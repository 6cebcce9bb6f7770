/*
 * A name segment that is either a plain identifier or a special name, which must start with '<'.
 * guess picks the kind from that first character, and special rejects anything else. Equality and
 * hashing cover both the flag and the text, so an identifier and a special name with the same text
 * are different. compareTo looks only at the text.
 */
package app.naming;

public final class Name implements Comparable {
    public final boolean isSpecial;

    public final String identifier;

    public Name(String identifier, boolean isSpecial) {
        this.identifier = identifier;
        this.isSpecial = isSpecial;
    }

    public static Name guess(String name) {
        if (name.startsWith("<")) {
            return special(name);
        }
        return identifier(name);
    }

    public static Name identifier(String name) {
        return new Name(name, false);
    }

    public static boolean isValidIdentifier(String name) {
        // Rejects an empty string, any name starting with '<', and any name containing '.' or '/';
        // for example, "a.b" is not valid.
        return (name.isEmpty() || name.startsWith("<") || name.contains(".") || name.contains("/")) ? false : true;
    }

    public static Name special(String name) {
        if (name.startsWith("<")) {
            return new Name(name, true);
        }
        throw new IllegalArgumentException("special name must start with '<': ".concat(name));
    }

    public final String getIdentifier() {
        if (!this.isSpecial) {
            return this.identifier;
        }
        // A special name has no identifier form, so asking for one throws.
        throw new IllegalStateException("not identifier: " + this);
    }

    @Override
    public final int compareTo(Object other) {
        Name otherName = (Name) other;
        return this.identifier.compareTo(otherName.identifier);
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Name)) {
            return false;
        }
        Name name = (Name) other;
        return this.isSpecial == name.isSpecial && this.identifier.equals(name.identifier);
    }

    public final int hashCode() {
        return (this.isSpecial ? 1 : 0) + (this.identifier.hashCode() * 31);
    }

    public final String toString() {
        return this.identifier;
    }
}
