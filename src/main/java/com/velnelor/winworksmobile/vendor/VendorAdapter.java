/*
 * Binds Vendor objects to list rows, showing a header layout for any vendor whose id is COMPANY in
 * any letter case and a detail cell for every other vendor. Both kinds of row show the vendor
 * name, and rows get two alternating backgrounds.
 */
package com.velnelor.winworksmobile.vendor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velnelor.winworksmobile.R;
import com.velnelor.winworksshared.vendor.Vendor;

import java.util.List;

public class VendorAdapter extends ArrayAdapter<Vendor>
{
	public VendorAdapter(Context context, int resource, List<Vendor> vendors)
	{
		super(context, resource, vendors);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Header rows are inflated fresh each time and never reuse convertView. Detail rows reuse
		// convertView only when it already holds the cell's fields.
		Vendor tempVendor = getItem(position);

		if (tempVendor.vendorId.equalsIgnoreCase("COMPANY"))
		{
			convertView = View.inflate(getContext(), R.layout.vendor_header, null);
		}
		else
		{
			// a recycled header row has no phone field, so inflate a fresh cell
			if (convertView == null || convertView.findViewById(R.id.phoneTxt) == null)
			{
				convertView = View.inflate(getContext(), R.layout.vendor_cell, null);
			}

			TextView temp = (TextView) convertView.findViewById(R.id.cityStateTxt);
			temp.setText(tempVendor.getCityStateCombo());

			temp = (TextView) convertView.findViewById(R.id.phoneTxt);
			temp.setText(tempVendor.phone);

			temp = (TextView) convertView.findViewById(R.id.vendorContactTxt);
			temp.setText(tempVendor.contact);
		}

		TextView temp = (TextView) convertView.findViewById(R.id.vendorTxt);
		temp.setText(tempVendor.name);

		// Striping follows the list position, not the vendor. For example, position 4 gives 4 % 2
		// == 0 and list_item_background_2, while position 3 gives list_item_background_1.
		convertView.setBackgroundResource(position % 2 == 0 ? R.drawable.list_item_background_2 : R.drawable.list_item_background_1);

		return convertView;
	}
}
