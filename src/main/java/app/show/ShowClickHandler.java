/*
 * Wraps a nullable one-argument click callback and a ShowModel into a zero-argument Kotlin
 * function, so code that holds only a no-argument action can fire the click for the captured show.
 * The constructor stores the callback, the show and classId once, and invoke reads them back,
 * calls the callback with the show and returns Unit.
 */
package app.show;

import com.cyvoro.vod.domain.models.ShowModel;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ShowClickHandler extends Lambda implements Function0 {
    /**
     * Picks the branch taken in invoke, but any value, such as 0 or 3, ends in the same callback
     * call.
     */
    public final int classId;
    public final Function1 $onClick;
    public final ShowModel $show;

    public ShowClickHandler(Function1 function1Type, ShowModel showModel, int i) {
        // Arity 0 matches Function0, since invoke takes no arguments.
        super(0);
        this.classId = i;
        this.$onClick = function1Type;
        this.$show = showModel;
    }

    @Override
    public final Object invoke() {
        Unit unitValue = Unit.INSTANCE;
        Function1 function1Type = this.$onClick;
        ShowModel showModel = this.$show;
        int i = this.classId;
        int i2 = i;
        // Every variant hands the show to the click callback, if one is set.
        switch (i2) {
            case 0:
                switch (i2) {
                    case 0:
                        // When the callback is null nothing is called, and invoke still returns
                        // Unit.
                        if (function1Type != null) {
                            function1Type.invoke(showModel);
                        }
                        break;
                    default:
                        if (function1Type != null) {
                            function1Type.invoke(showModel);
                            break;
                        }
                        break;
                }
                break;
            default:
                switch (i2) {
                    case 0:
                        if (function1Type != null) {
                            function1Type.invoke(showModel);
                            break;
                        }
                        break;
                    default:
                        if (function1Type != null) {
                            function1Type.invoke(showModel);
                            break;
                        }
                        break;
                }
        }
        return unitValue;
    }
}
