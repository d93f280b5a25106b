/*
 * Shows a work order's jobs as rows with a name, a price and a delete button, and removes a job
 * only after the user confirms in a dialog. A row's delete button stores its position in its tag.
 * The click copies that position into _deleteIndex, which the dialog's Yes answer later reads in
 * onClick to remove that item and tell the delegate.
 */
package com.velnelor.winworksmobile.job;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velnelor.winworksmobile.R;
import com.velnelor.winworksshared.custom_shared.IArrayAdapterDelegate;
import com.velnelor.winworksshared.job.Job;
import com.velnelor.winworksshared.job.Task;

import java.util.List;

import androidx.appcompat.app.AlertDialog;

// The adapter for jobs in the Work Order details
public class WOJobAdapter extends ArrayAdapter<Job> implements DialogInterface.OnClickListener {
	private final LayoutInflater _inflater;
	/**
	 * Position chosen for deletion, shared between the row's button click and the confirmation
	 * answer.
	 */
	private       int            _deleteIndex;
	private final IArrayAdapterDelegate _delegate;

	//----------------------------------------------------------------------------------------------------------------------------------

	public WOJobAdapter(Context context, int resource, List<Job> objects, IArrayAdapterDelegate delegate) {
		super(context, resource, objects);
		_inflater = LayoutInflater.from(context);
		_delegate = delegate;
	}

	//----------------------------------------------------------------------------------------------------------------------------------

	private void deleteJob() {
		// The delegate is told only after the item is gone from the adapter.
		Job thisJob = getItem(_deleteIndex);
		remove(thisJob);
		_delegate.onRemovedElement();
	}

	private void deleteJobWithCheck() {
		int thisMsg;
		Job thisJob = getItem(_deleteIndex);
		// Tasks and other jobs get different confirmation messages; only Yes has a listener, so
		// Cancel just closes the dialog.
		if (thisJob instanceof Task) {
			thisMsg = R.string.delete_task_check;
		}
		else {
			thisMsg = R.string.delete_job_check;
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), 0);
		String title = getContext().getString(R.string.info);
		builder.setTitle(title);
		builder.setMessage(getContext().getString(thisMsg));
		builder.setPositiveButton(R.string.yes, this);
		builder.setNegativeButton(R.string.cancel, null);
		builder.setIcon(R.drawable.ic_dialog_alert);
		builder.show();
	}

	//----------------------------------------------------------------------------------------------------------------------------------

	@NonNull
	@Override
	public View getView(int position, View convertView, @NonNull ViewGroup parent) {
		View thisView = convertView;
		if (thisView == null) {
			thisView = _inflater.inflate(R.layout.wo_job_row, parent, false);
		}

		Job    thisJob    = getItem(position);
		String nameString = thisJob.name;
		((TextView) thisView.findViewById(R.id.job_name)).setText(nameString);

		((TextView) thisView.findViewById(R.id.job_price)).setText(thisJob.getPriceText());

		View deleteButton = thisView.findViewById(R.id.job_delete);
		// The tag is reset on every bind because a recycled row would otherwise keep an old
		// position.
		deleteButton.setTag(position);
		deleteButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view)
			{
				_deleteIndex = (int) view.getTag();
				deleteJobWithCheck();
			}
		});

		// Even positions get the dark background and odd ones the light, so rows 0, 1, 2 are dark,
		// light, dark; the icon is made invisible for tasks but still keeps its space.
		thisView.setBackgroundResource(((position % 2) == 0) ? R.drawable.dark_bottom_bordered_list_selector : R.drawable.light_bottom_bordered_list_selector);
		((TextView) thisView.findViewById(R.id.job_image_icon)).setVisibility((thisJob instanceof Task) ? View.INVISIBLE : View.VISIBLE);

		return thisView;
	}

	//----------------------------------------------------------------------------------------------------------------------------------
	// DialogInterface.OnClickListener method
	//----------------------------------------------------------------------------------------------------------------------------------

	public void onClick(DialogInterface dialogInterface, int which) {
		// Runs only for the Yes button, because it is the only button given this listener.
		deleteJob();
	}
}
