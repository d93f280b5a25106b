/*
 * Feeds a list view from a CustomerDownloader set through setDownloader, not from the
 * ArrayAdapter's own storage. getCount and getView both read that downloader, so the list shows no
 * rows until one is set. Each row shows the customer's display name and phone number on
 * alternating backgrounds.
 */
package com.velnelor.winworksmobile.customer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velnelor.winworksmobile.R;
import com.velnelor.winworksshared.customer.Customer;

public class CustomerListAdapter extends ArrayAdapter {

	private CustomerDownloader _customerDownloader;
	private final LayoutInflater _inflater;

	public CustomerListAdapter(Context context, int resource) {
		super(context, resource);
		_inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		if(_customerDownloader == null){
			return 0;
		} else {
			return _customerDownloader.countOfList();
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses the recycled row when one is given and inflates a new one only otherwise.
		if (convertView == null) convertView = _inflater.inflate(R.layout.customer_list_row, parent, false);
		TextView customerName = (TextView) convertView.findViewById(R.id.tvCustomerName);
		TextView phoneNum = (TextView) convertView.findViewById(R.id.tvPhoneNum);
		// Rows are only requested for positions below getCount, so the index is within the
		// downloaded list.
		Customer displayCustomer = _customerDownloader.objectInListAtIndex(position);
		customerName.setText(displayCustomer.getDisplayName());
		phoneNum.setText(displayCustomer.phone);
		// Position 0 is even, so rows alternate starting with the even background.
		convertView.setBackgroundResource((position % 2 == 0) ? R.drawable.list_row_even : R.drawable.list_row_odd);
		return (convertView);	
	}

	public void setDownloader(CustomerDownloader theCustomerDownloader){
		_customerDownloader = theCustomerDownloader;
	}
}
