/*
 * Edits one sublet on a work order through a working copy, so the work order changes only when the
 * user leaves with valid input. Text fields write into the copy when they lose focus. The vendor
 * button opens a vendor list, and the vendor chosen there comes back through onFinishedAddItem, as
 * does a sublet picked from the standard or estimate lookups. Back and the Done menu item both run
 * the same check, which needs a description and a vendor; finish then copies the edits into the
 * original or adds a new sublet to the work order. A long press on the vendor button downloads
 * that vendor's details behind a progress dialog, and finishedComm opens them.
 */
package com.velnelor.winworksmobile.job;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;


import com.velnelor.winworksmobile.R;
import com.velnelor.winworksmobile.vendor.VendorDetailFragment;
import com.velnelor.winworksmobile.vendor.VendorDownloader;
import com.velnelor.winworksmobile.vendor.VendorListFragment;
import com.velnelor.winworksshared.custom_shared.AutoEditText;
import com.velnelor.winworksshared.custom_shared.BaseFragment;
import com.velnelor.winworksshared.custom_shared.HttpsAsyncComm;
import com.velnelor.winworksshared.custom_shared.HttpsAsyncProgressDialog;
import com.velnelor.winworksshared.custom_shared.IAddItemDelegate;
import com.velnelor.winworksshared.custom_shared.IHttpsCommDelegate;
import com.velnelor.winworksshared.custom_shared.TextInputRow;
import com.velnelor.winworksshared.custom_shared.Utils;
import com.velnelor.winworksshared.custom_shared.ZeroedBigDecimal;
import com.velnelor.winworksshared.job.Sublet;
import com.velnelor.winworksshared.main.ContextHolder;
import com.velnelor.winworksshared.vendor.Vendor;
import com.velnelor.winworksshared.work_order.ISizeChangedDelegate;

import androidx.appcompat.app.AlertDialog;

public class WOSubletDetailFragment extends BaseFragment implements IAddItemDelegate, ISizeChangedDelegate, IHttpsCommDelegate {
	/**
	 * The sublet being edited, or null when creating a new one; _editingSublet is the copy that
	 * all fields change.
	 */
	private Sublet                   sublet;
	private Sublet                   _editingSublet;
	private EditText                 _descText;
	private EditText                 _costText;
	private EditText                 _priceText;
	private Button                   _vendorButton;
	private AutoEditText             _detailedDescText;
	private VendorDownloader         _vendorDownloader;
    private HttpsAsyncProgressDialog _progressDialog;

	//----------------------------------------------------------------------------------------------------------------------------------

	public static WOSubletDetailFragment newInstance(Sublet thisSublet)
	{
		WOSubletDetailFragment fragment = new WOSubletDetailFragment();
		fragment.sublet = thisSublet;

		// A new sublet starts from the context's default vendor; for an existing one, edits go to
		// the Sublet built from it, and only finish writes back into the original.
		if (thisSublet == null) {
			fragment._editingSublet = new Sublet(ContextHolder.getVelnelorContext().defaultVendor());
		}
		else {
			fragment._editingSublet = new Sublet(thisSublet);
		}

		return fragment;
	}

	//----------------------------------------------------------------------------------------------------------------------------------

	@Override
	public boolean onBackPressed() {
		// see if we're editing a number in one of the text fields, if so, just take them out of edit mode and persist any changes
		_vendorButton.setFocusableInTouchMode(true);
		// The vendor button is focusable in touch mode only long enough to take focus. This makes
		// the focused text field lose focus and run its listener, which saves its text into the
		// copy before the checks below.
		_vendorButton.requestFocus();
		_vendorButton.setFocusableInTouchMode(false);

		// The description is checked before the vendor, so with both missing only the description
		// message shows; returning false keeps the screen open.
		if (_editingSublet.name == null || _editingSublet.name.length() == 0) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), 0);
			String title = getActivity().getString(R.string.info);
			builder.setTitle(title);
			builder.setMessage(getActivity().getString(R.string.must_enter_description));
			builder.setPositiveButton(android.R.string.yes, null);
			builder.setIcon(R.drawable.ic_dialog_alert);
			builder.show();
			return false;
		}

		if (_editingSublet.getLinkedVendor() == null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), 0);
			String title = getActivity().getString(R.string.info);
			builder.setTitle(title);
			builder.setMessage(getActivity().getString(R.string.no_vendor));
			builder.setPositiveButton(android.R.string.yes, null);
			builder.setIcon(R.drawable.ic_dialog_alert);
			builder.show();
			return false;
		}
		else {
			finish();
			return true;
		}
	}

	//----------------------------------------------------------------------------------------------------------------------------------

	private void finish() {
		// A new sublet adopts the working copy itself; an existing one takes its values through
		// update.
		if (sublet == null) {
			sublet = _editingSublet;
		}
		else {
			sublet.update(_editingSublet);
		}

		// A sublet not yet in the work order's job list is treated as new: it gets a fresh job id
		// and is appended, so saving an existing job doesn't add it twice.
		if (ContextHolder.getVelnelorContext().workOrder.jobs.contains(sublet) == false) {
			// New sublet
			sublet.jobId = ContextHolder.getVelnelorContext().workOrder.getNewJobId();
			ContextHolder.getVelnelorContext().workOrder.jobs.add(sublet);
		}
	}

	//----------------------------------------------------------------------------------------------------------------------------------

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Enables the options menu so the Done item is added in onCreateOptionsMenu.
		this.setHasOptionsMenu(true);
		super.onCreate(savedInstanceState);
	}

	//----------------------------------------------------------------------------------------------------------------------------------

	@Override
	public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
		// onOptionsItemSelected ignores which item was chosen; it saves as back does, then pops.
		menu.add(R.string.done);
		super.onCreateOptionsMenu(menu, inflater);
	}

	//----------------------------------------------------------------------------------------------------------------------------------

	private String getVendorInstructions() {
		// A vendor whose id is COMPANY, in any letter case, counts as no outside vendor, so the
		// user is asked to choose one; the long-press handler uses the same test.
		if (_editingSublet.getLinkedVendor() != null && _editingSublet.getLinkedVendor().vendorId.equalsIgnoreCase("COMPANY") == false) {
			return getMainActivity().getString(R.string.see_vendor_detail);
		}
		else {
			return getMainActivity().getString(R.string.choose_a_vendor);
		}
	}

	//----------------------------------------------------------------------------------------------------------------------------------

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View thisView = inflater.inflate(R.layout.wo_sublet_detail_fragment, container, false);

		Button stdJobsButton   = (Button) thisView.findViewById(R.id.std_jobs_button);
		Button woEstJobsButton = (Button) thisView.findViewById(R.id.wo_est_jobs_button);

		TextView headerText = (TextView) thisView.findViewById(R.id.wo_subl_instructions);
		headerText.setText(_editingSublet.getHeaderText(getActivity(), ContextHolder.getVelnelorContext().workOrder.getName()));

		// A sublet that already has a job id belongs to the work order, so the buttons that fill
		// it from standard or estimate jobs are hidden.
		if (_editingSublet.jobId != null && _editingSublet.jobId.length() > 0) {
			stdJobsButton.setVisibility(View.GONE);
			woEstJobsButton.setVisibility(View.GONE);
		}
		else {
			stdJobsButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v)
				{
					lookupStdSublet();
				}
			});
			woEstJobsButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v)
				{
					lookupWOEstSublet();
				}
			});
		}

		_descText = ((TextInputRow) thisView.findViewById(R.id.wo_subl_name)).editText;
		Utils.initEditText(_descText, _editingSublet.name, 12, InputType.TYPE_CLASS_TEXT, 32);
		// Each field is written back to the copy only when it loses focus, which is why
		// onBackPressed moves focus before checking.
		_descText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus == false) {
					_editingSublet.name = _descText.getText().toString();
				}
			}
		});

		_detailedDescText = (AutoEditText) thisView.findViewById(R.id.wo_subl_detailed_desc);
		_detailedDescText.setDelegate(this);
		_detailedDescText.setText(_editingSublet.detailedDesc);
		_detailedDescText.setMaxHeight(Utils.getMaxVariableElementHeight(getActivity()));
		Utils.makeWrappedViewScrollable(_detailedDescText);
		_detailedDescText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus == false) {
					_editingSublet.detailedDesc = _detailedDescText.getText().toString();
				}
			}
		});

		_costText = ((TextInputRow) thisView.findViewById(R.id.wo_subl_cost)).editText;
		// toPlainString keeps amounts out of exponent form, e.g. 1E+2 shows as 100.
		Utils.initEditText(_costText, _editingSublet.cost.toPlainString(), 4, (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL), 0);
		_costText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus == false) {
					_editingSublet.cost = ZeroedBigDecimal.fromString(_costText.getText().toString());
				}
			}
		});

		_priceText = ((TextInputRow) thisView.findViewById(R.id.wo_subl_price)).editText;
		Utils.initEditText(_priceText, _editingSublet.price.toPlainString(), 4, (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL), 0);
		// Done on the keyboard ends price entry; when the field gains focus, the cursor moves to
		// the end of the amount.
		_priceText.setImeOptions(EditorInfo.IME_ACTION_DONE);
		_priceText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus == false) {
					_editingSublet.price = ZeroedBigDecimal.fromString(_priceText.getText().toString());
				}
				else {
					_priceText.setSelection(_priceText.length());
				}
			}
		});

		_vendorButton = (Button) thisView.findViewById(R.id.vendor_button);
		// With no linked vendor, the button keeps its layout text.
		if (_editingSublet.getLinkedVendor() != null) {
			_vendorButton.setText(_editingSublet.getLinkedVendor().name);
		}
		_vendorButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				// The list fragment gets this fragment as its callback, and the vendor chosen
				// there arrives in onFinishedAddItem.
				VendorListFragment fragment = VendorListFragment.newInstance(WOSubletDetailFragment.this);
				getMainActivity().pushFragment(fragment);
			}
		});

		_vendorButton.setOnLongClickListener(new View.OnLongClickListener() {
			public boolean onLongClick(View v )
			{
				// Only an outside vendor, not COMPANY, has details to fetch. Returning true
				// consumes the press so the plain click doesn't also open the vendor list;
				// returning false lets it open.
				if (_editingSublet.getLinkedVendor() != null && _editingSublet.getLinkedVendor().vendorId.equalsIgnoreCase("COMPANY") == false) {
					_vendorDownloader = new VendorDownloader(WOSubletDetailFragment.this);
					// Any earlier progress dialog is cancelled before a new one is bound to this
					// download.
					if (_progressDialog != null) _progressDialog.cancel();
					_progressDialog = new HttpsAsyncProgressDialog(getMainActivity(), _vendorDownloader);

					_progressDialog.show();
					_vendorDownloader.downLoadVendor(_editingSublet.getLinkedVendor().vendorId);
					return true;
				}
				return false;
			}
		});

		TextView vendorInstructions = (TextView) thisView.findViewById(R.id.vendor_instructions);
		vendorInstructions.setText(getVendorInstructions());

		return thisView;
	}

	//----------------------------------------------------------------------------------------------------------------------------------

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Done behaves like back and leaves the screen only when the checks pass; the item is
		// reported as handled either way.
		if (onBackPressed()) {
			getMainActivity().popFragment();
		}
		return true;
	}

	//----------------------------------------------------------------------------------------------------------------------------------
	// IAddItemDelegate method
	//----------------------------------------------------------------------------------------------------------------------------------

	@Override
	public void onFinishedAddItem(Object thisObject)
	{
		// A Sublet from the lookup screens replaces the whole working copy; anything else must be
		// a Vendor, or the cast throws.
		if (thisObject instanceof Sublet) {
			_editingSublet = (Sublet) thisObject;
		}
		else {
			_editingSublet.setLinkedVendor((Vendor) thisObject);
		}
	}

	//----------------------------------------------------------------------------------------------------------------------------------
	// ISizeChangedDelegate method
	//----------------------------------------------------------------------------------------------------------------------------------

	@Override
	public void onAutoEditTextSizeChanged()
	{
	}

	//----------------------------------------------------------------------------------------------------------------------------------

	private void lookupWOEstSublet() {
		// Pushes the estimate job chooser with this fragment as its delegate and a fixed type
		// string.
		LookupWOEstJobsFragment fragment = LookupWOEstJobsFragment.newInstance(this, "Sublet:#AutoShopWebService");
		getMainActivity().pushFragment(fragment);
	}

	//----------------------------------------------------------------------------------------------------------------------------------

	private void lookupStdSublet() {
		LookupStdJobsFragment fragment = LookupStdJobsFragment.newInstance(this, false);
		getMainActivity().pushFragment(fragment);
	}

	//----------------------------------------------------------------------------------------------------------------------------------
	// IHttpsCommDelegate method
	//----------------------------------------------------------------------------------------------------------------------------------

	@Override
	public void commFailed(final HttpsAsyncComm thisComm, String errorMessage)
	{
		// A failed vendor download shows the error through the progress dialog, which also closes
		// it.
		_progressDialog.displayGenericErrorAndCancel(errorMessage);
	}

	//----------------------------------------------------------------------------------------------------------------------------------

	@Override
	public void finishedComm(HttpsAsyncComm thisComm) {
		_progressDialog.cancel();

		// Only the vendor download is handled here: its result is merged into the linked vendor
		// before that vendor's detail screen is pushed.
		if (thisComm == _vendorDownloader) {
			_editingSublet.getLinkedVendor().update(_vendorDownloader.getDownloadedVendor());
			getMainActivity().pushFragment(VendorDetailFragment.newInstance(_editingSublet.getLinkedVendor(), null));
		}
	}
}
