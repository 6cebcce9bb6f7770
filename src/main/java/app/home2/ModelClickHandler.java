/*
 * Handles a click on a cast or show item: invoke receives the clicked item, checks its type by
 * casting it, then opens the screen of the model captured at construction via
 * SwitchComposables.navigateToModel. The constructor's kind chooses the expected type: 0 and 2
 * expect a CastModel, while 1 and every other value expect a ShowModel. The clicked item is not
 * passed on, so every call on one instance opens the same screen.
 */
package app.home2;

import androidx.navigation.NavController;

import com.cyvoro.vod.domain.models.BaseModel;
import com.cyvoro.vod.domain.models.CastModel;
import com.cyvoro.vod.domain.models.ShowModel;

import screens.SwitchComposables;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

// Opens the screen of the given model when a cast or show item is clicked.

public final class ModelClickHandler extends Lambda implements Function1 {


    /**
     * Decides only which cast runs; each branch ends in the same navigation call.
     */
    private final int kind;
    private final BaseModel baseModel;
    @Override
    public Object invoke(Object item) {
        Unit unit = Unit.INSTANCE;
       int kind = this.kind;
       CastModel cast;
       ShowModel show;
       BaseModel baseModel;
       NavController navigator;
        switch (kind) {
            case 0:
                // A non-null item of another type throws ClassCastException here, so no navigation
                // happens; a null item passes the cast.
                cast =(CastModel) item;
                baseModel = this.baseModel;
                // Here kind is 0, so the inner case 0 runs; the inner default would make the same
                // call anyway.
                switch (kind) {
                    case 0:
                        navigator = this.navigator;
                        SwitchComposables.navigateToModel(navigator, baseModel);

                        break;
                    default:
                    navigator = this.navigator;
                    SwitchComposables.navigateToModel(navigator, baseModel);
                        break;
                }
                 break;
            case 1:
               show = (ShowModel) item;
                baseModel = this.baseModel;
                switch (kind) {
                    case 1:
                        navigator = this.navigator;
                        SwitchComposables.navigateToModel(navigator, baseModel);
                        break;
                    default:
                        navigator = this.navigator;
                        SwitchComposables.navigateToModel(navigator, baseModel);
                        break;
                }
                break;
            case 2:
                cast =(CastModel) item;
                baseModel = this.baseModel;

                switch (kind) {
                    case 0:
                        navigator = this.navigator;
                        SwitchComposables.navigateToModel(navigator, baseModel);
                        break;
                    default:
                        navigator = this.navigator;
                        SwitchComposables.navigateToModel(navigator, baseModel);
                        break;
                }
                break;
                // Any kind outside 0 to 2, e.g. 7, lands here and expects a ShowModel.
                default:
                    show = (ShowModel) item;
                    baseModel = this.baseModel;
                    switch (kind) {
                        case 1:
                            navigator = this.navigator;
                            SwitchComposables.navigateToModel(navigator, baseModel);
                            break;
                        default:
                            navigator = this.navigator;
                            SwitchComposables.navigateToModel(navigator, baseModel);
                            break;
                    }
            break;


        }

        // Returns Unit only after navigation; a failed cast leaves by exception first.
        return unit;
    }

    /**
     * super(1) gives the function an arity of one, matching invoke's single argument.
     */
    public ModelClickHandler(NavController navigator, BaseModel baseModel, int kind) {
        super(1);
        this.kind = kind;
        this.navigator = navigator;
        this.baseModel = baseModel;
    }

    private final NavController navigator;
}
