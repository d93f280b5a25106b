/*
 * Gson adapter that turns Carfax date strings in month/day/year form into Date objects. SHCClient
 * registers it for the Date fields of the service-history reply.
 */
package com.velnelor.winworksmobile.carfax;

import android.util.Log;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CarfaxDateDeserializer implements JsonDeserializer<Date>
{
    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
    {
        String dateString = json.getAsString();
        // Empty text and the literal "Not Reported" both become a null date. The record classes
        // show a null date as a no-date label, and DisplayRecord lists sort it last.
        if (dateString == null
                || dateString.length() == 0
                || dateString.equals("Not Reported"))
        {
            return null;
        }

        // Surrounding spaces are trimmed before parsing, so " 03/15/2019 " parses to 15 March
        // 2019.
        dateString = dateString.trim();
        DateFormat format = new SimpleDateFormat("MM/dd/yyyy");
        Date convertedDate = null;
        try
        {
            convertedDate = format.parse(dateString);
        }
        catch (ParseException pe)
        {
            // A malformed date is logged and returns null instead of failing the whole response.
            Log.e(this.toString(), "Failed to parse Date: " + json.getAsString() + " " + pe.getLocalizedMessage());
        }
        return convertedDate;
    }
}
