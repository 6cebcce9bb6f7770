/*
 * Binds a NavController and a model into a no-argument function that opens the model's screen via
 * SwitchComposables.navigateToModel. Every branch of navigate makes that same call, so the kind
 * passed in does not change what happens; invoke runs navigate and returns Unit.
 */
package app.home2;

import androidx.navigation.NavController;

import com.cyvoro.vod.domain.models.BaseModel;

import screens.SwitchComposables;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

// Opens the screen of the given model.

public final class BaseModelClickAction extends Lambda implements Function0 {

    private final int kind;
    private final BaseModel baseModel;

     /**
      * Any int is accepted; values other than 0, 1 and 2, e.g. -1, fall to the default branch with
      * the same call.
      */
     public BaseModelClickAction(NavController navigator, BaseModel baseModel, int kind) {
            super(0);
            this.kind = kind;
            this.navigator = navigator;
            this.baseModel = baseModel;
    }

    private final NavController navigator;

    /**
     * Public, so callers can navigate directly without going through invoke and its Unit result.
     */
    public final void navigate() {
        int kind = this.kind;
        BaseModel model = this.baseModel;
        switch (kind) {
            case 0:
                SwitchComposables.navigateToModel(this.navigator, model);
               break;
            case 1:
                SwitchComposables.navigateToModel(this.navigator, model);
                break;
            case 2:
                SwitchComposables.navigateToModel(this.navigator, model);
                break;
                default:
                    SwitchComposables.navigateToModel(this.navigator, model);
        }

    }

    @Override
    public Object invoke() {
        Unit unit = Unit.INSTANCE;
            switch (this.kind) {
                case 0:
                    navigate();
                   break;
                case 1:
                    navigate();
                    break;
                case 2:
                    navigate();
                    break;
                    default:
                        navigate();
            }

            return unit;
    }
}
