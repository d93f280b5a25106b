/*
 * Adapts the history data held by a HistoryDownloader to a ListView: it keeps no items of its own
 * and forwards count, per-type counts, item lookup and the category filter to the downloader set
 * through setHistoryDownloader. With no downloader set, every count is 0, so the list shows
 * nothing and getView is never reached. getView chooses one of four row layouts from the runtime
 * class of each item, reuses a recycled row only when it came from the same layout, and alternates
 * row backgrounds.
 */
package com.velnelor.winworksmobile.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velnelor.winworksmobile.R;
import com.velnelor.winworksmobile.carfax.DisplayRecord;
import com.velnelor.winworksmobile.carfax.ServiceCategory;
import com.velnelor.winworksshared.history.HistoryItem;
import com.velnelor.winworksshared.history.Recommendation;
import com.velnelor.winworksshared.work_order.WorkOrder;

public class HistoryListAdapter extends ArrayAdapter{


	/******************************************* Fields *************************************************/

	private final LayoutInflater _inflater;

	/**
	 * Null until the fragment sets it after starting a download, and set back to null when the
	 * fragment is destroyed.
	 */
	private HistoryDownloader _historyDownloader;


	/**************************************** Constructor *********************************************/

	public HistoryListAdapter(Context context, int resource) {
		// getCount and getView are overridden, so the ArrayAdapter's own item list stays unused.
		super(context, resource);

		_inflater = LayoutInflater.from(context);

	}


	/********************************************* Methods *******************************************/

	private View getWOEstView(View view, WorkOrder workOrder, ViewGroup parent){

		View v = view;
		// lazy init
		if (v == null || v.findViewById(R.id.woEstListName) == null){
			v = _inflater.inflate(R.layout.history_wo_est_layout, parent, false);
		}

		TextView woEstName = (TextView)v.findViewById(R.id.woEstListName);
		TextView woEstDetail = (TextView)v.findViewById(R.id.woEstListDetails);
		TextView woEstDate = (TextView)v.findViewById(R.id.woEstDate);

		woEstName.setText(workOrder.getName());
		woEstDetail.setText(workOrder.getDetail());
		woEstDate.setText(workOrder.getDisplayDate());

		return v;
	}


	private View getRecommendationView(View view, Recommendation recommendation, ViewGroup parent){

		View v = view;
		// lazy init
		if (v == null || v.findViewById(R.id.recLastReported) == null){
			v = _inflater.inflate(R.layout.history_recommendation_layout, parent, false);
		}

		TextView recDate = (TextView)v.findViewById(R.id.recDate);
		TextView recRecommendation = (TextView)v.findViewById(R.id.recRecommendation);
		TextView recLastPerformed = (TextView)v.findViewById(R.id.recLastReported);
		TextView recSuggestedReminder = (TextView)v.findViewById(R.id.recSuggestedReminder);

		recDate.setText(recommendation.getDisplayDate());
		recRecommendation.setText(recommendation.getDetail());
		recLastPerformed.setText(recommendation.getLastPerformedDisplayDate());
		recSuggestedReminder.setText(recommendation.getLastReminderDisplayDate());

		return v;
	}


	private View getLastReportedView(View view, ServiceCategory serviceCategory, ViewGroup parent){

		View v = view;
		// lazy init
		if (v == null || v.findViewById(R.id.lastReportedRowTitle) == null){
			v = _inflater.inflate(R.layout.history_last_report_layout, parent, false);
		}

		TextView lrTitle = (TextView)v.findViewById(R.id.lastReportedRowTitle);
		TextView lrDate = (TextView)v.findViewById(R.id.lastReportedRowDate);
		TextView lrDays = (TextView)v.findViewById(R.id.lastReportedRowDays);
		TextView lrMiles = (TextView)v.findViewById(R.id.lastReportedRowMilage);


		lrTitle.setText(serviceCategory.getName());
		lrDate.setText(serviceCategory.getDisplayDate());
		lrDays.setText(serviceCategory.getElapsedTime());
		lrMiles.setText(serviceCategory.getOdometer());

		return v;

	}


	private View getServiceHistoryView(View view, DisplayRecord displayRecord, ViewGroup parent){

		View v = view;
		// lazy init
		if (v == null || v.findViewById(R.id.serviceHistoryDate) == null){
			v = _inflater.inflate(R.layout.history_service_history_layout, parent, false);
		}

		TextView shDate = (TextView)v.findViewById(R.id.serviceHistoryDate);
		// The mileage view is looked up by the lastReportedRowMilage id and receives getDetail(),
		// while the detail view receives getName(). A last-reported row is still not reused here
		// because it lacks serviceHistoryDate.
		TextView shMilage = (TextView)v.findViewById(R.id.lastReportedRowMilage);
		TextView shDetail = (TextView)v.findViewById(R.id.serviceHistoryDetail);

		shDate.setText(displayRecord.getDisplayDate());
		shMilage.setText(displayRecord.getDetail());
		shDetail.setText(displayRecord.getName());

		return v;
	}


	@Override
	public int getCount() {
		if (_historyDownloader != null){
			// This count is what keeps getView from running while no downloader is set.
			return _historyDownloader.countOfList();
		} else {
			return 0;
		}
	}


	public int subCount(String type){
		if (_historyDownloader != null){
			// Used by the fragment for the badge numbers and covers all six codes.
			return _historyDownloader.subCount(type);
		}
		return 0;
	}


	public HistoryItem getItemWithCurrentFilter(int index) {
		if (_historyDownloader != null){
			return _historyDownloader.objectInListAtIndex(index);
		} else {
			return null;
		}
	}


	public String getPreferredDisplayType(){
		// No null check here; the fragment only calls this from finishedComm, after a download has
		// set the downloader.
		return _historyDownloader.getPreferredDisplayType();
	}


	/********************************* android.widget.ArrayAdapter Methods ********************************/

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Safe to call without a null check only because getCount returns 0 while there is no
		// downloader.
		HistoryItem histItem = _historyDownloader.objectInListAtIndex(position);
		View v = null;

		if(histItem instanceof WorkOrder){
			v = getWOEstView(convertView, (WorkOrder)histItem, parent);
		} else if (histItem instanceof Recommendation){
			v = getRecommendationView(convertView, (Recommendation)histItem, parent);
		} else if (histItem instanceof ServiceCategory){
			v = getLastReportedView(convertView, (ServiceCategory)histItem, parent);
		} else {
			v = getServiceHistoryView(convertView, (DisplayRecord)histItem, parent);
		}

		// Set on every bind, because a recycled row keeps its old background; even positions use
		// alt1, so position 3 gets alt2.
		v.setBackgroundResource(position % 2 == 0 ? R.drawable.list_item_alt1 : R.drawable.list_item_alt2);

		return v;
	}


	public void setDisplayType(String displayType){
		if(_historyDownloader != null){
			// Only the downloader's filter changes here; the caller must refresh the list, either
			// by notifying the adapter or by setting it again.
			_historyDownloader.setFilter(displayType);
		}
	}


	public void setHistoryDownloader(HistoryDownloader historyDownloader){
		_historyDownloader = historyDownloader;
	}
}
