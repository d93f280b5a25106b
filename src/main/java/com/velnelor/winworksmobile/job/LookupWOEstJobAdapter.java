/*
 * Common base type for the two estimate job adapters, so the fragment can hold either one. Its
 * getView only throws UnsupportedOperationException, so each subclass must override it to render
 * rows.
 */
package com.velnelor.winworksmobile.job;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.velnelor.winworksshared.job.Job;

import java.util.List;

public class LookupWOEstJobAdapter extends ArrayAdapter<Job> {

    public LookupWOEstJobAdapter(Context context, int resource, List<Job> objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        throw new UnsupportedOperationException("this method must be implemented in the subclass");
    }
}
