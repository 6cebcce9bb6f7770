/*
 * Identifies a class by three fields: a package FqName, a class path relative to that package, and
 * a local flag. Nested classes are made by extending relativeClassName with a child segment. Outer
 * classes are made by cutting its last segment. asString joins the package, with its dots turned
 * into slashes, to the relative name using a slash. Equality and hashing cover all three fields.
 */
package app.naming;

public final class ClassId {
    public final FqName packageFqName;
    public final FqName relativeClassName;
    public final boolean local;

    public ClassId(FqName packageFqName, FqName relativeClassName, boolean local) {
        this.packageFqName = packageFqName;
        this.relativeClassName = relativeClassName;
        this.local = local;
    }

    public static ClassId topLevel(FqName topLevelFqName) {
        // The parent becomes the package and the short name the relative name; for example, a.b.C
        // gives package a.b and class C, not local.
        return new ClassId(topLevelFqName.parent(), topLevelFqName.unsafe.getShortName());
    }

    public final FqName asSingleFqName() {
        if (this.packageFqName.isRoot()) {
            // In the root package the relative name alone is the full name.
            return this.relativeClassName;
        }
        return new FqName(this.packageFqName.unsafe.fqName + "." + this.relativeClassName.unsafe.fqName);
    }

    public final String asString() {
        if (this.packageFqName.isRoot()) {
            return this.relativeClassName.unsafe.fqName;
        }
        String fqName = this.packageFqName.unsafe.fqName;
        // Package a.b with class C.D gives "a/b/C.D"; only the package's dots become slashes.
        return fqName.replace('.', '/') + "/" + this.relativeClassName.unsafe.fqName;
    }

    public final ClassId createNestedClassId(Name name) {
        FqName child = this.relativeClassName.child(name);
        return new ClassId(this.packageFqName, child, this.local);
    }

    public final ClassId getOuterClassId() {
        FqName parent = this.relativeClassName.parent();
        if (parent.isRoot()) {
            // A top-level class has no outer class, so null is returned.
            return null;
        }
        return new ClassId(this.packageFqName, parent, this.local);
    }

    public final Name getShortClassName() {
        return this.relativeClassName.unsafe.getShortName();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && ClassId.class == obj.getClass()) {
            ClassId classId = (ClassId) obj;
            if (this.packageFqName.equals(classId.packageFqName) && this.relativeClassName.equals(classId.relativeClassName) && this.local == classId.local) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        return Boolean.valueOf(this.local).hashCode() + ((this.relativeClassName.hashCode() + (this.packageFqName.hashCode() * 31)) * 31);
    }

    public final String toString() {
        // A class in the root package prints with a leading slash, for example "/C".
        return this.packageFqName.isRoot() ? "/" + asString() : asString();
    }

    public ClassId(FqName packageFqName, Name topLevelName) {
        this(packageFqName, FqName.topLevel(topLevelName), false);
    }
}
