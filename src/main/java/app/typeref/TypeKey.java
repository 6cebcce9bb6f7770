/*
 * Hashable key for a Java reflection Type, normalized with Gson's $Gson$Types so that equivalent
 * type objects compare and hash alike; it also keeps the raw class of that type.
 */
package app.typeref;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.Type;
import java.util.Objects;

public class TypeKey<T> {
    public final int cachedHash;
    public final Type type;
    public final Class rawType;

    public TypeKey(Type type) {
        super();
        // A null type throws NullPointerException before canonicalizing.
        Objects.requireNonNull(type);
        Type type_ = $Gson$Types.canonicalize(type);
        this.type = type_;
        Class<?> rawType = $Gson$Types.getRawType(type_);
        this.rawType = rawType;
        // The hash is computed once from the canonical type and reused by hashCode.
        this.cachedHash = this.type.hashCode();
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof TypeKey && $Gson$Types.equals(this.type, ((TypeKey) o).type);
    }

    @Override
    public final int hashCode() {
        return this.cachedHash;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(this.type);
    }
}
