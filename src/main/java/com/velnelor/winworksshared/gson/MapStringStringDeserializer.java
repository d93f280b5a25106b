/*
 * Turns a JSON array of {"Key": ..., "Value": ...} objects into a HashMap of strings; an empty
 * array gives an empty map.
 */
package com.velnelor.winworksshared.gson;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class MapStringStringDeserializer  implements JsonDeserializer<Map<String, String>> {
    @Override
    public Map<String, String> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        Map<String, String> map = new HashMap<String, String>();
        // The input must be an array whose elements are objects holding both fields, or a cast or
        // field lookup throws.
        JsonArray jsonArr = (JsonArray) json;

        for (JsonElement jsonElement : jsonArr) {
            JsonObject obj = (JsonObject)jsonElement;
            String key = obj.get("Key").getAsString();
            String value = obj.get("Value").getAsString();
            // A repeated key keeps the value from the last entry.
            map.put(key, value);
        }
        return map;
    }
}
