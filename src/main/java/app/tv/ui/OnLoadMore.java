/*
 * Field-less UI event with a shared INSTANCE. Any two OnLoadMore objects compare equal and share a
 * fixed hash, so a new instance behaves like INSTANCE.
 */
package app.tv.ui;

public final class OnLoadMore extends TvUiEvent {
    public static final OnLoadMore INSTANCE = new OnLoadMore();

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnLoadMore)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return -31407221;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "OnLoadMore";
    }
}
