package com.velnelor.winworksshared.customer;

import android.content.Context;

import com.velnelor.winworksshared.R;
import com.velnelor.winworksshared.custom_shared.Constants;

/**
 * This is a simple POJO class that contains the data for a customer. It also
 * contains some convenience methods for the customer class.
 */
public class Customer {
	/**
	 * A customer is new while this holds "0000000"; isNew() and isFullyConfigured() depend on that
	 * value.
	 */
	public String customerId;
	public String name;
	public String phone;
	public String phoneDesc;
	public String address1;
	public String address2;
	public String city;
	public String state;
	public String zip;
	public String email;
	public String priceType;
	private int _priceTypeIndex;

	public Customer() {
		customerId = "0000000";
		// _priceTypeIndex starts at 0, so a new customer takes the first entry of
		// Constants.PriceTypes.
		priceType = Constants.PriceTypes[_priceTypeIndex];
		zip="";
		state ="";
		city="";
		name ="";
	}
	
	/**
	 * Copies field by field through updateFrom, so the two objects share the same String
	 * references.
	 */
	public Customer(Customer c) {
		this.updateFrom(c);
	}

	/*
	 * Looks up the display text of the current price type in the
	 * R.array.price_type_entries array.
	 */
	public String getPriceTypeDisplayString(Context context) {
		// This uses the same index as Constants.PriceTypes, so the resource array must list price
		// types in the same order.
		return context.getResources().getStringArray(R.array.price_type_entries)[_priceTypeIndex];
	}

	public void incPriceType() {
		// Cycles through indexes 0 to 3 and wraps, e.g. 3 becomes 0. Both price type arrays need
		// at least four entries.
		_priceTypeIndex = (this._priceTypeIndex + 1) % Constants.PriceTypes.length;
		priceType = Constants.PriceTypes[_priceTypeIndex];
	}

	/**
	 * This method describes if sufficient data has been entered to constitute a
	 * fully configured customer.
	 *
	 * @return A boolean whether all necessary data has been entered to
	 *         constitute a fully configured customer.
	 */
	public boolean isFullyConfigured() {
		// Existing customers always count as configured. New ones need non-empty name, city, state
		// and zip, and throw if any of these is null.
		return !this.isNew() || (name.length() > 0 &&
				city.length() > 0 && state.length() > 0 &&
				zip.length() > 0);
	}

	public String getDisplayName() {
		// Only new customers get the placeholder. An existing customer's name is returned as is,
		// even if empty or null.
		if (this.isNew() && (name == null || name.length() == 0)) {
			return "NEW CUSTOMER";
		}
		return name;
	}

	/**
	 * This method returns whether this customer is new.
	 *
	 * @return a boolean whether this is a new customer.
	 */
	public boolean isNew() {
		// Throws if customerId is null.
		return customerId.equalsIgnoreCase("0000000");
	}

	public void updateFrom(Customer other) {
		customerId = other.customerId;
		name = other.name;
		phone = other.phone;
		phoneDesc = other.phoneDesc;
		_priceTypeIndex = other._priceTypeIndex;
		priceType = other.priceType;
		address1 = other.address1;
		address2 = other.address2;
		city = other.city;
		state = other.state;
		zip = other.zip;
		email = other.email;
	}
}
