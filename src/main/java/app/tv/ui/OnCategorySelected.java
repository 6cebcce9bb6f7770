/*
 * Immutable event carrying a selected CategoryModel. The constructor rejects a null model, and
 * equality and hashing depend only on that category, so two events for equal categories are
 * interchangeable.
 */
package app.tv.ui;

import kotlin.jvm.internal.Intrinsics;

import com.cyvoro.vod.domain.models.CategoryModel;

public final class OnCategorySelected extends TvUiEvent {
    public final CategoryModel category;

    public OnCategorySelected(CategoryModel categoryModel) {
        // "model" is the parameter name reported if the check fails, and the same label appears in
        // toString.
        Intrinsics.checkNotNullParameter(categoryModel, "model");
        this.category = categoryModel;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnCategorySelected)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.category, ((OnCategorySelected) obj).category)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.category.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "OnCategorySelected(model=" + this.category + ")";
    }
}
