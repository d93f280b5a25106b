/*
 * Parses a JSON string such as "2019-03-05 14:30:00" into a Date in the device's default time
 * zone. It returns null for empty text, and also for text that does not match the pattern, after
 * logging the failure.
 */
package com.velnelor.winworksshared.gson;

import android.util.Log;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateDeserializer implements JsonDeserializer<Date> {

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        String datestring = json.getAsString();
        if (datestring == null || datestring.length() == 0)
            return null;

        datestring = datestring.trim();
        // The format is built on each call, so no SimpleDateFormat instance is shared between
        // calls.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            return dateFormat.parse(datestring);
        } catch (ParseException e) {
            Log.e(this.toString(), "Failed to parse Date: " + json.getAsString() + " " + e.getLocalizedMessage());
            return null;
        }
    }
}
