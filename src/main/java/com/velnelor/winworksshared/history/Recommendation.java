/*
 * A history entry for one recommendation. Its detail is the full recommendation text, its name is
 * a fixed string resource read through the shared context, and its dates are formatted as
 * month/day/year.
 */
package com.velnelor.winworksshared.history;

import android.content.Context;
import android.text.format.DateFormat;

import com.velnelor.winworksshared.R;
import com.velnelor.winworksshared.main.ContextHolder;

import java.util.Date;

public class Recommendation extends HistoryItem {

    public String fullRecommendationText;

    public Date lastPerformedDate;
    public Date lastReminderDate;

    @Override
    public String getDisplayDate() {
        // A recommendation with no date is shown as General instead of a formatted date.
        return (date == null) ? "General" : super.getDisplayDate();
    }

    @Override
    public String getName() {
        Context context = ContextHolder.getVelnelorContext().getContext();
        return context.getString(R.string.hist_recom_name);
    }

    @Override
    public String getDetail() {
        return this.fullRecommendationText;
    }

    public String getLastPerformedDisplayDate() {
        // A missing last-performed date shows as an empty string, while a missing reminder date
        // below shows as NA.
        return (lastPerformedDate == null ? "" : DateFormat.format("MM/dd/yyyy", lastPerformedDate).toString());
    }

    public String getLastReminderDisplayDate() {
        return (lastReminderDate == null ? "NA" : DateFormat.format("MM/dd/yyyy", lastReminderDate).toString());
    }
}
