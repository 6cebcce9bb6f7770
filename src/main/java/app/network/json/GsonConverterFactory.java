/*
 * Supplies Retrofit with converters that turn outgoing objects into JSON request bodies and
 * response bodies back into objects, both using the one Gson instance given at construction. Each
 * call looks up a Gson type adapter for the requested Java type and wraps it, so serialization
 * rules come entirely from that Gson's configuration.
 */
package app.network.json;

import com.google.gson.Gson;

import converters.GsonResponseBodyConverter;

import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class GsonConverterFactory extends Converter.Factory {
    public final Gson gson;

    public GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public final Converter requestBodyConverter(Type type, Annotation[] annotationArr, Annotation[] annotationArr2, Retrofit retrofit) {
        return requestBodyConverter(type);
    }

    /**
     * Ignores the annotations and the Retrofit instance, so the converter depends only on the
     * type.
     */
    public final Converter requestBodyConverter(Type type) {
        TypeToken typeToken = TypeToken.get(type);
        Gson gson = this.gson;
        return new GsonRequestBodyConverter(gson, gson.getAdapter(typeToken));
    }

    @Override
    public final Converter responseBodyConverter(Type type, Annotation[] annotationArr, Retrofit retrofit) {
        TypeToken typeToken = TypeToken.get(type);
        Gson gson = this.gson;
        return new GsonResponseBodyConverter(23, gson, gson.getAdapter(typeToken));
    }
}
