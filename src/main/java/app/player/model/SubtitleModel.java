/*
 * Immutable value for one subtitle track: its kind, label, source language, source and default
 * flag. equals compares all five fields, hashCode folds them in the same order, and toString
 * prints them, so instances built from equal arguments are equal and hash alike.
 */
package app.player.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class SubtitleModel {

    public final String kind;

    public final String label;

    public final String srcLang;

    public final String src;

    public final boolean isDefault;

    public SubtitleModel(
            String kind,
            String label,
            String srcLang,
            String src,
            boolean Default
    ) {
        this.kind = kind;
        this.label = label;
        this.srcLang = srcLang;
        this.src = src;
        isDefault = Default;
    }


    @Override
    public boolean equals(Object other) {
        if (this == other) return true;

        if (!(other instanceof SubtitleModel)) return false;

        SubtitleModel otherObj = (SubtitleModel) other;

        if (!Intrinsics.areEqual(this.kind, otherObj.kind)) return false;

        if (!Intrinsics.areEqual(this.label, otherObj.label)) return false;

        if (!Intrinsics.areEqual(this.srcLang, otherObj.srcLang)) return false;

        if (!Intrinsics.areEqual(this.src, otherObj.src)) return false;

        return this.isDefault == otherObj.isDefault;
    }

    @Override
    public int hashCode() {

        // kind must be non-null here; the other strings may be null, since Objects.hashCode maps
        // null to 0.
        int result = kind.hashCode() * 31;

        final int prime = 31;

        result = (result + Objects.hashCode(label)) * prime;

        result = (result + Objects.hashCode(srcLang)) * prime;

        result = (result + Objects.hashCode(src)) * prime;

        // The total is (((kind*31 + label)*31 + srcLang)*31 + src)*31 plus the flag's hash, which
        // is 1231 for true and 1237 for false.
        return Boolean.hashCode(isDefault) + result;
    }

    @Override
    public String toString() {
        // The isDefault field is printed under the name default.
        return "SubtitleModel(" +
                "kind=" + this.kind +
                ", label=" + this.label +
                ", srcLang=" + this.srcLang +
                ", src=" + this.src +
                ", default=" + this.isDefault + ")";
    }
}
