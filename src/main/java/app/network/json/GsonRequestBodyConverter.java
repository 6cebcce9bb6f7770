/*
 * Serializes an outgoing object into a JSON request body. The Gson type adapter writes through a
 * UTF-8 character writer into an in-memory buffer, and the buffered bytes are then wrapped as a
 * body tagged with the JSON media type. The media type and charset are built once in the static
 * block and shared by every instance.
 */
package app.network.json;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import kotlin.jvm.internal.Intrinsics;

import gsonstream.JsonWriter;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import httputil.MediaTypeCompanion;

import io.Buffer;
import okio.ByteString;

import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.regex.Pattern;

import retrofit2.Converter;

import streams.OutputStreamAdapter;

public final class GsonRequestBodyConverter implements Converter {
    public static final MediaType MEDIA_TYPE;
    public static final Charset UTF_8;
    public final TypeAdapter adapter;
    public final Gson gson;

    static {
        // reading the pattern makes sure MediaType is initialised first
        MediaType.Companion.getClass();
        MEDIA_TYPE = MediaTypeCompanion.get("application/json; charset=UTF-8");
        UTF_8 = Charset.forName("UTF-8");
    }

    public GsonRequestBodyConverter(Gson gson, TypeAdapter typeAdapter) {
        this.gson = gson;
        this.adapter = typeAdapter;
    }

    @Override
    public final Object convert(Object obj) {
        Buffer buffer = new Buffer();
        // Characters are encoded as UTF-8 on their way into the buffer, matching the charset
        // declared in the media type.
        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new OutputStreamAdapter(buffer), UTF_8);
        JsonWriter jsonWriter = this.gson.newJsonWriter(outputStreamWriter);
        this.adapter.write(jsonWriter, obj);
        // Closing the JSON writer also closes the character writer, which flushes its pending
        // bytes into the buffer; reading the buffer before this could miss them.
        jsonWriter.close();
        // Drains every byte written so far into one byte string for the body.
        ByteString byteString = buffer.readByteString(buffer.size);
        Intrinsics.checkNotNullParameter(byteString, "content");
        return RequestBody.create(MEDIA_TYPE, byteString);
    }
}
