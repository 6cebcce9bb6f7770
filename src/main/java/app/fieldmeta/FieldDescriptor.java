/*
 * Immutable value pairing a field name with a raw properties map. Two descriptors are equal when
 * both the name and the map are equal, and the hash is built from the same two parts so it agrees
 * with equals.
 */
package app.fieldmeta;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
    public final String name;
    public final Map properties;

    /**
     * Neither argument is checked, yet equals, hashCode and toString dereference both, so a null
     * name or map makes them throw.
     */
    public FieldDescriptor(String name, Map properties) {
        super();
        this.name = name;
        this.properties = properties;
    }

    public static FieldDescriptor withName(String s) {
        Map emptyMap = Collections.emptyMap();
        return new FieldDescriptor(s, emptyMap);
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (!(object instanceof FieldDescriptor)) {
                return false;
            }
            FieldDescriptor other = (FieldDescriptor) object;
            if (!this.name.equals(other.name)) {
                return false;
            }
            if (!this.properties.equals(other.properties)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.properties.hashCode() + this.name.hashCode() * 31;
    }

    @Override
    public final String toString() {
        // Only the map's values are printed, not its keys.
        return "FieldDescriptor{name=" + this.name + ", properties=" + this.properties.values() + "}";
    }
}
