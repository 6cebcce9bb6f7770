/*
 * Offers one shared ExoColor that is built when this class initializes. The static block then
 * repeats the constructor's ColorKt.Color calls and throws their results away, so it changes
 * nothing this class stores.
 */
package app.theme;

import androidx.compose.ui.graphics.ColorKt;
import k1.ProfileViewModel;

public abstract class ExoColors {

    /**
     * Assigned before the static block runs, because Java runs static initializers in source
     * order.
     */
    public static final ExoColor defaults = new ExoColor();

    static {
        ColorKt.Color(4292094249L);
        ColorKt.Color(4292094249L);
        ColorKt.Color(4279506720L);
        ColorKt.Color(4294967295L);
        ColorKt.Color(4283190869L);
        ColorKt.Color(0);
        ColorKt.Color(4278190080L);
        ColorKt.Color(4278190080L);
        ColorKt.Color(4294967295L);
        ColorKt.Color(4294967295L);
        ProfileViewModel.withAlpha(ColorKt.Color(4294967295L), 0.5f);
        ColorKt.Color(4280163870L);
        ColorKt.Color(4280821815L);
        ColorKt.Color(4285888377L);
        ColorKt.Color(4279045389L);
        ColorKt.Color(4294901502L);
        ColorKt.Color(4286690303L);
        ColorKt.Color(4283716692L);
        ColorKt.Color(4289769651L);
        ColorKt.Color(4279045389L);
        ColorKt.Color(4278322447L);
        ColorKt.Color(4281084972L);
        ColorKt.Color(4292993506L);
        ColorKt.Color(4280492835L);
        ColorKt.Color(4285822068L);
    }
}
