/*
 * Captures a PIN string, three click callbacks, two colours and the two int masks. Each invoke
 * replays them in the same order to com.android.manifmerger.b_2.a with the composer it receives.
 * The stored $$changed gets its lowest bit set before passing through s0.u_2.H, and $$default is
 * passed as stored.
 */
package app.ui2;

public final class PinFieldWrapper extends mi.k_2 implements li.n_2 {
    public final int $$changed;
    public final int $$default;
    public final long $colorA;
    public final long $colorB;
    public final li.a_2 $onBack;
    public final li.a_2 $onCancel;
    public final li.a_2 $onNext;
    public final String $pin;

    public PinFieldWrapper(String pin, li.a_2 onCancel, li.a_2 onBack, li.a_2 onNext, long colorA, long colorB, int changed, int defaults) {
        super(2);
        this.$pin = pin;
        this.$onCancel = onCancel;
        this.$onBack = onBack;
        this.$onNext = onNext;
        this.$colorA = colorA;
        this.$colorB = colorB;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composerProvider, Object changedArg) {
        ((Number) changedArg).intValue();
        String pin = this.$pin;
        li.a_2 onCancel = this.$onCancel;
        li.a_2 onBack = this.$onBack;
        li.a_2 onNext = this.$onNext;
        long colorA = this.$colorA;
        long colorB = this.$colorB;
        int changed = this.$$changed;
        int defaults = this.$$default;
        // The values are the ones captured at construction. For example, a stored changed of 0
        // reaches s0.u_2.H as 1.
        com.android.manifmerger.b_2.a(pin, onCancel, onBack, onNext, colorA, colorB, (androidx.compose.runtime.Composer) composerProvider, s0.u_2.H(changed | 1), defaults);
        return zh.q_2.a;
    }
}
