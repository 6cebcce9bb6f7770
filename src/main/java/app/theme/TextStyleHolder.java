/*
 * Declares two static composition locals whose defaults come from SupplierFactory. Despite their
 * names, firstStyle defaults to the shared ExoDimens and secondStyle defaults to
 * ExoColors.defaults. Each supplier runs only when no provider sits above the reader.
 */
package app.theme;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.StaticProvidableCompositionLocal;

public abstract class TextStyleHolder {
    public static final ProvidableCompositionLocal firstStyle;
    public static final ProvidableCompositionLocal secondStyle;

    static {
        firstStyle = new StaticProvidableCompositionLocal(SupplierFactory.secondSupplier);
        secondStyle = new StaticProvidableCompositionLocal(SupplierFactory.firstSupplier);
    }

    public static final ProvidableCompositionLocal getSecondStyle() {
        return TextStyleHolder.secondStyle;
    }

    public static final ProvidableCompositionLocal getFirstStyle() {
        return TextStyleHolder.firstStyle;
    }
}
