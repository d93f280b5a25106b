/*
 * Represents a labor task with hours, rate, a part group code and its own list of parts, priced as
 * labor plus parts. update copies the common job fields and rebuilds this task's list from new
 * Part copies, so reassigning fields on the copy's parts leaves the source's parts unchanged.
 * getTotal and getPriceText both sum getLaborTotal and getPartsTotal.
 */
package com.velnelor.winworksshared.job;

import android.content.Context;

import com.velnelor.winworksshared.R;
import com.velnelor.winworksshared.work_order.WorkOrder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class Task extends Job {
    public BigDecimal laborHours;
    public BigDecimal laborRate;
    public String partGroup;

    public List<Part> parts;


    /**
     * Runs the no-argument Job constructor first, so parts stays null until copyParts creates it.
     */
    public Task(Task t) {
        update(t);
    }

    public Task(BigDecimal laborRate) {
        this.laborRate = laborRate;
        laborHours = BigDecimal.ZERO;
        partGroup = "A";
        parts = new ArrayList<>();

    }

    public void update(Task t) {
        super.Update(t);
        this.laborHours = t.laborHours;
        this.laborRate = t.laborRate;
        this.partGroup = t.partGroup;
        copyParts(t.parts);
    }

    private void copyParts(List<Part> pp) {
        int len = (pp == null) ? 0 : pp.size();
        clearOutParts(len);

        if (len > 0) {
            for (Part p : pp) {
                parts.add(new Part(p));
            }
        }
    }

    /**
     * Creates the list on first use, sized for the incoming parts, or empties an existing one so
     * copied parts replace rather than append.
     */
    private void clearOutParts(int newMaxLen) {
        if (parts == null) {
            parts = new ArrayList<>(newMaxLen);
        } else if (parts.size() > 0) {
            parts.clear();
        }
    }

    /**
     * returns the cost of labor
     * @return laborHours*laborRate
     */
    @Override
    public BigDecimal getLaborTotal() {
        return laborHours.multiply(laborRate);
    }

    /**
     * returns the cost of all parts
     * @return sum(part.price*part.qty)
     */
    @Override
    public BigDecimal getPartsTotal() {
        BigDecimal pt = new BigDecimal(0);
        // Sums price times qty without hazardous-waste charges; two parts at 10.00 and one at 5.00
        // give 25.00.
        for (Part p : parts) {
            pt = pt.add(p.price.multiply(p.qty));
        }
        return pt;
    }

    /**
     * returns the entire price
     * @return [labor rate] * [labor hours] + [parts cost], currency formatted
     */
    @Override
    public String getPriceText() {
        return WorkOrder.getCurrencyFormattedNumber(getLaborTotal().add(getPartsTotal()));
    }

    public String getHeaderText(Context context, String fullWorkOrderHeaderPart) {
        return fullWorkOrderHeaderPart + " - " + ((jobId == null || jobId.length() <= 0)
                ? context.getString(R.string.task_detail_header_new_task)
                : context.getString(R.string.task_detail_header_id_prefix) + jobId);
    }

    @Override
    public BigDecimal getTotal() {
        // 1.5 hours at 80 plus 20.00 in parts gives 140.00.
        return getLaborTotal().add(getPartsTotal());
    }

    public Integer getNumParts() {
        return parts.size();
    }
}
