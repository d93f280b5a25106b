/*
 * Turns a JSON array of {"Key": ..., "Value": ...} objects into a HashMap of BigDecimal amounts;
 * an empty array gives an empty map.
 */
package com.velnelor.winworksshared.gson;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class MapStringBigDecimalDeserializer implements JsonDeserializer<Map<String, BigDecimal>> {
    @Override
    public Map<String, BigDecimal> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        Map<String, BigDecimal> map = new HashMap<String, BigDecimal>();
        JsonArray jsonArr = (JsonArray) json;
        for (JsonElement jsonElement : jsonArr) {
            JsonObject obj = (JsonObject)jsonElement;
            String key = obj.get("Key").getAsString().substring(0, 1);//only the first character of the key is kept
            // Parsing the text keeps the exact decimal digits, so "12.50" stays 12.50 with scale
            // 2.
            BigDecimal value = new BigDecimal(obj.get("Value").getAsString());
            // Keys that share a first letter collide: "Labor" and "Lube" both become "L", and the
            // later entry wins.
            map.put(key, value);
        }
        return map;
    }
}
