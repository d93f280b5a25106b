package com.velnelor.winworksshared.gson;

import android.util.Log;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Tries the fixed server pattern first, then the device's default date-time format, then the US-locale
 * default date-time format. Returns null when the text is empty or no format parses.
 */
public class TempStorageDateDeserializer implements JsonDeserializer<Date> {

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        String datestring = json.getAsString();
        if (datestring == null || datestring.length() == 0)
            return null;

        datestring = datestring.trim();

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            return dateFormat.parse(datestring);
        } catch (ParseException e) {
            try {//fall back to the default date-time format
                // This format follows the default locale, so text written in it parses only under
                // a matching locale.
                DateFormat df = DateFormat.getDateTimeInstance();
                return df.parse(datestring);
            } catch (ParseException e2) {
                try {
                    return DateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.DEFAULT, Locale.US).parse(datestring);
                } catch (ParseException e3) {
                    Log.e(this.toString(), "Failed to parse Date: " + json.getAsString() + " " + e3.getLocalizedMessage());
                }

            }
        }
        return null;
    }
}
