/*
 * Holds the per-class adapters for JSON writing: typeAdapters for values written as JSON objects,
 * nativeTypeHandlers for values written directly, and a shared default adapter. Each put into one
 * map is paired with a remove from the other, so through the constructor and create a class sits
 * in at most one map and the latest registration wins. The constructor preloads String, Boolean
 * and Date. create overrides these and returns the registry for chaining.
 */
package app.json2;

import java.util.Date;
import java.util.HashMap;

import app.factory2.ViewModelFactory;
import app.fieldmeta.FallbackAdapter;

import app.fieldmeta.d_2;

public final class AdapterRegistry implements ViewModelFactory {

    public static final DefaultAdapter defaultAdapterInstance=new DefaultAdapter(0);

    public static final PrimitiveAdapter stringAdapter = new PrimitiveAdapter(0);

    public static final PrimitiveAdapter booleanAdapter = new PrimitiveAdapter(1);

    public static final DateAdapter dateAdapter = new DateAdapter();

    public final HashMap<Class<?>, d_2> typeAdapters;

    public final HashMap<Class<?>, FallbackAdapter> nativeTypeHandlers;

    public final DefaultAdapter defaultAdapter;

    public boolean frozen = false;

    public AdapterRegistry() {
        typeAdapters = new HashMap<>();
        nativeTypeHandlers = new HashMap<>();
        this.defaultAdapter = defaultAdapterInstance;
        nativeTypeHandlers.put(String.class, stringAdapter);
        typeAdapters.remove(String.class);
        nativeTypeHandlers.put(Boolean.class, booleanAdapter);
        typeAdapters.remove(Boolean.class);
        nativeTypeHandlers.put(Date.class, dateAdapter);
        typeAdapters.remove(Date.class);
    }

    @Override
    public final ViewModelFactory create(Class<?> type, d_2 adapter) {
        typeAdapters.put(type, adapter);
        nativeTypeHandlers.remove(type);
        return this;
    }

}
