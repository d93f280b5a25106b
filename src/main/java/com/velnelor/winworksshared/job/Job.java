/*
 * Holds the fields shared by every job on a work order and copies them between instances through
 * Update, which the copy constructor reuses. getTotal and getPriceText throw unless a subclass
 * overrides them, while labor and parts totals default to zero.
 */
package com.velnelor.winworksshared.job;

import com.velnelor.winworksshared.work_order.WOEstSummary;

import java.math.BigDecimal;

public class Job {
    public String name;
    public String jobId;
    public WOEstSummary srcWorkOrderSummary;
    public int serviceNo;
    public String detailedDesc;
    public String laborTaxable;

    public Job() {
    }

    public Job(Job job) {
        Update(job);
    }

    /**
     * Assigns references, so both jobs share the same summary object.
     */
    public void Update(Job j) {
        name = j.name;
        jobId = j.jobId;
        srcWorkOrderSummary = j.srcWorkOrderSummary;
        serviceNo = j.serviceNo;
        detailedDesc = j.detailedDesc;
        laborTaxable = j.laborTaxable;
    }

    public BigDecimal getTotal() {
        throw new UnsupportedOperationException("this method must be implemented in the subclass");
    }

    public String getPriceText() {
        throw new UnsupportedOperationException("this method must be implemented in the subclass");
    }

    public BigDecimal getLaborTotal() {
        return new BigDecimal(0);
    }

    public BigDecimal getPartsTotal() {
        return new BigDecimal(0);
    }
}
