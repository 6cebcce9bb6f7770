/*
 * Turns a ClassId into a binary class name and loads it through the held ClassLoader, wrapping the
 * result either as a ReflectedClass or as a ClassLookupResult. Both methods build the name the
 * same way: the dots in the relative name become '$', and a package name is put in front unless
 * the package is root. Nothing is cached; each call loads the class again.
 */
package reflect;

import app.channels.Intrinsics;

import app.naming.ClassId;

import app.naming.FqName;

import session.ClassLookups;

import structure.ReflectedClass;

import lookup.ClassLookupResult;

public final class ClassResolver {

    public final ClassLoader loader;

    public ClassResolver(ClassLoader classLoader) {
        this.loader = classLoader;
    }

    /**
     * For example, package a.b with relative name Outer.Inner gives a.b.Outer$Inner, and a root
     * package gives just Outer$Inner.
     */
    public ReflectedClass resolveClass(ClassId classId) {
        String className;
        String str = classId.relativeClassName.unsafe.value;
        Intrinsics.requireNotNullMessage(str, "classId.relativeClassName.asString()");
        // Nested classes are separated by '$' in binary class names
        String strReplace = str.replace('.', '$');
        Intrinsics.requireNotNullFormatted(strReplace, "replace(...)");
        FqName fqName = classId.packageFqName;
        Intrinsics.requireNotNullMessage(fqName, "packageFqName");
        // A root package has no prefix, so no leading dot is added.
        if (fqName.isRoot()) {
            className = strReplace;
        } else {
            className = fqName.unsafe.value + "." + strReplace;
        }
        // A class that cannot be loaded comes back null here, and the method then returns null
        // too.
        Class clazz = loading.ClassLoaders.tryLoadClass(this.loader, className);
        if (clazz != null) {
            return new ReflectedClass(clazz);
        }
        return null;
    }

    /**
     * Builds the name as resolveClass does, but checks classId for null first and returns the
     * loaded class as a ClassLookupResult.
     */
    public ClassLookupResult resolveKotlinClass(ClassId classId) {
        String className;
        Intrinsics.requireArgumentNotNull(classId, "classId");
        String str = classId.relativeClassName.unsafe.value;
        Intrinsics.requireNotNullMessage(str, "relativeClassName.asString()");
        String strReplace = str.replace('.', '$');
        Intrinsics.requireNotNullFormatted(strReplace, "replace(...)");
        FqName fqName = classId.packageFqName;
        Intrinsics.requireNotNullMessage(fqName, "packageFqName");
        if (fqName.isRoot()) {
            className = strReplace;
        } else {
            // Here the package name is joined through its string form rather than through
            // unsafe.value.
            className = fqName + "." + strReplace;
        }
        Class clazz = loading.ClassLoaders.tryLoadClass(this.loader, className);
        if (clazz != null) {
            return ClassLookups.fromClass(clazz);
        }
        return null;
    }
}
