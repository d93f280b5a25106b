/*
 * Shows a work order or estimate from history (name, date, vehicle, repair instructions, job list,
 * and either its server total or a status label) and lets the user load it as the current work
 * order from the options menu. Picking a menu item records its title, asks before replacing a work
 * order already in the shared context, then downloads a fresh copy through a WorkOrderComm behind
 * a progress dialog. finishedComm checks the downloaded copy's status and lock state before
 * opening it in the work order tab. A mobile lock held elsewhere can be overridden through a
 * second WorkOrderComm. The work order lives as storage JSON in the fragment arguments and is
 * written back there on pause.
 */
package com.velnelor.winworksmobile.history;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;


import com.velnelor.winworksmobile.R;
import com.velnelor.winworksmobile.work_order.WorkOrderComm;
import com.velnelor.winworksshared.custom_shared.BaseFragment;
import com.velnelor.winworksshared.custom_shared.Constants;
import com.velnelor.winworksshared.custom_shared.HttpsAsyncComm;
import com.velnelor.winworksshared.custom_shared.HttpsAsyncProgressDialog;
import com.velnelor.winworksshared.custom_shared.IHttpsCommDelegate;
import com.velnelor.winworksshared.custom_shared.TextDisplayRow;
import com.velnelor.winworksshared.custom_shared.Utils;
import com.velnelor.winworksshared.gson.VelnelorGson;
import com.velnelor.winworksshared.job.Job;
import com.velnelor.winworksshared.job.Task;
import com.velnelor.winworksshared.main.ContextHolder;
import com.velnelor.winworksshared.work_order.WorkOrder;

import androidx.appcompat.app.AlertDialog;

public class HistoryWOEstFragment extends BaseFragment implements DialogInterface.OnClickListener, IHttpsCommDelegate {
	
	/**
	 * Argument key for the work order's storage JSON, used both by newInstance and onPause.
	 */
	private static final String KEY_WORK_ORDER="keyWorkOrder";
	
	private WorkOrder _workOrder;
	private WorkOrderComm _workOrderDownloader;
	/**
	 * Kept apart from the downloader so finishedComm can tell an override result from a download
	 * result by comparing against this field.
	 */
	private WorkOrderComm _woLockOverrider;
	/**
	 * Shared by both comms; whichever was created last is the one cancelled when a result or
	 * failure arrives.
	 */
	private HttpsAsyncProgressDialog _progressDialog;
	private ListView _jobsListView;
	
	/**
	 * finishedComm compares this title with the use_as_final string to decide whether an estimate
	 * opens as a new work order.
	 */
	private String _clickedMenuItem;

	public static HistoryWOEstFragment newInstance(WorkOrder workOrder){
		HistoryWOEstFragment fragment=new HistoryWOEstFragment();
		
		Bundle args=new Bundle();
		args.putString(KEY_WORK_ORDER, VelnelorGson.asStorageJson(workOrder));
		
		fragment.setArguments(args);
		
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		super.onCreate(savedInstanceState);		
		
		// Restores the work order from JSON, which may be the state onPause saved rather than the
		// state newInstance stored.
		if(getArguments()!=null)
			_workOrder=VelnelorGson.fromStorageJson(getArguments().getString(KEY_WORK_ORDER), WorkOrder.class);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.fragment_hist_work_order_est, container, false);
		
		((TextView)view.findViewById(R.id.woName)).setText(_workOrder.getName());
		((TextView)view.findViewById(R.id.woDate)).setText(_workOrder.getDisplayDate());
		((TextView)view.findViewById(R.id.woVehicle)).setText(ContextHolder.getVelnelorContext().vehicle.getDescription());
		
		TextView repairInstructionsView=(TextView)view.findViewById(R.id.woRepairInstructions);
		repairInstructionsView.setText(_workOrder.repairInstructions);
		// Caps the instructions at a variable-element height and lets longer text scroll inside
		// the view.
		repairInstructionsView.setMaxHeight(Utils.getMaxVariableElementHeight(getActivity()));
		repairInstructionsView.setMovementMethod(new ScrollingMovementMethod());
		
		TextView jobsView=(TextView)view.findViewById(R.id.woEstimatesTasks);
		_jobsListView=(ListView)view.findViewById(R.id.woEstimatesListView);
		// With no jobs the placeholder text shows instead of the list, and no adapter or click
		// listener is set up.
		if(_workOrder.jobs.size()==0){
			jobsView.setVisibility(View.VISIBLE);
			_jobsListView.setVisibility(View.INVISIBLE);
		}else{
			jobsView.setVisibility(View.INVISIBLE);
			_jobsListView.setVisibility(View.VISIBLE);
			
			initTasks(repairInstructionsView);
		}
		
		TextView totalView=(TextView)view.findViewById(R.id.woEstimateTotal);				
		TextDisplayRow totalOutboxView=(TextDisplayRow)view.findViewById(R.id.woDisplayTotal);
		
		String total;

		// Only server-processed orders show a numeric total; the rest show a label, "est" for
		// estimates and "final" for every other status.
		if(_workOrder.wasProcessedByServer){
			totalView.setVisibility(View.INVISIBLE);
			totalOutboxView.setVisibility(View.VISIBLE);
			
			// toPlainString keeps the total out of exponent form, so a value like 1E+3 shows as
			// 1000.
			total=_workOrder.total.toPlainString();
			
			totalOutboxView.displayText.setText(total);
		}else{
			totalOutboxView.setVisibility(View.INVISIBLE);
			totalView.setVisibility(View.VISIBLE);
		
			total=getString((_workOrder.status==Constants.EstimateStatus)?R.string.est:R.string.final_caps);
			
			totalView.setText(total);
		}
		
		return view;
	}	

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Estimates offer both "use" and "use as final", other statuses except closed offer "use",
		// and closed orders get their own item; finishedComm reopens closed orders as new ones.
		if(_workOrder.status==Constants.EstimateStatus){
			menu.add(R.string.use);
			menu.add(R.string.use_as_final);
		}else if(_workOrder.status!=Constants.ClosedStatus){
			menu.add(R.string.use);
		}else{
			menu.add(R.string.ut);
		}
		
		super.onCreateOptionsMenu(menu, inflater);
	}	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Clears the listener and cancels both comms so no callback reaches the destroyed
		// fragment.
		if(_jobsListView!=null){
			_jobsListView.setOnItemClickListener(null);
			_jobsListView=null;
		}
		
		if(_workOrderDownloader!=null){
			_workOrderDownloader.cancel(true);
			_workOrderDownloader=null;
		}	
		
		if(_woLockOverrider!=null){
			_woLockOverrider.cancel(true);
			_woLockOverrider=null;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every item runs the same flow; only this stored title tells them apart later.
		_clickedMenuItem=item.getTitle().toString();
		useWOWithCheck();
		
		return true;
	}

	@Override
	public void onPause() {
		super.onPause();
		
		// Saves the current work order into the arguments so a recreated fragment rebuilds from
		// it.
		getArguments().putString(KEY_WORK_ORDER, VelnelorGson.asStorageJson(_workOrder));
	}
	
	private void useWOWithCheck(){
		// A work order already in the shared context triggers a replace prompt; its positive
		// button calls this fragment's onClick, which runs useWO.
		if(ContextHolder.getVelnelorContext().workOrder!=null){
			AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity(), 0);
			String title=getActivity().getString(R.string.apply_work_order);
			// title
			alertBuilder.setTitle(title);
			// message
			alertBuilder.setMessage(getActivity().getString(R.string.existing_wo_replace_prompt));
			alertBuilder.setPositiveButton(R.string.apply, this);
			alertBuilder.setNegativeButton(2131886396, null);
			// icon
			alertBuilder.setIcon(2131230912);
			alertBuilder.show();
		}else{
			useWO();
		}
	}
	
	private void useWO(){
		// Cancels any earlier download so only the newest one reports back.
		if(_workOrderDownloader!=null)
			_workOrderDownloader.cancel(true);
		
		_workOrderDownloader=new WorkOrderComm(this);	
		_progressDialog=new HttpsAsyncProgressDialog(getActivity(), _workOrderDownloader);
		_progressDialog.show();
		
		// The result arrives through finishedComm or commFailed, both of which close the progress
		// dialog.
		_workOrderDownloader.downloadWorkOrder(_workOrder.getWONumber(), ContextHolder.getVelnelorContext().getPriceType());
	}

	@Override
	public void finishedComm(HttpsAsyncComm comm) {
		_progressDialog.cancel();
		
		// An override result opens the copy still held by _workOrderDownloader, so that earlier
		// download must remain set.
		if(comm.equals(_woLockOverrider)){
			openWorkOrder(_workOrderDownloader.workOrder);
		}else{			
			// If the status changed since this history copy was saved, the user only gets an alert
			// and nothing opens.
			if(_workOrder.status!=_workOrderDownloader.workOrder.status){
				AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity(), 0);
				String title=getActivity().getString(2131886185);
				alertBuilder.setTitle(title);
				alertBuilder.setMessage(getActivity().getString(R.string.wo_est_changed_prompt));
				alertBuilder.setPositiveButton(android.R.string.yes, null);
				alertBuilder.setIcon(2131230912);
				alertBuilder.show();
			}else{
				WorkOrder downloadedWO=_workOrderDownloader.workOrder;
				
				// Estimate picked with "use as final": number becomes "-1" so it opens as a new
				// order; closed: number "-1" and status open; anything else, including an estimate
				// picked with plain "use", opens only when SelfLocked, otherwise the lock alert
				// shows and nothing opens.
				if(downloadedWO.status==Constants.EstimateStatus && _clickedMenuItem.equalsIgnoreCase(getString(R.string.use_as_final)))
					downloadedWO.setWorkOrderNumber("-1");
				else if(downloadedWO.status==Constants.ClosedStatus){
					downloadedWO.setWorkOrderNumber("-1");
					downloadedWO.status=Constants.OpenStatus;
				}else if(downloadedWO.lockedStatus!=Constants.SelfLocked){
					displayLockedAlert();
					
					return;
				}
				
				openWorkOrder(downloadedWO);
			}
		}
	}
	
	private void displayLockedAlert(){
		// Starts from the generic locked message; an ASW lock swaps in the locking computer's
		// name, and a well-formed mobile lock shows the override dialog instead.
		int lockStatus=_workOrderDownloader.workOrder.lockedStatus;
		
		String title=getMainActivity().getString(R.string.could_not_open);
		String message=getMainActivity().getString(R.string.wo_locked_generic_prompt,_workOrderDownloader.workOrder.getWONumber());
		
		if(lockStatus==Constants.ASWLocked){			
			String lockedBy=_workOrderDownloader.workOrder.lockedBy;
			
			// A null lockedBy becomes an empty string so the message still formats.
			if(lockedBy==null)
				lockedBy="";
			else
				lockedBy=lockedBy.trim();
			
			message=getMainActivity().getString(R.string.wo_locked_other_computer_prompt, _workOrderDownloader.workOrder.getWONumber(), lockedBy);
		}else if(lockStatus==Constants.MobileLocked){
			// lockedBy holds "user|device"
			String[] splitStr=_workOrderDownloader.workOrder.lockedBy.split("\\|");
			
			// Only exactly two parts offer an override; "a|b" splits into two, while "a" or
			// "a|b|c" falls through to the generic message.
			if(splitStr.length==2){
				String otherUserName=splitStr[0];
				String otherDeviceName=splitStr[1];
				
				displayOverrideOption(title,getMainActivity().getString(R.string.wo_locked_other_user_prompt,_workOrderDownloader.workOrder.getWONumber(),otherUserName,otherDeviceName));
				
				return;
			}
		}	
		
		AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getMainActivity(), 0);
		
		alertBuilder.setTitle(title);
		alertBuilder.setMessage(message);
		alertBuilder.setPositiveButton(android.R.string.yes, null);
		alertBuilder.setIcon(2131230912);
		
		alertBuilder.show();
	}
	
	private void displayOverrideOption(String title, String message){
		AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getMainActivity(), 0);
		
		alertBuilder.setTitle(title);
		alertBuilder.setMessage(message);
		// Choosing override starts attemptLockOverride, whose result comes back to finishedComm's
		// first branch.
		alertBuilder.setPositiveButton(R.string.override, new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which) {
				attemptLockOverride();				
			}
			
		});
		alertBuilder.setNegativeButton(2131886125, null);
		alertBuilder.setIcon(2131230912);
		
		alertBuilder.show();
	}
	
	/**
	 * Cancels an earlier override attempt and asks for the override on the number of the copy just
	 * downloaded.
	 */
	private void attemptLockOverride(){
		if(_woLockOverrider!=null)
			_woLockOverrider.cancel(true);
		
		_woLockOverrider=new WorkOrderComm(this);	
		_progressDialog=new HttpsAsyncProgressDialog(getActivity(), _woLockOverrider);
		
		_progressDialog.show();	 
		
		_woLockOverrider.attemptWOLockOverride(_workOrderDownloader.workOrder.getWONumber());		
	}

	@Override
	public void commFailed(HttpsAsyncComm comm, String failureReason) {
		// A failure from either comm shows could_not_download with the reason appended directly
		// after it.
		_progressDialog.cancel();
		
		AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity(), 0);
		String title=getActivity().getString(2131886185);
		alertBuilder.setTitle(title);
		alertBuilder.setMessage(getActivity().getString(R.string.could_not_download)+failureReason);
		alertBuilder.setPositiveButton(android.R.string.yes, null);
		alertBuilder.setIcon(2131230912);
		
		alertBuilder.show();		
	}
	
	/**
	 * Registered only as the positive button of the replace prompt, so this confirms replacing the
	 * current work order.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which){
		useWO();
	}
	
	private void openWorkOrder(WorkOrder workOrder){
		// Stamps the context's current mobile number onto the order before it replaces the shared
		// work order, then switches to the work order tab.
		workOrder.mobileInt=ContextHolder.getVelnelorContext().curMobileWOInt;
		ContextHolder.getVelnelorContext().resetWorkOrder(workOrder, "");
		getMainActivity().requestTab(getMainActivity().getWorkOrderTab());
	}
	
	/**
	 * The passed view is handed to Utils.updateListViewHeight along with the list after the
	 * adapter is set.
	 */
	private void initTasks(View view){
		HistJobAdapter taskAdapter=new HistJobAdapter(getActivity(), R.layout.row_task, _workOrder.jobs);
		_jobsListView.setAdapter(taskAdapter);

		// Tapping a task opens its detail view
		_jobsListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> adapter, View v, int position, long id){						
				// The position indexes _workOrder.jobs directly because the adapter is built over
				// that same list; rows that are not a Task do nothing.
				Job job = _workOrder.jobs.get(position);
				
				if(job instanceof Task){
					Task task=(Task)job;

					getMainActivity().pushFragment(HistoryTaskDetailFragment.newInstance(_workOrder.getName(),task));
				}
			}
		});
		
		Utils.updateListViewHeight(_jobsListView, getActivity(), view);
	}
}
