/*
 * Binds jobs to history rows. Each row shows a type label, the job's name and its price text over
 * an alternating background. A Task gets the Task label and the loan-task colour; any other job
 * gets the Job label and the loan-job colour. Both branches set both text and colour, so a reused
 * row never keeps the previous row's label.
 */
package com.velnelor.winworksmobile.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velnelor.winworksmobile.R;
import com.velnelor.winworksshared.job.Job;
import com.velnelor.winworksshared.job.Task;

import java.util.List;

public class HistJobAdapter extends ArrayAdapter<Job> {
    private final LayoutInflater _inflater;

    public HistJobAdapter(Context context, int resource, List<Job> objects) {
        super(context, resource, objects);
        _inflater = LayoutInflater.from(context);
    }

    /**
     * Row views passed in by the list are reused, so every field and the background are set on
     * each call, not only when a row is first inflated.
     */
    public View getView(int position, View convertView, ViewGroup parent){
        View result;
        if(convertView == null){
            result = _inflater.inflate(R.layout.hist_row, parent, false);
        } else {
            result = convertView;
        }

        Job j = getItem(position);
        TextView tv = (TextView)result.findViewById(R.id.txtJobType);
        // The check uses instanceof, so any subclass of Task also shows as a task.
        if(j instanceof Task)
        {
            tv.setText(getContext().getString(R.string.Task));
            tv.setBackgroundColor(getContext().getResources().getColor(R.color.color_loan_task));
        } else {
            tv.setText(getContext().getString(R.string.Job));
            tv.setBackgroundColor(getContext().getResources().getColor(R.color.color_loan_job));
        }
        tv = (TextView)result.findViewById(R.id.txtJobName);
        tv.setText(j.name);
        tv = (TextView)result.findViewById(R.id.txtJobPrice);
        // The price string comes from the job itself, so this adapter does no formatting of its
        // own.
        tv.setText(j.getPriceText());
        // Even positions, starting at 0, use the non-alternating drawable and odd ones the
        // alternating drawable.
        result.setBackgroundResource(position % 2 == 0 ? R.drawable.nonalternating_row : R.drawable.alternating_row);

        return result;

    }

}
