/*
 * Configures PartAdapter for lookup results with true and null constructor arguments. It handles a
 * zero quantity by storing BigDecimal.ZERO on the part and returning true.
 */
package com.velnelor.winworksmobile.job;

import android.content.Context;

import com.velnelor.winworksshared.job.Part;

import java.math.BigDecimal;
import java.util.List;

public class LookupPartAdapter extends PartAdapter {

    public LookupPartAdapter(Context context, int resource, List<Part> parts) {
        super(context, resource, parts, true, null);
    }

    @Override
    public boolean handleZeroQty(Part part) {
        part.qty = BigDecimal.ZERO;

        return true;
    }
}
