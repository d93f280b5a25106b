/*
 * Shows the detail of one task of a work order: a header built from the task and the work order
 * name, the task name, a scrollable description capped in height, labor hours and rate, and the
 * task's parts list. The task travels in the fragment arguments as a storage JSON string written
 * by newInstance and read back in onCreate. onPause writes the current fields back into the same
 * arguments, so a later re-creation reads those same values again.
 */
package com.velnelor.winworksmobile.history;

import android.graphics.Color;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.velnelor.winworksmobile.R;
import com.velnelor.winworksmobile.job.PartAdapter;
import com.velnelor.winworksshared.custom_shared.BaseFragment;
import com.velnelor.winworksshared.custom_shared.TextDisplayRow;
import com.velnelor.winworksshared.custom_shared.Utils;
import com.velnelor.winworksshared.gson.VelnelorGson;
import com.velnelor.winworksshared.job.Task;

public class HistoryTaskDetailFragment extends BaseFragment{


	/******************************************* Constants ************************************/

	private static final String KEY_WORK_ORDER_NAME = "keyWorkOrderName";
	/**
	 * Argument keys shared by newInstance, onCreate and onPause.
	 */
	private static final String KEY_TASK = "keyTask";


	/********************************************* Fields *************************************/

	Task _task;
	/**
	 * Both stay null when no arguments were set, yet onCreateView dereferences _task directly.
	 */
	String _workOrderName;


	/************************************* Constructor Methods *********************************/

	public static HistoryTaskDetailFragment newInstance(String woName, Task t) {

		HistoryTaskDetailFragment f = new HistoryTaskDetailFragment();

		Bundle args = new Bundle();
		args.putString(KEY_WORK_ORDER_NAME, woName);
		// A Bundle cannot hold the Task object directly here, so it is stored as a JSON string and
		// parsed again in onCreate.
		args.putString(KEY_TASK, VelnelorGson.asStorageJson(t));
		f.setArguments(args);

		return f;
	}



	/******************************************** Superclass Methods **************************/

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		if (getArguments() != null) {
			_workOrderName = getArguments().getString(KEY_WORK_ORDER_NAME);
			_task = (Task)VelnelorGson.fromStorageJson(getArguments().getString(KEY_TASK), Task.class);
		}

	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.fragment_history_task_detail, container, false);

		TextView detailHeader = (TextView)v.findViewById(R.id.taskDetailHeader);
		detailHeader.setText(_task.getHeaderText(getActivity(), _workOrderName));

		TextView taskName = (TextView)v.findViewById(R.id.taskName);
		taskName.setText(_task.name);

		TextView taskDesc = (TextView) v.findViewById(R.id.taskDescription);
		taskDesc.setText(_task.detailedDesc);
		// The description is capped at a height from Utils and scrolls inside itself rather than
		// stretching the page.
		taskDesc.setMaxHeight(Utils.getMaxVariableElementHeight(getActivity()));
		taskDesc.setMovementMethod(new ScrollingMovementMethod());
		Utils.makeWrappedViewScrollable(taskDesc);

		TextDisplayRow laborHours = (TextDisplayRow) v.findViewById(R.id.labHours);
		laborHours.displayText.setText(_task.laborHours.toPlainString());
		laborHours.displayText.setTextColor(Color.WHITE);

		TextDisplayRow laborRate = (TextDisplayRow) v.findViewById(R.id.labRate);
		laborRate.displayText.setText(_task.laborRate.toPlainString());
		laborRate.displayText.setTextColor(Color.WHITE);


		ListView partsListView = (ListView) v.findViewById(R.id.partNames);
		// The parts list gets its adapter before its height is updated, so the height helper runs
		// with the rows in place.
		PartAdapter parts = new PartAdapter(getActivity(), R.layout.part_name_display, _task.parts, false, null);
		partsListView.setAdapter(parts);
		Utils.updateListViewHeight(partsListView, getActivity(), null);

		return v;
	}


	@Override
	public void onDestroy() {
		super.onDestroy();

		_workOrderName = null;
		// Clears the references when the fragment is destroyed; onPause has already run by then
		// and saved them into the arguments.
		_task = null;
	}


	@Override
	public void onPause() {
		super.onPause();
		// Writes the values back into the arguments so that a re-created fragment's onCreate reads
		// the same task and name.
		getArguments().putString(KEY_WORK_ORDER_NAME, _workOrderName);
		getArguments().putString(KEY_TASK, VelnelorGson.asStorageJson(_task));
	}
}
