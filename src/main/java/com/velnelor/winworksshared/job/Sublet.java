package com.velnelor.winworksshared.job;

import android.content.Context;

import com.velnelor.winworksshared.R;
import com.velnelor.winworksshared.vendor.Vendor;
import com.velnelor.winworksshared.work_order.WorkOrder;

import java.math.BigDecimal;

public class Sublet extends Job {

	public BigDecimal price;
	public BigDecimal cost;

	private Vendor linkedVendor;
	private String suppID;

	/**
	 * A new sublet starts with zero price and cost.
	 */
	public Sublet(Vendor v) {
		cost = new BigDecimal(0);
		price = new BigDecimal(0);
		setLinkedVendor(v);
	}

	public Sublet(Sublet s) {
		super(s);
		update(s);
		// Update runs twice: once in super(s) and once in update(s).
	}

	public void update(Sublet s) {
		super.Update(s);
		price = s.price;
		cost = s.cost;
		setLinkedVendor(s.getLinkedVendor());
	}

	public Vendor getLinkedVendor() {
		return linkedVendor;
	}

	/**
	 * Keeps suppID in step with the vendor. It is null when there is no vendor.
	 */
	public void setLinkedVendor(Vendor linkedVendor) {
		this.linkedVendor = linkedVendor;
		suppID = (linkedVendor == null) ? null : linkedVendor.vendorId;
	}

	/**
	 * this returns the base price, excluding labor and parts costs.
	 * @return base price
	 */
	@Override
	public String getPriceText() {
		return WorkOrder.getCurrencyFormattedNumber(price);
	}

	/**
	 * this returns the sublet price.
	 * @return price
	 */
	@Override
	public BigDecimal getTotal() {
		// Only the price counts toward the total. Cost is excluded.
		return price;
	}

	public String getHeaderText(Context context, String fullWorkOrderHeaderPart) {
		// A null or empty jobId shows the new sublet label instead of an ID.
		return fullWorkOrderHeaderPart + " - " + ((this.jobId == null || this.jobId.length() <= 0)
			? context.getString(R.string.sublet_detail_header_new_sublet)
			: context.getString(R.string.sublet_detail_header_id_prefix) + this.jobId);
	}

}
