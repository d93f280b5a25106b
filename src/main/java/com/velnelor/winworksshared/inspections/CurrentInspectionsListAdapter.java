/*
 * Binds each Inspection in a list to a row that shows its name and date. Rows are reused when the
 * list hands back a recycled one, and row backgrounds alternate by position.
 */
package com.velnelor.winworksshared.inspections;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velnelor.winworksshared.R;

import java.util.List;

// custom adapter for current inspection list list views
public class CurrentInspectionsListAdapter extends ArrayAdapter<Inspection> {

    public CurrentInspectionsListAdapter(Context context, int textViewResourceId, List<Inspection> inspections) {
        super(context, textViewResourceId, inspections);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View view = convertView;

        // A row is inflated only when there is no recycled row. attachToRoot is false because the
        // ListView adds the row itself.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            view = inflater.inflate(R.layout.current_inspection_list_row, parent, false);
        }

        final Inspection currentInspection = getItem(position);

        TextView title = view.findViewById(R.id.current_inspection_list_row_title);
        title.setText(currentInspection.name);

        TextView date = view.findViewById(R.id.current_inspection_list_row_date);
        date.setText(currentInspection.displayDate());

        // Even positions get off-white and odd positions get white, so rows 0, 2 and 4 are shaded.
        // This is set on every call because a recycled row still has the background of its old
        // position.
        view.setBackgroundResource((position % 2 == 0) ? R.drawable.row_off_white : R.drawable.row_white);

        return view;
    }
}
