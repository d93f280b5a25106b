/*
 * Shows one list of history records, switched between six categories (WO, EST, REC, CSH, CLR, CR)
 * by a row of segmented buttons that each carry a count badge. Each download builds a new
 * HistoryDownloader and hands it to the shared HistoryListAdapter, which reads its counts, rows
 * and filter from that downloader instead of holding items itself. Downloads start when the
 * fragment is made visible, from the refresh button or from the refresh menu item, with a progress
 * dialog shown until the IHttpsCommDelegate callbacks arrive. On success the badges are refreshed
 * and the downloader's preferred category is selected with a full adapter reset. The CSH, CLR and
 * CR buttons only work when the context flag read in onCreateView is on; those panes get a header
 * and possibly an error alert, and CR also gets a disclaimer footer.
 */
package com.velnelor.winworksmobile.history;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;


import com.velnelor.winworksmobile.R;
import com.velnelor.winworksmobile.carfax.ICarfaxManagerDelegate;
import com.velnelor.winworksshared.custom_shared.BaseFragment;
import com.velnelor.winworksshared.custom_shared.HttpsAsyncComm;
import com.velnelor.winworksshared.custom_shared.HttpsAsyncProgressDialog;
import com.velnelor.winworksshared.custom_shared.IHttpsCommDelegate;
import com.velnelor.winworksshared.main.ContextHolder;
import com.velnelor.winworksshared.work_order.WorkOrder;

import androidx.appcompat.app.AlertDialog;

public class HistoryFragment extends BaseFragment implements AdapterView.OnItemClickListener, IHttpsCommDelegate,
	ICarfaxManagerDelegate {


	/****************************************** Fields *****************************************/

	private ListView _listView;
	/**
	 * Created in onCreate and attached to the list in onCreateView; it shows nothing until a
	 * downloader is set on it.
	 */
	private HistoryListAdapter _historyAdapter;
	/**
	 * Replaced by every download and null until the first one, which is why the error check tests
	 * it for null.
	 */
	private HistoryDownloader _historyDownloader;
	/**
	 * Active category code, always one of WO, EST, REC, CSH, CLR or CR; it also decides whether a
	 * row tap opens details.
	 */
	private String _displayedType = "WO";
	/**
	 * When false, the CSH, CLR and CR badges and the header and footer views are never created, so
	 * badge updates must skip those three.
	 */
	private boolean _isCarfaxEnabled = false;

	private HttpsAsyncProgressDialog _progressDialog;

	// carfax header and footer views
	private View _footerView;
	private View _headerView;

	// segmented control selection buttons
	private Button woBtn;
	private Button estBtn;
	private Button recBtn;
	private Button cshBtn;
	private Button clrBtn;
	private Button crBtn;

	private ImageButton _refreshButton;


	// badge drawables of the segmented control buttons
	private SegmentedControlBadge woBadge;
	private SegmentedControlBadge estBadge;
	private SegmentedControlBadge recBage;
	private SegmentedControlBadge cshBage;
	private SegmentedControlBadge clrBage;
	private SegmentedControlBadge crBage;



	/************************************ Constructor Methods ************************************/

	public HistoryFragment(){}


    /****************************************** Methods ******************************************/

	private void downloadHistory(){
		// The adapter is pointed at the new downloader before loading starts, so its counts and
		// rows come from the fresh source.
		_historyDownloader = new HistoryDownloader(this, HistoryFragment.this, _displayedType);
		_historyAdapter.setHistoryDownloader(_historyDownloader);
		_progressDialog = new HttpsAsyncProgressDialog(getActivity(), _historyDownloader);
		_progressDialog.show();
		_historyDownloader.loadHistory();
	}


	// selection from the segmented control buttons
	private void selectDisplayType(String displayType){
		// A button tap only tells the adapter its data changed and keeps the current adapter
		// binding.
		selectDisplayType(displayType, false);
	}
	private void selectDisplayType(String displayType, boolean performReload){
		_displayedType = displayType;
		_historyAdapter.setDisplayType(displayType);
		if(performReload){
			// Setting the adapter again makes the list rebuild from scratch; finishedComm asks for
			// this after new data arrives.
			_listView.setAdapter(_historyAdapter);
		} else {
			_historyAdapter.notifyDataSetChanged();
		}
		// Button state is updated first, then the error alert, then the header and footer, all
		// based on the newly stored _displayedType.
		updateSegBtnSelection();

		handleCarfaxErrorDisplay();
		handleCarfaxServiceHistoryHeaderAndFooters();
	}


	// init for a segmanted control button
	private SegmentedControlBadge initBadge(Button btn){

		// The button's current background becomes the only layer of a badge drawable, so the badge
		// draws on top of the original look.
		int panding = getResources().getDimensionPixelSize(R.dimen.segment_half_padding);
		Drawable[] dr = new Drawable[1];
		dr[0] = btn.getBackground();
		SegmentedControlBadge btnPanel = new SegmentedControlBadge(btn, dr, 0, getActivity());
		btn.setBackgroundDrawable(btnPanel);
		// Setting a new background drawable can replace the view's padding with the drawable's
		// own, so the padding is applied again afterwards.
		btn.setPadding(panding, panding, panding, panding);

		return btnPanel;
	}


	public static HistoryFragment newInstance(){

		HistoryFragment histFrag = new HistoryFragment();
		return histFrag;
	}


	private void handleCarfaxErrorDisplay(){

		// The alert is only for the CSH, CLR and CR panes, and it appears again each time one of
		// them is selected while the downloader still reports an error.
		if (_displayedType.equals("CSH") || _displayedType.equals("CLR") || _displayedType.equals("CR")){
			if (_historyDownloader != null && _historyDownloader.didCarfaxError()){
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), 0);
				String title = getActivity().getString(R.string.st_attention);
				builder.setTitle(title);
				builder.setMessage(_historyDownloader.getCarfaxErrorMessage());
				builder.setPositiveButton(android.R.string.yes, null);
				builder.setIcon(R.drawable.ic_dialog_exclamation);
				builder.show();
			}
		}


	}

	/*
	 *
	 * This function handles showing the appropriate header and/or footer for the Carfax service panes.
	 */
	private void handleCarfaxServiceHistoryHeaderAndFooters(){

		// CSH and CLR get a header only and CR gets both a header and a footer. Any other code
		// leaves both flags false, so switching back to WO, for example, removes them.
		Boolean addedHeader = false;
		String headerText = "";
		Boolean addedFooter = false;

		switch (_displayedType){
		case "CSH":	//--- Service History
			headerText = getMainActivity().getApplicationContext().getString(R.string.st_ctx_service_recall_tap_for_more_details);
			addedHeader = true;
			break;
		case "CLR":	//--- Last reported
			headerText = getMainActivity().getApplicationContext().getString(R.string.st_ctx_carfax_last_reported);
			addedHeader = true;
			break;
		case "CR":	//--- Recalls
			headerText = getMainActivity().getApplicationContext().getString(R.string.st_carfax_history_recall_header);
			addedHeader = true;
			addedFooter = true;
			break;
		}

		updateCarfaxHeader(addedHeader, headerText);
		updateCarfaxFooter(addedFooter);

	}

	private void updateCarfaxHeader(boolean showHeader, String text){
		if(showHeader){
			// add header for Car Fax - update text
			TextView headerView = (TextView) _headerView.findViewById(R.id.headerTextView);
			headerView.setText(text);
			// The single header view is reused and only its text changes; the count check stops it
			// from being added twice.
			if(_listView.getHeaderViewsCount() == 0){
				_listView.addHeaderView(_headerView);
			}
		} else {
			// clear header from Car Fax - gone into other category
			if(_listView.getHeaderViewsCount() > 0){
				_listView.removeHeaderView(_headerView);
			}
		}
	}

	private void updateCarfaxFooter(boolean showFooter){
		if (showFooter){
			String disclaimer = _historyDownloader.getCarfaxRecallDisclaimer();
			// The footer is only attached when the downloader supplies disclaimer text; the text
			// is parsed as HTML.
			if (disclaimer.length() > 0){
				TextView footerView = (TextView) _footerView.findViewById(R.id.footerTextView);
				footerView.setText(Html.fromHtml(disclaimer));
				if(_listView.getFooterViewsCount() == 0){
					_listView.addFooterView(_footerView);
				}
			}
		} else {
			if(_listView.getFooterViewsCount() > 0){
				_listView.removeFooterView(_footerView);
			}
		}
	}

	private void updateSegBtnBadges(){

		// Counts come through the adapter, which returns 0 for every type while no downloader is
		// set.
		woBadge.setCnt(_historyAdapter.subCount("WO"));
		estBadge.setCnt(_historyAdapter.subCount("EST"));
		recBage.setCnt(_historyAdapter.subCount("REC"));

		if (_isCarfaxEnabled){
			cshBage.setCnt(_historyAdapter.subCount("CSH"));
			clrBage.setCnt(_historyAdapter.subCount("CLR"));
			crBage.setCnt(_historyAdapter.subCount("CR"));
		}
	}


	private void updateSegBtnSelection(){

		// The string comparisons select exactly one button, the one matching _displayedType.
		woBtn.setSelected(_displayedType.equals("WO"));
		estBtn.setSelected(_displayedType.equals("EST"));
		recBtn.setSelected(_displayedType.equals("REC"));
		cshBtn.setSelected(_displayedType.equals("CSH"));
		clrBtn.setSelected(_displayedType.equals("CLR"));
		crBtn.setSelected(_displayedType.equals("CR"));
	}



	/***************************** IHttpsCommDelegate Interface Methods **************************/

	@Override
	public void commFailed(HttpsAsyncComm comm, String error) {
		// The dialog shows the error and closes, and the list and badges redraw from whatever the
		// downloader holds.
		_progressDialog.displayGenericErrorAndCancel(error);
		_historyAdapter.notifyDataSetChanged();
		updateSegBtnBadges();
	}

	@Override
	public void finishedComm(HttpsAsyncComm comm) {
		_progressDialog.cancel();
		updateSegBtnBadges();
		// Selecting the preferred type with a reload resets the adapter and also runs the error
		// alert and header/footer logic for that type.
		selectDisplayType(_historyAdapter.getPreferredDisplayType(), true);
	}


	/****************************** ICarfaxManagerDelegate Methods ***********************************/

	@Override
	public void onCarfaxLookupSuccess() {

	}


	@Override
	public void onCarfaxLookupError(String errorMessage) {
		// Lookup errors appear only as a short toast.
		Toast.makeText(getMainActivity(), errorMessage, Toast.LENGTH_SHORT).show();

	}


	/************************************** Super Class Methods **************************************/

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Without this flag the fragment's menu methods below are not called.
		setHasOptionsMenu(true);

		// Created here and not in onCreateView, so the same adapter survives view re-creation and
		// can receive a downloader at any time.
		_historyAdapter = new HistoryListAdapter(getActivity(), R.id.reportListView);

	}


	@Override
	public void onCreateOptionsMenu(Menu menu,  MenuInflater inflater){
		inflater.inflate(R.menu.history_menu, menu);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View coreView = inflater.inflate(R.layout.fragment_history_main, container, false);

		_refreshButton = (ImageButton)coreView.findViewById(R.id.refreshImage);

		woBtn = (Button)coreView.findViewById(R.id.workOrderButton);
		woBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				selectDisplayType("WO");
			}
		});
		woBadge = initBadge(woBtn);


		estBtn = (Button)coreView.findViewById(R.id.estimateButton);

		estBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				selectDisplayType("EST");
			}
		});
		estBadge = initBadge(estBtn);

		recBtn = (Button)coreView.findViewById(R.id.recommendationButton);

		recBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				selectDisplayType("REC");
			}
		});

		recBage = initBadge(recBtn);

		_listView = (ListView)coreView.findViewById(R.id.reportListView);
		// The adapter has no downloader yet, so its count is 0 and the list stays empty until a
		// download runs.
		_listView.setAdapter(_historyAdapter);
		_listView.setOnItemClickListener(this);

		cshBtn = (Button)coreView.findViewById(R.id.carfaxServiceButton);
		clrBtn = (Button)coreView.findViewById(R.id.carfaxLastReportedButton);
		crBtn = (Button)coreView.findViewById(R.id.carfaxRecallButton);

		// The flag is read each time the view is built and decides whether the last three buttons
		// get badges, listeners and the header and footer views.
		_isCarfaxEnabled = ContextHolder.getVelnelorContext().isCarfaxEnabled();
		if(_isCarfaxEnabled){

			cshBage = initBadge(cshBtn);
			cshBtn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					selectDisplayType("CSH");
				}
			});

			clrBage = initBadge(clrBtn);
			clrBtn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					selectDisplayType("CLR");
				}
			});

			crBage = initBadge(crBtn);
			crBtn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					selectDisplayType("CR");
				}
			});

			// header and footer for the carfax panes; the footer holds the recall disclaimer
			_headerView = inflater.inflate(R.layout.carfax_header_view, _listView, false);
			_footerView = inflater.inflate(R.layout.carfax_footer_view, _listView, false);

		} else {
			// grey out the disabled carfax buttons
			cshBtn.setEnabled(false);
			cshBtn.setTextColor(Color.GRAY);
			clrBtn.setEnabled(false);
			clrBtn.setTextColor(Color.GRAY);
			crBtn.setEnabled(false);
			crBtn.setTextColor(Color.GRAY);

		}


		_refreshButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				downloadHistory();
			}
		});

		return coreView;
	}


	@Override
	public void onDestroy() {
		super.onDestroy();

		// Listeners and references are released so that the views, adapter and downloader no
		// longer point at each other.
		_listView.setOnItemClickListener(null);
		_listView.setAdapter(null);
		_listView = null;

		_historyAdapter.setHistoryDownloader(null);
		_historyAdapter = null;

		if(_historyDownloader != null){
			// Cancels a download that may still be running, so its callbacks no longer drive this
			// fragment.
			_historyDownloader.cancel(true);
			_historyDownloader = null;
		}

		woBtn.setOnClickListener(null);
		woBtn = null;

		estBtn.setOnClickListener(null);
		estBtn = null;

		recBtn.setOnClickListener(null);
		recBtn = null;

		cshBtn.setOnClickListener(null);
		cshBtn = null;

		clrBtn.setOnClickListener(null);
		clrBtn = null;

		crBtn.setOnClickListener(null);
		crBtn = null;

		_refreshButton.setOnClickListener(null);
		_refreshButton = null;

		woBadge = null;
		estBadge = null;
		recBage = null;
		cshBage = null;
		clrBage = null;
		crBage = null;

		// Null when no download was ever started.
		if(_progressDialog != null){
			_progressDialog.cancel();
		    _progressDialog = null;
		}
	}


	/******************************** OnItemClickListener Interface Methods ************************/

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
		// only work order and estimate rows show details, the others are display only
		if (_displayedType.equalsIgnoreCase("EST") || _displayedType.equalsIgnoreCase("WO") ){
			// Headers are only attached on the CSH, CLR and CR panes, so on WO and EST the tapped
			// position maps straight onto the filtered list index.
			HistoryWOEstFragment woEstFrag = HistoryWOEstFragment.newInstance((WorkOrder)_historyAdapter.getItemWithCurrentFilter(position));
			getMainActivity().pushFragment(woEstFrag);
		}
	}


	@Override
	public void onMadeVisible() {
		// Each time the fragment is shown, a new download replaces the current data.
		downloadHistory();
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()){
		// Does the same thing as the refresh image button.
		case R.id.refresh_history:
			downloadHistory();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
