/*
 * A service category from the service-history reply, holding the date, odometer and name of its
 * last service, adapted to HistoryItem for display. Besides the display date, it formats the
 * odometer with grouping separators and describes the time since the last service in years and
 * months.
 */
package com.velnelor.winworksmobile.carfax;

import com.velnelor.winworksshared.history.HistoryItem;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;

public class ServiceCategory extends HistoryItem
{
    private Date dateOfLastService;
    private String odometerOfLastService;
    private String serviceName;


    private static Calendar getCalendar(final Date date)
    {
        final Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal;
    }


    @Override
    public String getDisplayDate()
    {
        // The inherited date field is updated before the null check, so the superclass call
        // formats this category's date.
        date = dateOfLastService;
        if (dateOfLastService == null)
        {
            return "No date given.";
        }
        return super.getDisplayDate();
    }


    /**
     * Compares only the calendar year and month of the last service with now, ignoring days, and
     * borrows a year when the month difference is negative.
     */
    public String getElapsedTime()
    {
        Calendar lastReportedCal = getCalendar(dateOfLastService);
        Calendar nowCal = Calendar.getInstance();

        // For example, last service March 2021 and now January 2024 give yearDiff 3 and monthDiff
        // -2, so the result is "2 years, 10 months".
        Integer yearDiff = nowCal.get(Calendar.YEAR) - lastReportedCal.get(Calendar.YEAR);
        Integer monthDiff = nowCal.get(Calendar.MONTH) - lastReportedCal.get(Calendar.MONTH);

        if (yearDiff == 0 && monthDiff == 0)
        {
            return "0 months";
        }
        else if (yearDiff == 0)
        {
            if (monthDiff >= 0)
            {
                return monthDiff + " months";
            }
        }
        else if (yearDiff == 1)
        {
            if (monthDiff == 0)
            {
                return "1 year";
            }
            else if (monthDiff > 0)
            {
                return "1 year, " + monthDiff + " months";
            }
            else if (monthDiff < 0)
            {
                // One calendar year apart with an earlier month gives months only: November to the
                // following February is monthDiff 1 - 10 = -9, so 12 - 9 = 3 months.
                return 12 + monthDiff + " months";
            }
        }
        else if (yearDiff > 1)
        {
            if (monthDiff == 0)
            {
                return yearDiff + " years";
            }
            else if (monthDiff > 0)
            {
                return yearDiff + " years, " + monthDiff + " months";
            }
            else
            {
                if (yearDiff == 2)
                {
                    return "1 year, " + (12 + monthDiff) + " months";
                }
                else
                {
                    return (yearDiff - 1) + " years, " + (12 + monthDiff) + " months";
                }
            }
        }

        // Reached when the last-service date is in a later month or year than now, giving an empty
        // string.
        return "";
    }


    @Override
    public String getName()
    {
        return serviceName;
    }


    /**
     * @return Odometer of last service with grouping commas, e.g. 123,456;
     * the raw value if it is not a number
     */
    public String getOdometer()
    {
        try
        {
            // "1234567" gives "1,234,567". Null, a decimal, or a value past int range raises
            // NumberFormatException and is returned unchanged.
            int odo = Integer.parseInt(odometerOfLastService);
            DecimalFormat decimalFormat = new DecimalFormat("#,###,###");
            return decimalFormat.format(odo);
        }
        catch (NumberFormatException nfe)
        {
            return odometerOfLastService;
        }
    }
}
