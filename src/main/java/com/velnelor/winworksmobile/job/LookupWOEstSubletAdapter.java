/*
 * Renders a work-order estimate sublet row: the source work order's name and display date, the
 * sublet name, its linked vendor's name and its price. Each item is cast to Sublet, so the list
 * must hold only Sublet objects. A row recycled through convertView has every field set again.
 */
package com.velnelor.winworksmobile.job;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnelor.winworksmobile.R;
import com.velnelor.winworksshared.job.Job;
import com.velnelor.winworksshared.job.Sublet;

import java.util.List;

public class LookupWOEstSubletAdapter extends LookupWOEstJobAdapter {

    private final LayoutInflater _inflater;

    public LookupWOEstSubletAdapter(Context context, int resource, List<Job> objects) {
        super(context, resource, objects);

        _inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Sublet subletEst;

        if (convertView == null) {
            convertView = _inflater.inflate(R.layout.wo_estimate_sublet_item, parent, false);
        }

        // A list item that is not a Sublet throws ClassCastException here.
        subletEst = (Sublet)getItem(position);

        TextView textViewWONumber = convertView.findViewById(R.id.textViewWONumber);
        textViewWONumber.setText(subletEst.srcWorkOrderSummary.getName());

        TextView textViewInvoiceDate = convertView.findViewById(R.id.textViewInvoiceDate);
        textViewInvoiceDate.setText(subletEst.srcWorkOrderSummary.getDisplayDate());

        TextView textViewSubletName = convertView.findViewById(R.id.textViewSubletName);
        textViewSubletName.setText(subletEst.name);

        TextView textViewVendorName = convertView.findViewById(R.id.textViewVendorName);
        textViewVendorName.setText(subletEst.getLinkedVendor().name);

        TextView textViewSubletPrice = convertView.findViewById(R.id.textViewSubletPrice);
        // toPlainString avoids exponent notation; for example, 1E+2 shows as 100.
        textViewSubletPrice.setText(subletEst.price.toPlainString());

        // Example: even positions get list_even and odd positions get list_odd, matching the other
        // list screens.
        int kId = position % 2 == 0 ? R.drawable.list_even : R.drawable.list_odd;
        convertView.setBackgroundResource(kId);

        return convertView;
    }
}
