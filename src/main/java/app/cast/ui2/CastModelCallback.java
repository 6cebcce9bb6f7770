package app.cast.ui2;

import com.cyvoro.vod.domain.models.CastModel;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class CastModelCallback extends Lambda implements kotlin.jvm.functions.Function0 {
    public final int $primaryConstructorMarker;
    public final kotlin.jvm.functions.Function1 CastModelCallback$onSelect;
    public final CastModel object;

    public CastModelCallback(kotlin.jvm.functions.Function1 function1Type, CastModel castModel, int primaryConstructorMarker) {
        super(0);
        this.$primaryConstructorMarker = primaryConstructorMarker;
        CastModelCallback$onSelect = function1Type;
        object = castModel;
    }

    @Override
    public final Object invoke() {
        // Both marker values take the same path: a null onSelect is skipped, otherwise it receives
        // the stored CastModel. Either way the result is Unit.INSTANCE.
        switch (this.$primaryConstructorMarker) {
            case 0:
        if (CastModelCallback$onSelect == null) return Unit.INSTANCE;
        CastModelCallback$onSelect.invoke(object);
        break;
            default:
        if (CastModelCallback$onSelect == null) return Unit.INSTANCE;
        CastModelCallback$onSelect.invoke(object);
            }
        return Unit.INSTANCE;
    }
}
