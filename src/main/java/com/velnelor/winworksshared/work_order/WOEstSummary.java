/*
 * Summary of a work order or estimate history entry, holding its type, number and date for
 * display. getName shows the estimate label when the type is "EST" in any case, and otherwise the
 * work order prefix followed by the number.
 */
package com.velnelor.winworksshared.work_order;

import android.content.Context;
import android.text.format.DateFormat;

import com.velnelor.winworksshared.R;
import com.velnelor.winworksshared.main.ContextHolder;

import java.util.Date;

public class WOEstSummary {
    public String historyItemType;
    public String wONumber;
    public Date date;

    public String getDisplayDate(){
        CharSequence cs = DateFormat.format("MM/dd/yyyy", date);
        return cs.toString();
    }

    public String getName(){
        Context context = ContextHolder.getVelnelorContext().getContext();
        return ( historyItemType.equalsIgnoreCase( "EST" ) ?
                context.getString( R.string.wo_est_est ) : context.getString( R.string.wo_est_wo_prefix ) + wONumber );
    }
}
