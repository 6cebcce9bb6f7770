/*
 * Immutable event carrying a GroupModel. The constructor rejects null, and two events are equal
 * exactly when their groups are equal by GroupModel.equals.
 */
package app.tv.ui;

import kotlin.jvm.internal.Intrinsics;

import com.cyvoro.vod.domain.models.GroupModel;

public final class OnGroupSelected extends TvUiEvent {
    public final GroupModel group;

    public OnGroupSelected(GroupModel groupModel) {
        Intrinsics.checkNotNullParameter(groupModel, "model");
        this.group = groupModel;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnGroupSelected)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.group, ((OnGroupSelected) obj).group)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.group.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        // Prints the group under the label "model", matching the parameter name used in the null
        // check.
        return "OnGroupSelected(model=" + this.group + ")";
    }
}
