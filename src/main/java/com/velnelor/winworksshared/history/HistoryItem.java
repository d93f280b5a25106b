/*
 * Base type for entries in a history list: it keeps a date and a type code and formats the date as
 * month/day/year, while the name and the detail must come from a subclass.
 */
package com.velnelor.winworksshared.history;

import android.text.format.DateFormat;

import java.util.Date;

public class HistoryItem {

    public static final String WOType = "WO";
    public static final String EstType = "EST";
    public static final String RecType = "REC";

    public Date date;
    public String historyItemType;

    public String getDisplayDate() { return DateFormat.format("MM/dd/yyyy", date).toString(); }

    public String getDetail() { throw new UnsupportedOperationException("this method must be implemented in the subclass"); }

    public String getName() { throw new UnsupportedOperationException("this method must be implemented in the subclass"); }
}
