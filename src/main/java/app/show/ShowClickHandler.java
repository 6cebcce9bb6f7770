package app.show;

import com.cyvoro.vod.domain.models.ShowModel;

import core.UnitValue;

import functions.Factory;

import functions.Function1Type;

import lambdas.Lambda;

/**
 * Zero-argument callback that hands the captured show to the captured click function; classId
 * picks the switch branch, but every branch does the same thing.
 */
public final class ShowClickHandler extends Lambda implements Factory {
    public final int classId;
    public final Function1Type $onClick;
    public final ShowModel $show;

    public ShowClickHandler(Function1Type function1Type, ShowModel showModel, int i) {
        super(0);
        this.classId = i;
        this.$onClick = function1Type;
        this.$show = showModel;
    }

    @Override
    public final Object invoke() {
        // The result is always the shared unit instance, whether or not a callback ran.
        UnitValue unitValue = UnitValue.INSTANCE;
        Function1Type function1Type = this.$onClick;
        ShowModel showModel = this.$show;
        int i = this.classId;
        int i2 = i;
        // Every variant hands the show to the click callback, if one is set.
        switch (i2) {
            case 0:
                switch (i2) {
                    case 0:
                        // A null callback is allowed; the click is then silently ignored and no
                        // exception is raised.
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
