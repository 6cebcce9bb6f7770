package app.network.json;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import app.channels.Intrinsics;

import gsonstream.JsonWriter;

import http.ByteStringRequestBody;
import http.MediaType;

import httputil.MediaTypeCompanion;

import io.Buffer;
import io.ByteString;

import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.regex.Pattern;

import retrofit.Converter;

import streams.OutputStreamAdapter;

public final class GsonRequestBodyConverter implements Converter {
    public static final MediaType MEDIA_TYPE;
    public static final Charset UTF_8;
    public final TypeAdapter adapter;
    public final Gson gson;

    static {
        // reading the pattern makes sure MediaType is initialised first
        Pattern pattern = MediaType.PATTERN;
        // The declared charset must match UTF_8 below, which is the encoding the writer uses for
        // the body bytes.
        MEDIA_TYPE = MediaTypeCompanion.get("application/json; charset=UTF-8");
        UTF_8 = Charset.forName("UTF-8");
    }

    public GsonRequestBodyConverter(Gson gson, TypeAdapter typeAdapter) {
        this.gson = gson;
        this.adapter = typeAdapter;
    }

    @Override
    public final Object convert(Object obj) {
        // Serialises into an in-memory buffer, so the whole body is built before the request body
        // exists.
        Buffer buffer = new Buffer();
        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new OutputStreamAdapter(buffer), UTF_8);
        JsonWriter jsonWriter = this.gson.newJsonWriter(outputStreamWriter);
        this.adapter.write(jsonWriter, obj);
        // Closing flushes the writer. Without it, buffered characters never reach the buffer and
        // the body comes out short.
        jsonWriter.close();
        ByteString byteString = buffer.readByteString(buffer.size);
        Intrinsics.checkNotNullParameter(byteString, "content");
        return new ByteStringRequestBody(MEDIA_TYPE, byteString);
    }
}
