/*
 * Supplies default theme values when invoked: kind 0 returns ExoColors.defaults, and any other
 * kind returns ExoDimensHolder.defaultDimens. Two shared instances cover both cases.
 */
package app.theme;

import kotlin.jvm.internal.Lambda;

public final class SupplierFactory extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final SupplierFactory firstSupplier = new SupplierFactory(0);
    public static final SupplierFactory secondSupplier = new SupplierFactory(1);
    public final int kind;

    public SupplierFactory(int kind) {
        super(0);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0: {
                return ExoColors.defaults;
            }
            default: {
                return ExoDimensHolder.defaultDimens;
            }
        }
    }
}
