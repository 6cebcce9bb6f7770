package app.json;

import com.google.gson.JsonPrimitive;
import com.google.gson.internal.bind.JsonTreeReader;

import java.util.Iterator;
import java.util.Map;

import ui.dialog.confirm.ConfigurationProvider;

public final class JsonNames {
    public static JsonNames instance;

    /**
     * Lets the next property name be read as a value: a tree reader gets the
     * entry's value and then its key pushed, a stream reader gets its peeked
     * name token turned into the matching string token.
     */
    public static void advanceToName(JsonStreamReader reader) {
        // A tree reader holds the object as an entry iterator, so the entry is pushed value first
        // and key on top.
        if (reader instanceof JsonTreeReader) {
            JsonTreeReader jsonTreeReader = (JsonTreeReader) reader;
            jsonTreeReader.expect(5);
            Map.Entry entry = (Map.Entry) ((Iterator) jsonTreeReader.peekStack()).next();
            jsonTreeReader.push(entry.getValue());
            jsonTreeReader.push(new JsonPrimitive((String) entry.getKey()));
            return;
        }
        // Zero means nothing is peeked yet, so the next token is peeked before it is checked.
        int p = reader.peeked;
        if (p == 0) {
            p = reader.doPeek();
        }
        // Each name token code is mapped to the string token of the same quoting style, so the
        // name reads as a string.
        if (p == 13) {
            reader.peeked = 9;
        } else if (p == 12) {
            reader.peeked = 8;
        } else if (p == 14) {
            reader.peeked = 10;
        } else {
            // Any other token means the reader is not at a property name.
            throw new IllegalStateException("Expected a name but was " + ConfigurationProvider.tokenName(reader.peek()) + reader.locationString());
        }
    }
}
