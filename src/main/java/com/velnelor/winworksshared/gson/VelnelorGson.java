/*
 * Static helpers that write and read the app's stored JSON, using a Gson built from the storage
 * configuration on every call.
 */
package com.velnelor.winworksshared.gson;

import com.google.gson.Gson;

import java.lang.reflect.Type;

@SuppressWarnings("WeakerAccess")
public class VelnelorGson {
    public static String asStorageJson(Object o) {
        Gson gson = VelnelorGsonBuilder.createStorageGson();
        return gson.toJson(o);
    }

    public static <T> T fromStorageJson(String json, Type t) {
        Gson gson = VelnelorGsonBuilder.createStorageGson();
        return gson.fromJson(json, t);
    }
}
