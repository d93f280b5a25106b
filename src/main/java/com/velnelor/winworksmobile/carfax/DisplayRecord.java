/*
 * One dated recall or service entry from the service-history JSON, adapted to the shared
 * HistoryItem display interface. SHCFullResponse filters these records by comparing recordType
 * with the two constants.
 */
package com.velnelor.winworksmobile.carfax;

import com.google.gson.annotations.SerializedName;
import com.velnelor.winworksshared.history.HistoryItem;

import java.util.Date;

public class DisplayRecord extends HistoryItem
{
    public static final String RECALL_TYPE = "recall";
    public static final String SERVICE_TYPE = "service";

    public Date displayDate;
    public String odometer;

    @SerializedName("text")
    public String[] recordText;
    @SerializedName("type")
    public String recordType;


    @Override
    public String getDetail()
    {
        return odometer;
    }


    @Override
    public String getDisplayDate()
    {
        // Copies displayDate into the inherited date field before the superclass call. A null date
        // returns a fixed label instead of reaching the superclass.
        date = displayDate;
        if (displayDate == null)
        {
            return "No date given";
        }
        return super.getDisplayDate();
    }


    @Override
    public String getName()
    {
        // The lines of text become one multi-line name: ["Oil", "Filter"] gives "Oil\nFilter", and
        // a null or empty array gives an empty string.
        if (recordText == null
                || recordText.length == 0)
        {
            return "";
        }

        if (recordText.length == 1)
        {
            return recordText[0];
        }

        StringBuilder name = new StringBuilder();
        name.append(recordText[0]);

        for (int i = 1; i < recordText.length; ++i)
        {
            name.append("\n");
            name.append(recordText[i]);
        }

        return name.toString();
    }
}
