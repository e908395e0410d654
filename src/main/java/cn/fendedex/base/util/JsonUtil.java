/*
 * JSON helpers built on Gson and org.json: they serialize objects, read one top-level value, and
 * map a JSON object or an array of objects onto a model class. toJson, toJsonDashed, fromJson and
 * the string overload of fromJsonArray return null for null input.
 */
package cn.fendedex.base.util;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

    public static String getJsonValue(String json, String key) throws JSONException {
        if (key == null)
            return null;

        // Throws JSONException when the text is not an object or the key is missing, and a nested
        // object or array comes back as its JSON text.
        JSONObject jsonObj = new JSONObject(json.trim());
        return jsonObj.get(key).toString();
    }


    public static String toJson(Object obj) {
        String string = null;
        if (obj != null) {
            Gson gson = new Gson();
            string = gson.toJson(obj);
        }
        return string;
    }

    public static String toJsonDashed(Object obj) {
        String string = null;
        if (obj != null) {
            // Field names are written in lower case with dashes, e.g. userName is written as
            // "user-name".
            Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_DASHES).create();
            string = gson.toJson(obj);
        }
        return string;
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        // The cast only checks the Gson result against classOfT, and a null json gives null.
        return classOfT.cast(fromJsonUntyped(json, classOfT));
    }

    public static <T> Object fromJsonUntyped(String json, Class<T> classOfT) {
        Object object = null;
        if (json != null) {
            Gson gson = new Gson();
            object = gson.fromJson(json.trim(), classOfT);
        }
        return object;
    }

    public static <T> ArrayList<T> fromJsonArray(String json, Class<T> classOfT) throws JSONException {
        ArrayList<T> list = null;
        // Null or "" returns null rather than an empty list, while "[]" returns an empty list.
        if (json != null && !"".equals(json)) {
            Gson gson = new Gson();
            list = new ArrayList<T>();
            JSONArray array = new JSONArray(json.trim());

            for (int i = 0, len = array.length(); i < len; i++) {
                // Every element must be a JSON object; any other element, such as a number or a
                // JSON null, fails the cast.
                JSONObject jObj = (JSONObject) array.get(i);
                if (jObj != null) {
                    // Each element is turned back into text and parsed again by Gson.
                    T model = gson.fromJson(jObj.toString(), classOfT);
                    list.add(model);
                }
            }
        }
        return list;
    }

    /**
     * Applies the same mapping to an already parsed array. The array must not be null, and the
     * result is never null.
     */
    public static <T> ArrayList<T> fromJsonArray(JSONArray array, Class<T> classOfT) throws JSONException {
        Gson gson = new Gson();
        ArrayList<T> list = new ArrayList<T>();

        for (int i = 0, len = array.length(); i < len; i++) {
            JSONObject jObj = (JSONObject) array.get(i);
            if (jObj != null) {
                T model = gson.fromJson(jObj.toString(), classOfT);
                list.add(model);
            }
        }
        return list;
    }
}
