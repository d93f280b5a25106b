/*
 * Gson maps the whole service-history reply into this class: an optional error block and an
 * optional service-history block. Each getter null-checks its block and falls back to an empty
 * string or list, so callers get no null even when the reply omitted a section. Inside
 * SHCServiceHistory, recalls and service entries share one displayRecords array and are split by
 * recordType after a newest-first sort, while categories are sorted by name.
 */
package com.velnelor.winworksmobile.carfax;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Entirety of JSON result from service history call.
 */

public class SHCFullResponse
{

    /**
     * Gson fills both fields from the JSON keys of the same names, and either may be absent.
     */
    private CarfaxError errorMessages;
    private SHCServiceHistory serviceHistory;


    public String getErrorString()
    {
        if (errorMessages == null)
        {
            return "";
        }

        return errorMessages.getErrorString();
    }


    public String getRecallDislaimer()
    {
        if (serviceHistory == null)
        {
            return "";
        }

        return serviceHistory.getRecallDisclaimer();
    }


    public ArrayList<DisplayRecord> getRecalls()
    {
        if (serviceHistory == null)
        {
            return new ArrayList<>();
        }

        return serviceHistory.getRecalls();
    }


    public ArrayList<ServiceCategory> getServiceCategories()
    {
        if (serviceHistory == null)
        {
            return new ArrayList<>();
        }

        return serviceHistory.getServiceCategories();
    }


    public ArrayList<DisplayRecord> getServiceHistory()
    {
        if (serviceHistory == null)
        {
            return new ArrayList<>();
        }

        return serviceHistory.getServiceHistory();
    }


    public boolean hasErrors()
    {
        return errorMessages != null && errorMessages.hasErrors();
    }


    public class SHCServiceHistory
    {
        private ServiceCategory[] serviceCategories;
        private DisplayRecord[] displayRecords;
        private String recallDisclaimer;


        /**
         * Instances are created by Gson, not by callers.
         */
        private SHCServiceHistory() {}


        public String getRecallDisclaimer()
        {
            return recallDisclaimer == null ? "" : recallDisclaimer;
        }


        public ArrayList<DisplayRecord> getRecalls()
        {
            return getOrderedDisplayRecords(DisplayRecord.RECALL_TYPE);
        }


        public ArrayList<ServiceCategory> getServiceCategories()
        {
            if (serviceCategories == null)
            {
                return new ArrayList<>();
            }

            // Arrays.asList wraps the array without copying, so the sort reorders
            // serviceCategories itself. The final copy gives callers a list they can change
            // freely.
            List<ServiceCategory> categoryList = Arrays.asList(serviceCategories);
            Collections.sort(categoryList, new Comparator<ServiceCategory>()
            {
                @Override
                public int compare(ServiceCategory serviceCategory1, ServiceCategory serviceCategory2)
                {
                    // Ascending by name with nulls first: the names "Tires", null and "Brakes"
                    // sort to null, "Brakes", "Tires".
                    if (serviceCategory1.getName() != null && serviceCategory2.getName() != null)
                    {
                        return serviceCategory1.getName().compareTo(serviceCategory2.getName());
                    }

                    if (serviceCategory1.getName() == null && serviceCategory2.getName() == null)
                    {
                        return 0;
                    }

                    if (serviceCategory1.getName() == null)
                    {
                        return -1;
                    }

                    return 1;
                }
            });
            return new ArrayList<>(categoryList);
        }


        public ArrayList<DisplayRecord> getServiceHistory()
        {
            return getOrderedDisplayRecords(DisplayRecord.SERVICE_TYPE);
        }


        /**
         * Shared by getRecalls and getServiceHistory. Each call returns a new list holding only
         * the records whose type equals typeString.
         */
        private ArrayList<DisplayRecord> getOrderedDisplayRecords(String typeString)
        {
            if (displayRecords == null)
            {
                return new ArrayList<>();
            }

            // As with the categories, sorting the asList view reorders displayRecords in place, so
            // the order persists between calls.
            List<DisplayRecord> recordList = Arrays.asList(displayRecords);
            // Newest first, records without a date last
            Collections.sort(recordList, new Comparator<DisplayRecord>()
            {
                @Override
                public int compare(DisplayRecord displayRecord1, DisplayRecord displayRecord2)
                {
                    // Reversing the comparison puts later dates first: the dates 2018, null and
                    // 2020 sort to 2020, 2018, null. Two null dates compare equal and keep their
                    // relative order, because the sort is stable.
                    if (displayRecord1.displayDate != null && displayRecord2.displayDate != null)
                    {
                        return displayRecord2.displayDate.compareTo(displayRecord1.displayDate);
                    }

                    if (displayRecord1.displayDate == null && displayRecord2.displayDate == null)
                    {
                        return 0;
                    }

                    if (displayRecord1.displayDate == null)
                    {
                        return 1;
                    }

                    return -1;
                }
            });

            if (recordList.size() == 0)
            {
                return new ArrayList<>();
            }

            ArrayList<DisplayRecord> orderedRecords = new ArrayList<DisplayRecord>();
            for (DisplayRecord record : recordList)
            {
                // Filtering happens after sorting, so each type keeps the newest-first order; the
                // type match is exact and case-sensitive.
                if (record.recordType.equals(typeString))
                {
                    orderedRecords.add(record);
                }
            }
            return orderedRecords;
        }

    }
}
