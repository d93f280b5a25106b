/*
 * Holds one work order's list data and builds its display label and date.
 */
package com.velnelor.winworksmobile.work_order;

import android.content.Context;
import android.text.format.DateFormat;

import com.velnelor.winworksmobile.R;

import java.util.Date;

public class WorkOrderSummary {
    public String wONumber;
    public Date date;
    public String vehicleDescription;
    public String customerName;
    public String historyItemType;
    public String statusLine;

    public String getName(Context context)
    {
        // A number starting with "/" marks a draft, which shows the draft label alone; otherwise
        // the number follows the prefix label.
        if (wONumber.startsWith("/"))
        {
            return context.getString(R.string.draft_WO_summary_abbr_text);
        }

        return context.getString(R.string.WO_summary_abbr_text) + wONumber;
    }

    public String getDisplayDate()
    {
        if (date != null)
        {
            // Always month/day/four-digit year; a null date yields "".
            CharSequence displayDate = DateFormat.format("MM/dd/yyyy", date);
            return displayDate.toString();
        }

        return "";
    }
}
