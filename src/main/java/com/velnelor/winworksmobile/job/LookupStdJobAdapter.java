/*
 * Renders standard jobs as rows showing the job name and its price text, with alternating even and
 * odd background drawables. Rows are recycled through convertView, so each call sets both texts
 * and the background again.
 */
package com.velnelor.winworksmobile.job;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velnelor.winworksmobile.R;
import com.velnelor.winworksshared.job.Job;

import java.util.List;

public class LookupStdJobAdapter extends ArrayAdapter<Job> {

    private final LayoutInflater _inflater;

    public LookupStdJobAdapter(Context context, int resource, List<Job> objects) {
        super(context, resource, objects);

        _inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Job tmpObj;

        // A new row is inflated only when no recycled view is offered.
        if (convertView == null) {
            convertView = _inflater.inflate(R.layout.std_sublet_item, parent, false);
        }

        tmpObj = getItem(position);

        TextView textViewJobName = convertView.findViewById(R.id.textViewJobName);
        textViewJobName.setText(tmpObj.name);

        TextView textViewJobPrice = convertView.findViewById(R.id.textViewJobPrice);
        textViewJobPrice.setText(tmpObj.getPriceText());

        // Example: positions 0 and 2 get list_even, and position 1 gets list_odd.
        int kId = position % 2 == 0 ? R.drawable.list_even : R.drawable.list_odd;
        convertView.setBackgroundResource(kId);

        return convertView;
    }
}
