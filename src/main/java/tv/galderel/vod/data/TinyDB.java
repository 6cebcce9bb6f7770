/*
 * Persists ints, strings, string lists and Gson-encoded objects in one private SharedPreferences
 * file. Objects are turned into JSON strings, so getObject/putObject sit on top of
 * getString/putString. Lists are stored as a single string whose elements are joined by a fixed
 * separator and split apart on read, so getList/putList sit on top of getListString/putListString.
 * Writers throw NullPointerException on a null key or string value before touching storage. Each
 * write is committed with apply(), which updates the in-memory value at once and writes to disk in
 * the background.
 */
package tv.galderel.vod.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

public class TinyDB {
    private SharedPreferences prefs;
    private String emptyKey = "";

    public TinyDB(Context context) {
        prefs = context.getSharedPreferences("tv.galderel.vod", Context.MODE_PRIVATE);
    }

    /**
     * A missing key and a stored 0 both read as 0.
     */
    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        checkForNullKey(key);
        prefs.edit().putInt(key, value).apply();
    }

    /**
     * Each stored string is decoded on its own into mclass, in the order putList wrote them, so
     * callers cast each entry back to its type.
     */
    public ArrayList<Object> getList(String key, Class<?> mclass) {
        Gson gson = new Gson();
        ArrayList<String> objStrings = getListString(key);
        ArrayList<Object> objects = new ArrayList<>();
        for (String jString : objStrings) {
            Object value = gson.fromJson(jString, mclass);
            objects.add(value);
        }
        return objects;
    }

    /**
     * Must split on the same separator putListString joins with; an element that itself contains
     * the separator comes back as several elements.
     */
    public ArrayList<String> getListString(String key) {
        return new ArrayList<String>(Arrays.asList(TextUtils.split(prefs.
                getString(key, emptyKey), "\u201a\u2017\u201a")));
    }

    public void putList(String key, ArrayList<Object> arrayList) {
		checkForNullKey(key);
        Gson gson = new Gson();
        ArrayList<String> objStrings = new ArrayList<>();
        for (Object obj : arrayList) {
            objStrings.add(gson.toJson(obj));
        }
        putListString(key, objStrings);
    }

    public void putListString(String key, ArrayList<String> stringList) {
        checkForNullKey(key);
        String[] myStringList = stringList.toArray(new String[stringList.size()]);
        prefs.edit().putString(key, TextUtils.join("\u201a\u2017\u201a", myStringList)).apply();
    }

    /**
     * Reads the stored JSON string and decodes it with Gson; a null decode result becomes an
     * exception rather than a null return.
     */
    public Object getObject(String key, Class<?> classObj) {
        String value = getString(key);
        Object obj = new Gson().fromJson(value, classObj);
        // callers rely on this exception when nothing is stored under the key
        if (obj == null) {
            throw new NullPointerException();
        }
        return obj;
    }

    public void putObject(String key, Object obj) {
        checkForNullKey(key);
        Gson gson = new Gson();
        putString(key, gson.toJson(obj));
    }

    public String getString(String key) {
        return prefs.getString(key, emptyKey);
    }

    public void putString(String key, String value) {
        checkForNullKey(key);
        checkForNullValue(value);
        prefs.edit().putString(key, value).apply();
    }

    /**
     * Only the put methods call these checks; the getters pass the key straight to
     * SharedPreferences.
     */
    public void checkForNullKey(String key) {
        if (key == null) {
            throw new NullPointerException();
        }
    }

    public void checkForNullValue(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
