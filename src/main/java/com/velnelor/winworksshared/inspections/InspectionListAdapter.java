/*
 * Shows each Inspection as a row with its name, inflating the row layout only when the ListView
 * has no recycled view to offer.
 */
package com.velnelor.winworksshared.inspections;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velnelor.winworksshared.R;

import java.util.List;

public class InspectionListAdapter extends ArrayAdapter<Inspection> {
    public InspectionListAdapter(Context context, int resource, List<Inspection> items) {
        super(context, resource, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = (convertView == null) ? LayoutInflater.from(getContext()).inflate(R.layout.inspection_list_row, parent, false) : convertView;

        Inspection item = getItem(position);

        TextView textUI = (TextView) rowView.findViewById(R.id.inspection_list_row_title);
        textUI.setText(item.name);

        // Set on every bind because a recycled view keeps its old background: positions 0, 2 and 4
        // get off-white, and 1 and 3 get white.
        rowView.setBackgroundResource(((position % 2) == 0) ? R.drawable.row_off_white : R.drawable.row_white);

        return rowView;
    }
}
