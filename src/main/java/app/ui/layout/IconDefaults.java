/*
 * Icon defaults: a static composition local seeded with ShapeValues.DEFAULT, and a long size
 * computed from 48 and 48.
 */
package app.ui.layout;

public abstract class IconDefaults {

    public static final androidx.compose.runtime.ProvidableCompositionLocal defaultShape = new androidx.compose.runtime.StaticProvidableCompositionLocal(ShapeValues.DEFAULT);
    public static final long defaultSize =
            ob.f_2.c(48, 48);

}
