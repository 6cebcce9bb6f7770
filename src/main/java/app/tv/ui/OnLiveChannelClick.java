/*
 * Player event holding an int index. Equality compares the index alone and the hash is
 * Integer.hashCode of it, so OnLiveChannelClick(2) equals any other OnLiveChannelClick(2).
 */
package app.tv.ui;

import ui.dialog.confirm.ConfigurationProvider;

public final class OnLiveChannelClick extends TvPlayerEvent {
    public final int index;

    public OnLiveChannelClick(int i) {
        this.index = i;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnLiveChannelClick)) {
            return false;
        }
        if (this.index != ((OnLiveChannelClick) obj).index) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Integer.hashCode(this.index);
    }

    @Override // java.lang.Object
    public final String toString() {
        // The prefix, the index and the closing ")" are passed to
        // ConfigurationProvider.finishString to form the text.
        return ConfigurationProvider.finishString(new StringBuilder("OnLiveChannelClick(index="), this.index, ")");
    }
}
