/*
 * Reads a JSON value as a boxed Integer, treating empty text and anything Integer.valueOf rejects
 * as 0 rather than failing the whole parse.
 */
package com.velnelor.winworksshared.gson;

import android.util.Log;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public class IntegerDeserializer implements JsonDeserializer<Integer>
        {
@Override
public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        String val = json.getAsString();
        if (val == null || val.length() == 0)
        return 0;

        // Trimming lets " 42 " yield 42; "4.5" still falls through to 0.
        val = val.trim();

        try {
           return Integer.valueOf(val);
        } catch (NumberFormatException e) {
            Log.e(this.toString(), "Failed to parse Integer: "  +"[" + json.getAsString() + "]" + " " + e.getLocalizedMessage());

        }

            return 0;
        }
        }
