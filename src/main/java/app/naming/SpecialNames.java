/*
 * Shared constant names built once during static initialisation: a special name for when no name
 * is provided, the identifier Companion, and a fixed plain identifier.
 */
package app.naming;

public abstract class SpecialNames {
    public static final Name NO_NAME_PROVIDED = Name.special("<no name provided>");
    public static final Name COMPANION_NAME;
    public static final Name NO_NAME_IN_PSI;

    static {
        Name.special("<root package>");
        COMPANION_NAME = Name.identifier("Companion");
        NO_NAME_IN_PSI = Name.identifier("no_name_in_PSI_3d19d79d_1ba9_4cd0_b7f5_b46aa3cd5d40");
    }
}
