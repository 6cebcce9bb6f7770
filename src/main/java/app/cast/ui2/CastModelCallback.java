package app.cast.ui2;

import com.cyvoro.vod.domain.models.CastModel;

import mi.k_2;

import zh.q_2;

public final class CastModelCallback extends k_2 implements li.a_2 {
    public final int $primaryConstructorMarker;
    public final li.k_2 CastModelCallback$onSelect;
    public final CastModel object;

    public CastModelCallback(li.k_2 function1Type, CastModel castModel, int primaryConstructorMarker) {
        super(0);
        this.$primaryConstructorMarker = primaryConstructorMarker;
        CastModelCallback$onSelect = function1Type;
        object = castModel;
    }

    @Override
    public final Object invoke() {
        // Both marker values take the same path: a null onSelect is skipped, otherwise it receives
        // the stored CastModel. Either way the result is q_2.a.
        switch (this.$primaryConstructorMarker) {
            case 0:
        if (CastModelCallback$onSelect == null) return q_2.a;
        CastModelCallback$onSelect.invoke(object);
        break;
            default:
        if (CastModelCallback$onSelect == null) return q_2.a;
        CastModelCallback$onSelect.invoke(object);
            }
        return q_2.a;
    }
}
