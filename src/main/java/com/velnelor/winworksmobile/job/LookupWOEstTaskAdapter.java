/*
 * Renders a work-order estimate task row: the source work order's name and display date, the task
 * name, the estimated labor hours and the number of parts. Each item is cast to Task, so the list
 * must hold only Task objects. A row recycled through convertView has every field set again.
 */
package com.velnelor.winworksmobile.job;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnelor.winworksmobile.R;
import com.velnelor.winworksshared.job.Job;
import com.velnelor.winworksshared.job.Task;

import java.util.List;

public class LookupWOEstTaskAdapter extends LookupWOEstJobAdapter {

    private final LayoutInflater _inflater;

    public LookupWOEstTaskAdapter(Context context, int resource, List<Job> objects) {
        super(context, resource, objects);

        _inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Task taskEst;

        if (convertView == null) {
            convertView = _inflater.inflate(R.layout.sublet_estimate_item, parent, false);
        }

        // A list item that is not a Task throws ClassCastException here.
        taskEst = (Task)getItem(position);

        TextView textViewWONumber = convertView.findViewById(R.id.textViewWONumber);
        textViewWONumber.setText(taskEst.srcWorkOrderSummary.getName());

        TextView textViewInvoiceDate = convertView.findViewById(R.id.textViewInvoiceDate);
        textViewInvoiceDate.setText(taskEst.srcWorkOrderSummary.getDisplayDate());

        TextView textViewTaskName = convertView.findViewById(R.id.textViewTaskName);
        textViewTaskName.setText(taskEst.name);

        TextView textViewTaskHourEst = convertView.findViewById(R.id.textViewTaskHourEst);
        // toPlainString avoids exponent notation; for example, 2E+1 hours shows as 20.
        textViewTaskHourEst.setText(taskEst.laborHours.toPlainString());

        TextView textViewTaskNumParts = convertView.findViewById(R.id.textViewTaskNumParts);
        // Set from the count's string form, so the number itself is shown.
        textViewTaskNumParts.setText(taskEst.getNumParts().toString());

        // Alternates backgrounds by row parity, so position 0 uses list_even and position 1 uses
        // list_odd.
        int kId = position % 2 == 0 ? R.drawable.list_even : R.drawable.list_odd;
        convertView.setBackgroundResource(kId);

        return convertView;
    }
}
