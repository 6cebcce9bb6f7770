/*
 * Writes Java values as JSON through Android's JsonWriter, using per-class adapters supplied at
 * construction. writeValue picks the form. Null, numbers, arrays, collections, maps and enums are
 * written directly. Other objects go to an adapter found by exact runtime class, or else to the
 * default adapter. Adapters receive this writer back, so nested values recurse through writeValue
 * and the field writers, all sharing one JsonWriter stream.
 */
package app.json2;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.fieldmeta.FallbackAdapter;
import app.fieldmeta.ObjectWriter;
import app.fieldmeta.ValueWriter;

import app.fieldmeta.b_2;
import app.fieldmeta.c_2;
import app.fieldmeta.d_2;

public final class JsonValueWriter implements ObjectWriter, ValueWriter {

    /**
     * When set, null values are left out together with their names; when clear, the name is
     * written with a JSON null.
     */
    public final boolean serializeNulls;
    public final Map typeAdapters;
    public final Map fallbackAdapters;
    public final d_2 fallbackAdapter;
    public final JsonWriter writer;
    /**
     * Final and true, so the check in ensureOpen passes on every call as written.
     */
    public final boolean open = true;

    public JsonValueWriter(
            Writer writer,
            HashMap<Class<?>, d_2> typeAdapters,
            HashMap<Class<?>, FallbackAdapter> fallbackAdapters,
            DefaultAdapter fallbackAdapter,
            boolean serializeNulls

    ) {
        // Wraps the given Writer; all output of this object, adapter output included, goes through
        // this one JsonWriter.
        this.writer = new JsonWriter(writer);
        this.typeAdapters = typeAdapters;
        this.fallbackAdapters = fallbackAdapters;
        this.fallbackAdapter = fallbackAdapter;
        this.serializeNulls = serializeNulls;
    }

    @Override
    public ValueWriter writeString(String value) throws IOException {
        ensureOpen();

        writer.value(value);
        return this;
    }

    @Override
    public ValueWriter writeBoolean(boolean value) throws IOException {
        ensureOpen();
        writer.value(value);
        return this;
    }

    @Override
    public ObjectWriter writeField(c_2 name, Object value) throws IOException {
        // The name's a field becomes the key; null handling follows serializeNulls via
        // writeNamedValue.
        return writeNamedValue(value, name.a);
    }


    @Override
    public ObjectWriter writeDoubleField(c_2 name, double value) throws IOException {
        // Primitive fields are always written with their name, since they cannot be null.
        writeName(name.a);
        ensureOpen();
        writer.value(value);
        return this;
    }

    @Override
    public ObjectWriter writeLongField(c_2 name, long value) throws IOException {
        writeName(name.a);
        ensureOpen();
        writer.value(value);
        return this;
    }

    @Override
    public ObjectWriter writeIntField(c_2 name, int value) throws IOException {
        writeName(name.a);
        ensureOpen();
        writer.value(value);
        return this;
    }

    @Override
    public ObjectWriter writeBooleanField(c_2 name, boolean value) throws IOException {
        writeName(name.a);
        ensureOpen();
        writer.value(value);
        return this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public JsonValueWriter writeValue(Object value) throws IOException {
        // A bare null is always written, whatever serializeNulls says, so nulls inside arrays and
        // collections appear as JSON null; only named values can be dropped.
        if (value == null) {
            writer.nullValue();
            return this;
        }

        // Numbers are checked before adapter lookup, so an adapter registered for Integer or
        // another Number class is never reached from here.
        if (value instanceof Number) {
            writer.value((Number) value);
            return this;
        }

        if (value.getClass().isArray()) {
            // Byte arrays become one Base64 string with no line breaks; for example, bytes 1, 2, 3
            // give "AQID".
            if (value instanceof byte[] byteValue) {
                ensureOpen();
                writer.value(Base64.encodeToString(byteValue, Base64.NO_WRAP));
            } else {
                writer.beginArray();
                if (value instanceof int[] a) {
                    for (int v : a) {
                        writer.value(v);
                    }
                } else if (value instanceof long[] a) {
                    for (long v : a) {
                        ensureOpen();
                        writer.value(v);
                    }
                } else if (value instanceof double[] a) {
                    for (double v : a) {
                        writer.value(v);
                    }
                } else if (value instanceof boolean[] a) {
                    for (boolean v : a) {
                        writer.value(v);
                    }
                } else if (value instanceof Number[] a) {
                    for (Number v : a) {
                        writeValue(v);
                    }
                } else {
                    for (Object v : (Object[]) value) {
                        writeValue(v);
                    }
                }
                writer.endArray();
            }
            return this;
        }

        if (value instanceof Collection) {
            Collection collection = (Collection) value;

            writer.beginArray();

            for (Object v : collection) {
                writeValue(v);
            }

            writer.endArray();

            return this;
        }

        // Map keys must be Strings; each entry goes through writeNamedValue, so with
        // serializeNulls set a null value drops its key.
        if (value instanceof Map) {
            Map map = (Map) value;

            writer.beginObject();

            for (Map.Entry<?, ?> pair : (Set<Map.Entry<?, ?>>) map.entrySet()) {
                Object key = pair.getKey();
                try {
                    String name = (String) key;
                    writeNamedValue(pair.getValue(), name);
                } catch (ClassCastException ex) {
                    throw new b_2(
                            String.format(
                                    "Only String keys are currently supported in maps, got %s of type %s instead.",
                                    key, key.getClass()),
                            ex);
                }
            }

            writer.endObject();

            return this;
        }

        // Lookup is by exact runtime class, so a subclass does not pick up an adapter registered
        // for its parent.
        Class runtimeClass = value.getClass();
        d_2 adapter = (d_2) typeAdapters.get(runtimeClass);
        if (adapter != null) {
            // typeAdapters output is wrapped in an object; the adapter writes only the fields
            // inside it.
            writer.beginObject();
            adapter.a(value, this);
            writer.endObject();
            return this;
        }

        Class runtimeClass2 = value.getClass();
        FallbackAdapter fallbackAdapter = (FallbackAdapter) fallbackAdapters.get(runtimeClass2);
        if (fallbackAdapter != null) {
            // No object wrapper here: the adapter writes the bare value, as with the String,
            // Boolean and Date handlers that AdapterRegistry preloads.
            fallbackAdapter.a(value, this);
            return this;
        }

        // Enums reach here only when no adapter matched; an IntCodedEnum writes its code as a
        // number, any other enum its constant name.
        if (value instanceof Enum) {
            if (value instanceof IntCodedEnum) {
                int code = ((IntCodedEnum) value).code();
                ensureOpen();
                writer.value(code);
            } else {
                String name = ((Enum) value).name();
                ensureOpen();
                writer.value(name);
            }
            return this;
        }else {
            // Everything else falls to the default adapter inside an object wrapper.
            writer.beginObject();
            this.fallbackAdapter.a(value, this);
            writer.endObject();
            return this;
        }
    }

    public JsonValueWriter writeNamedValue(Object value, String name) throws IOException {
        // With serializeNulls set, writeNamedValue(null, "x") writes nothing; with it clear it
        // writes "x": null.
        if (serializeNulls) {
            if (value != null) {
                writeName(name);
                writeValue(value);
            }
            return this;
        } else {
            writeName(name);
            if (value == null) {
                writer.nullValue();
            } else {
                writeValue(value);
            }
            return this;
        }
    }

    private void writeName(String name) throws IOException {
        ensureOpen();
        writer.name(name);
    }

    public void ensureOpen() {
        if (!open) {
            throw new IllegalStateException(
                    "Parent context used since this context was created. "
                            + "Cannot use this context anymore.");
        }
    }

}
