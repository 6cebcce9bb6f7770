/*
 * A single-argument handler whose variant decides how an incoming value updates a MutableState and
 * what, if anything, is sent to callback. invoke dispatches on variant: some variants handle the
 * value inline, text variants go through onTextChanged, and country variants go through
 * onCountrySelected, whose own switches check the variant again. Both constructors store the same
 * two fields and differ only in parameter order.
 */
package app.player;

import app.channels.f0_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.cyvoro.vod.domain.models.Country;
import com.cyvoro.vod.domain.models.PlaylistModel;
import com.cyvoro.vod.domain.models.VideoModel;

import androidx.compose.runtime.MutableState;

public final class ValueChangeHandler extends Lambda implements Function1 {
    public final int variant;
    public final Function1 callback;
    public final MutableState state;

    public ValueChangeHandler(Function1 callback, MutableState state, int variant) {
        super(1);
        this.variant = variant;
        this.callback = callback;
        this.state = state;
    }

    public ValueChangeHandler(MutableState state, Function1 callback, int variant) {
        super(1);
        this.variant = variant;
        this.state = state;
        this.callback = callback;
    }

    /**
     * Variant 9 stores the English country name and passes the whole Country on. Any other variant
     * reaching here (10 from invoke) stores the phone code and passes only the phone code, with no
     * null check on callback.
     */
    public final void onCountrySelected(Country country) {
        switch (this.variant) {
            case 9:
                f0_2.N(country, "it");
                this.state.setValue(country.getCountryNameEn());
                if (this.callback != null) {
                    this.callback.invoke(country);
                }
                break;
            default:
                f0_2.N(country, "it");
                this.state.setValue(country.getPhoneCode());
                this.callback.invoke(country.getPhoneCode());
                break;
        }
    }

    /**
     * Variants 2 and 6 store the text and forward it. Variants 5 and 8 leave state untouched and
     * wrap the text, with the PlaylistModel or VideoModel held in state, into an event that is
     * sent only when callback is non-null.
     */
    public final void onTextChanged(String text) {
        switch (this.variant) {
            case 2:
                f0_2.N(text, "it");
                this.state.setValue(text);
                this.callback.invoke(text);
                break;
            case 5:
                f0_2.N(text, "it");
                if (this.callback != null) {
                    this.callback.invoke(new app.playlists.OnEditPlaylistDialogSaveClicked(text, (PlaylistModel) this.state.getValue()));
                }
                break;
            case 6:
                f0_2.N(text, "it");
                this.state.setValue(text);
                this.callback.invoke(text);
                break;
            case 8:
                f0_2.N(text, "it");
                if (this.callback != null) {
                    this.callback.invoke(new app.showdetail.OnCreatePlaylistClicked((VideoModel) this.state.getValue(), text));
                }
                break;
            default:
                // Reached by variant 11 and any other unlisted variant. Text longer than four
                // characters is dropped without touching state: "1234" is stored and forwarded,
                // while "12345" keeps the previous value and calls nothing.
                f0_2.N(text, "it");
                // Input is limited to four characters
                if (text.length() <= 4) {
                    this.state.setValue(text);
                    this.callback.invoke(text);
                }
                break;
        }
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.variant) {
            case 0:
                f0_2.N(value, "it");
                // State receives the value's toString form, while the callback gets the original
                // object.
                this.state.setValue(value.toString());
                if (this.callback != null) {
                    this.callback.invoke(value);
                }
                break;
            case 1:
                // Unboxing a null value here throws NullPointerException.
                boolean checked = (Boolean) value;
                this.state.setValue(checked);
                if (this.callback != null) {
                    this.callback.invoke(checked);
                }
                break;
            case 2:
                onTextChanged((String) value);
                break;
            case 3:
                VideoModel video = (VideoModel) value;
                f0_2.N(video, "it");
                if (this.callback != null) {
                    this.callback.invoke(new app.fullvideo.OnEpisodeClick(video));
                }
                // The callback runs first and then state becomes false; variant 4 follows the same
                // order.
                this.state.setValue(Boolean.FALSE);
                break;
            case 4:
                int index = ((Number) value).intValue();
                if (this.callback != null) {
                    this.callback.invoke(new app.livechannel.OnLiveChannelClick(index));
                }
                this.state.setValue(Boolean.FALSE);
                break;
            case 5:
                onTextChanged((String) value);
                break;
            case 6:
                onTextChanged((String) value);
                break;
            case 7:
                PlaylistModel playlist = (PlaylistModel) value;
                f0_2.N(playlist, "playlistModel");
                if (this.callback != null) {
                    // The event combines the VideoModel currently held in state with the chosen
                    // playlist.
                    this.callback.invoke(new app.showdetail.OnPlaylistItemClicked((VideoModel) this.state.getValue(), playlist));
                }
                break;
            case 8:
                onTextChanged((String) value);
                break;
            case 9:
                onCountrySelected((Country) value);
                break;
            case 10:
                onCountrySelected((Country) value);
                break;
            default:
                onTextChanged((String) value);
                break;
        }
        return Unit.INSTANCE;
    }
}
