/*
 * Edits one vendor in a form and uploads it to the server. The form also offers a city and state
 * lookup by zip code. Changes go into a separate working Vendor built from the given one, so
 * newInstance must set it before onCreateView reads it. updateFromUI copies the fields into that
 * working Vendor before each save and on pause. A successful upload copies the changes back to the
 * original through writeBack and notifies the add-item delegate. The zip lookup and the uploads
 * both report back to this fragment through the comm callbacks, which tell them apart by comparing
 * the comm object with the current downloader or uploader field.
 */
package com.velnelor.winworksmobile.vendor;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;


import com.velnelor.winworksmobile.R;
import com.velnelor.winworksmobile.customer.ZipDownloader;
import com.velnelor.winworksshared.custom_shared.AutoEditText;
import com.velnelor.winworksshared.custom_shared.BaseFragment;
import com.velnelor.winworksshared.custom_shared.Constants;
import com.velnelor.winworksshared.custom_shared.HttpsAsyncComm;
import com.velnelor.winworksshared.custom_shared.HttpsAsyncProgressDialog;
import com.velnelor.winworksshared.custom_shared.IAddItemDelegate;
import com.velnelor.winworksshared.custom_shared.IHttpsCommDelegate;
import com.velnelor.winworksshared.custom_shared.TextInputRow;
import com.velnelor.winworksshared.custom_shared.UploadFeedbackHelper;
import com.velnelor.winworksshared.custom_shared.Utils;
import com.velnelor.winworksshared.main.ContextHolder;
import com.velnelor.winworksshared.vendor.Vendor;

import androidx.appcompat.app.AlertDialog;

public class VendorDetailFragment extends BaseFragment implements IHttpsCommDelegate, View.OnFocusChangeListener, DialogInterface.OnClickListener
{
	private AutoEditText _commentsTxt;
	private EditText _vendorNameTxt, _address1Txt, _address2Txt, _cityTxt, _stateTxt, _zipTxt, _contactTxt, _emailTxt;

	private EditText _acctOtherTxt, _phoneTxt, _faxTxt;
	private Button _warrantyTaxStatusBtn;

	private NumberPicker _cityPicker;

	private ZipDownloader _zipDownloader;

	private HttpsAsyncProgressDialog _zipProgressDialog;

	/**
	 * Set while the phone or fax watcher calls setText itself. setText fires the watcher again,
	 * and this flag stops that nested call from adding another dash.
	 */
	private boolean _autoDashing = false;

	/**
	 * True when the latest edit inserted no characters, that is, a deletion. It keeps the watcher
	 * from adding a dash back while the user deletes text.
	 */
	private boolean _delKeyPressed = false;

	private Button _cancelButton, _uploadButton;
	private UploadFeedbackHelper _uploadFeedback;
	private HttpsAsyncProgressDialog _vendorProgressDialog;
	private VendorUploader _vendorUploader;

	private TextWatcher _phoneTextWatcher, _faxTextWatcher;

	/**
	 * _vendor is the caller's object and is changed only by writeBack. _editingVendor holds the
	 * edits until an upload succeeds.
	 */
	private Vendor _vendor, _editingVendor;

	private IAddItemDelegate _addItemDelegate;

	/**
	 * Expects errorMsg to hold at least three parts split on the separator character: the text to
	 * show, a vendor id, and a proposed customer id. Both buttons of the dialog lead to this
	 * fragment's onClick, which finishes the upload.
	 */
	private void handleDuplicateCustomerError(String errorMsg)
	{
		_vendorProgressDialog.cancel();
		String[] parts = errorMsg.split("\u2555");
		errorMsg = parts[0];
		_editingVendor.vendorId = parts[1];
		// Kept so onClick can store this id if the user answers yes.
		_proposedCustId = parts[2];
		AlertDialog.Builder adBld = new AlertDialog.Builder(getActivity(), 0);
		adBld.setTitle(getActivity().getString(R.string.duplicate_customer));
		adBld.setMessage(errorMsg);
		adBld.setPositiveButton(R.string.yes, this);
		adBld.setNegativeButton(R.string.no, this);
		adBld.setIcon(R.drawable.ic_warning);
		adBld.show();
	}

	private void uploadWithCheck()
	{
		// If the vendor is not fully configured, a warning dialog is shown and nothing is sent.
		// Otherwise both buttons stay disabled until finishedComm or the generic failure branch of
		// commFailed turns them back on.
		if (_editingVendor.isFullyConfigured())
		{
			String vName = "Vendor";
			// The feedback message falls back to the word Vendor when the name is null or empty.
			if (_editingVendor.name != null && _editingVendor.name.length() > 0)
				vName = _editingVendor.name;

			_uploadFeedback.showUploadInProgress(vName);
			_uploadButton.setEnabled(false);
			_cancelButton.setEnabled(false);
			// A new uploader is made for each attempt, so the identity check in finishedComm
			// matches only the latest one.
			_vendorUploader = new VendorUploader(this, _editingVendor);
			_vendorProgressDialog = new HttpsAsyncProgressDialog(getMainActivity(), _vendorUploader);
			_vendorProgressDialog.show();
			_vendorUploader.upload();
		}
		else
		{
			// tell them to fill in the required fields
			AlertDialog.Builder adBld = new AlertDialog.Builder(getActivity(), 0);
			adBld.setTitle(getActivity().getString(R.string.create_vendor));
			adBld.setMessage(getActivity().getString(R.string.fill_in_vendor_name_and_taxStatus));
			adBld.setPositiveButton(android.R.string.ok, null);
			adBld.setIcon(R.drawable.ic_warning);
			adBld.show();
		}
	}

	private void cancel()
	{
		getMainActivity().popFragment();
	}

	/**
	 * The customer id proposed by the server in a duplicate error. onClick copies it to the vendor
	 * when the user confirms.
	 */
	private String _proposedCustId = null;

	@Override
	public void commFailed(HttpsAsyncComm comm, String errorMsg)
	{
		// Failures are routed by source: zip lookup first, then a message with the separator
		// character (the duplicate case), then every other upload failure.
		if (comm == _zipDownloader)
		{
			_zipProgressDialog.displayGenericErrorAndCancel(errorMsg);
		}
		else if (errorMsg.contains("\u2555")) // handle duplicate customers maybe
		{
			// need to display alert view asking if this is a duplicate customer
			handleDuplicateCustomerError(errorMsg);
		}
		else
		{
			_vendorProgressDialog.cancel();
			String vName = "Vendor";
			if (_editingVendor.name != null && _editingVendor.name.length() > 0)
				vName = _editingVendor.name;

			// The retry listener calls uploadWithCheck again with the fields already stored,
			// without reading the form again.
			_uploadFeedback.showUploadFailure(vName, errorMsg, new UploadFeedbackHelper.OnRetryListener()
			{
				@Override
				public void onRetry()
				{
					uploadWithCheck();
				}
			});
			_uploadButton.setEnabled(true);
			_cancelButton.setEnabled(true);
		}
	}

	private void cleanFocusListener(View v)
	{
		if (v != null)
			v.setOnFocusChangeListener(null);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// The last two arguments ensure LayoutParams are inflated
		// properly.
		View rootView = inflater.inflate(R.layout.vendor_view, container, false);

		_cancelButton = (Button) rootView.findViewById(R.id.venViewCancel);
		_cancelButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				exitThisView(false);
			}
		});

		_uploadButton = (Button) rootView.findViewById(R.id.venViewUpload);
		_uploadButton.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Utils.hideKeyboard(getActivity(), getView());
				updateFromUI();
				uploadWithCheck();
			}
		});

		_vendorNameTxt = (EditText) rootView.findViewById(R.id.venViewVendorName);
		// Each field starts from the working vendor and has its own input type and maximum length,
		// here 26 characters for the name.
		Utils.initEditText(_vendorNameTxt, _editingVendor.name, 0, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS, 26);

		_address1Txt = (EditText) rootView.findViewById(R.id.venViewAddress1);
		Utils.initEditText(_address1Txt, _editingVendor.address1, 0, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS, Constants.MaxAddress1Length);

		_address2Txt = (EditText) rootView.findViewById(R.id.venViewAddress2);
		Utils.initEditText(_address2Txt, _editingVendor.address2, 0, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS, Constants.MaxAddress2Length);

		_cityTxt = (EditText) rootView.findViewById(R.id.venViewCity);
		// City, state and zip fall back to the server's default settings when the vendor has no
		// value, through Utils.withDefault.
		Utils.initEditText(_cityTxt, Utils.withDefault(_editingVendor.city, ContextHolder.getVelnelorContext().getServerSettings().defaultCity), 0, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS, Constants.MaxCityLength);

		_stateTxt = (EditText) rootView.findViewById(R.id.venViewState);
		Utils.initEditText(_stateTxt, Utils.withDefault(_editingVendor.state, ContextHolder.getVelnelorContext().getServerSettings().defaultState), 0, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, Constants.MaxStateLength);

		_zipTxt = (EditText) rootView.findViewById(R.id.venViewZip);
		Utils.initEditText(_zipTxt, Utils.withDefault(_editingVendor.zip, ContextHolder.getVelnelorContext().getServerSettings().defaultZip), 0, InputType.TYPE_CLASS_TEXT | InputType.TYPE_CLASS_NUMBER, Constants.MaxZipLength);
		_zipTxt.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		// Any editor action on the zip field, not only Search, hides the keyboard and starts the
		// lookup. Returning true consumes the event.
		_zipTxt.setOnEditorActionListener(new TextView.OnEditorActionListener()
		{
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
			{
				Utils.hideKeyboard(getActivity(), v);
				doCitiesStateByZipLookup();
				return true;
			}
		});

		_phoneTxt = (EditText) rootView.findViewById(R.id.venViewPhoneTxt);
		Utils.initEditText(_phoneTxt, _editingVendor.phone, 0, InputType.TYPE_CLASS_PHONE, 18);

		// Auto-dashing depends on a server setting. The phone watcher also adds a space before an
		// extension, while the fax watcher passed false below does not.
		if (ContextHolder.getVelnelorContext().getServerSettings().autoDash)
		{
			_phoneTextWatcher = getNewTextWatcher(_phoneTxt, true);
			_phoneTxt.addTextChangedListener(_phoneTextWatcher);
		}

		// bring in the labeled texts
		TextInputRow textInputRow = (TextInputRow) rootView.findViewById(R.id.venViewContact);
		_contactTxt = textInputRow.editText;
		Utils.initEditText(_contactTxt, _editingVendor.contact, 10, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS, Constants.MaxContactLength);

		textInputRow = (TextInputRow) rootView.findViewById(R.id.venViewFax);
		_faxTxt = textInputRow.editText;
		Utils.initEditText(_faxTxt, _editingVendor.fax, 10, InputType.TYPE_CLASS_TEXT | InputType.TYPE_CLASS_NUMBER, Constants.MaxFaxLength);

		if (ContextHolder.getVelnelorContext().getServerSettings().autoDash)
		{
			_faxTextWatcher = getNewTextWatcher(_faxTxt, false);
			_faxTxt.addTextChangedListener(_faxTextWatcher);
		}

		textInputRow = (TextInputRow) rootView.findViewById(R.id.venViewEmail);
		_emailTxt = textInputRow.editText;
		Utils.initEditText(_emailTxt, _editingVendor.email, 10, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, Constants.MaxEmailLength);

		textInputRow = (TextInputRow) rootView.findViewById(R.id.venViewAcctNo);
		_acctOtherTxt = textInputRow.editText;
		Utils.initEditText(_acctOtherTxt, _editingVendor.accountNumber, 10, InputType.TYPE_CLASS_TEXT | InputType.TYPE_CLASS_TEXT, Constants.MaxAcctNoLength);

		// Warranty and tax status
		_warrantyTaxStatusBtn = (Button) rootView.findViewById(R.id.warrantyTaxStatusBtn);
		_warrantyTaxStatusBtn.setText(_editingVendor.getWarrantyTaxStatusDisplayString());
		_warrantyTaxStatusBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				// Each tap moves to the next warranty and tax status and shows its label. It also
				// hides the city picker, like a focus change does.
				_editingVendor.incWarrantyTaxStatus();
				_warrantyTaxStatusBtn.setText(_editingVendor.getWarrantyTaxStatusDisplayString());
				hideCityPicker();
			}
		});
		_cityPicker = (NumberPicker) rootView.findViewById(R.id.venViewCityPicker);
		// The picker stays disabled until a zip lookup returns more than one city. Moving it
		// writes the matching city into the city field.
		_cityPicker.setEnabled(false);
		_cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener()
		{
			@Override
			public void onValueChange(NumberPicker arg0, int arg1, int arg2)
			{
				setCityFromPicker(arg2);
			}
		});

		_commentsTxt = (AutoEditText) rootView.findViewById(R.id.venViewCommentsTxt);
		_commentsTxt.setText(_editingVendor.comments);
		Utils.makeWrappedViewScrollable(_commentsTxt);

		// set up focus listeners for each of the text boxes
		_vendorNameTxt.setOnFocusChangeListener(this);
		_address1Txt.setOnFocusChangeListener(this);
		_address2Txt.setOnFocusChangeListener(this);
		_cityTxt.setOnFocusChangeListener(this);
		_stateTxt.setOnFocusChangeListener(this);
		_zipTxt.setOnFocusChangeListener(this);
		_phoneTxt.setOnFocusChangeListener(this);
		_contactTxt.setOnFocusChangeListener(this);
		_faxTxt.setOnFocusChangeListener(this);
		_emailTxt.setOnFocusChangeListener(this);
		_acctOtherTxt.setOnFocusChangeListener(this);
		_commentsTxt.setOnFocusChangeListener(this);

		// A new vendor with no name opens with the name field focused and the keyboard shown.
		if (_vendorNameTxt.length() == 0)
		{
			if (_vendorNameTxt.requestFocus())
				Utils.showKeyboard(getActivity());
		}

		_uploadFeedback = new UploadFeedbackHelper(getActivity(), rootView);

		return rootView;
	}

	private TextWatcher getNewTextWatcher(final EditText editText, final boolean inclExt)
	{
		return new TextWatcher()
		{
			@Override
			public void afterTextChanged(final Editable s)
			{
				// Example for phone: typing 555 (length 3) gives 555- with the cursor at 4,
				// 555-123 (length 7) gives 555-123-, and with inclExt true 555-123-4567 (length
				// 12) gets a trailing space for an extension. The length check assumes the user
				// types one character at a time.
				if (!_autoDashing && !_delKeyPressed)
				{
					_autoDashing = true;
					String string = s.toString();
					int len = string.length();
					if (len == 3 || len == 7)
					{
						editText.setText(string + "-");
						editText.setSelection(len + 1);
					}
					else if (len == 12 && inclExt)
					{
						editText.setText(string + " ");
						editText.setSelection(len + 1);
					}
					_autoDashing = false;
				}
			}

			@Override
			public void beforeTextChanged(final CharSequence s, final int start, final int swillCountAfter, final int willCount)
			{
				// willCount, the number of characters about to replace the changed range, is 0
				// only when text is being deleted.
				_delKeyPressed = willCount == 0;
			}

			@Override
			public void onTextChanged(final CharSequence s, final int start, final int before, final int count)
			{
			}
		};
	}

	@Override
	public void finishedComm(HttpsAsyncComm comm)
	{
		if (comm == _zipDownloader)
		{
			_zipProgressDialog.cancel();
			// An empty state means the lookup found nothing, and the fields are left as they were.
			// Otherwise the first city goes in at once, and a picker appears only when there are
			// two or more to choose from.
			if (_zipDownloader.state.length() > 0)
			{
				_stateTxt.setText(_zipDownloader.state);
				_cityTxt.setText(_zipDownloader.objectInListAtIndex(0));
			}
			if (_zipDownloader.countOfList() > 1)
				showCityPicker();
		}
		else if (comm == _vendorUploader)
		{
			_vendorProgressDialog.cancel();
			// The original vendor is updated only after the server accepts the upload, so a failed
			// or cancelled upload leaves it unchanged.
			writeBack();
			String vName = "Vendor";
			if (_editingVendor.name != null && _editingVendor.name.length() > 0)
				vName = _editingVendor.name;

			// Shows the vendor id now held by the working vendor, which the duplicate path may
			// have set from the server's error.
			_uploadFeedback.showUploadSuccessWithId(vName, _editingVendor.vendorId);
			_uploadButton.setEnabled(true);
			_cancelButton.setEnabled(true);
		}
	}

	private void hideCityPicker()
	{
		_cityPicker.setEnabled(false);
		_cityPicker.setVisibility(View.GONE);
	}

	public static VendorDetailFragment newInstance(Vendor theVen, IAddItemDelegate addItemDelegate)
	{
		VendorDetailFragment frag = new VendorDetailFragment();

		frag._vendor = theVen;
		// The form edits this separate Vendor built from theVen, and the original theVen stays
		// untouched until writeBack.
		frag._editingVendor = new Vendor(theVen);
		frag._addItemDelegate = addItemDelegate;

		return frag;
	}

	@Override
	public boolean onBackPressed()
	{
		// return true if we absorb the back press, false
		// if default behavior desired
		boolean absorbThis = false;
		// Always false, so the default back behaviour runs and unsaved edits are dropped.
		return absorbThis;
	}

	private void updateFromUI()
	{
		_editingVendor.name = _vendorNameTxt.getText().toString();
		_editingVendor.address1 = _address1Txt.getText().toString();
		_editingVendor.address2 = _address2Txt.getText().toString();
		_editingVendor.city = _cityTxt.getText().toString();
		_editingVendor.state = _stateTxt.getText().toString();
		_editingVendor.zip = _zipTxt.getText().toString();
		_editingVendor.phone = _phoneTxt.getText().toString();
		_editingVendor.contact = _contactTxt.getText().toString();
		_editingVendor.fax = _faxTxt.getText().toString();
		_editingVendor.email = _emailTxt.getText().toString();
		_editingVendor.accountNumber = _acctOtherTxt.getText().toString();
		_editingVendor.comments = _commentsTxt.getText().toString();
	}

	private void writeBack()
	{
		// Copies the accepted edits into the caller's object, then gives that same object to the
		// delegate, if there is one.
		_vendor.update(_editingVendor);

		if (_addItemDelegate != null)
			_addItemDelegate.onFinishedAddItem(_vendor);
	}

	private void exitThisView(boolean saveUpdates)
	{
		Utils.hideKeyboard(getActivity(), _vendorNameTxt);

		if (saveUpdates)
		{
			// save all contents to pass back
			updateFromUI();

			uploadWithCheck();
		}
		else
		{
			cancel();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Items are matched by their title text. Any item other than Save, including Cancel, pops
		// the fragment. Every item counts as handled.
		if (item.getTitle().toString().equalsIgnoreCase(getString(R.string.save_text)))
		{
			Utils.hideKeyboard(getActivity(), getView());
			updateFromUI();
			uploadWithCheck();
		}
		else
		{
			cancel();
		}

		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Needed so the Cancel and Save items from onCreateOptionsMenu appear.
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		menu.add(R.string.cancel_text);
		menu.add(R.string.save_text);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public void onPause()
	{
		super.onPause();

		// copy the current UI contents into the editing vendor
		updateFromUI();
	}

	private void doCitiesStateByZipLookup()
	{
		// An empty zip starts no lookup.
		if (_zipTxt.getText().toString().length() == 0)
			return;

		// A new downloader replaces the old one. Only the latest lookup matches the identity
		// checks in the callbacks and in setCityFromPicker.
		_zipDownloader = new ZipDownloader(this);
		_zipProgressDialog = new HttpsAsyncProgressDialog(getActivity(), _zipDownloader);
		_zipProgressDialog.show();
		_zipDownloader.getCitiesStateByZip(_zipTxt.getText().toString());
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();

		// Detaches listeners and drops view references so the destroyed views are not held. A zip
		// lookup still running is cancelled.
		if (_cancelButton != null)
			_cancelButton.setOnClickListener(null);
		_cancelButton = null;

		if (_uploadButton != null)
			_uploadButton.setOnClickListener(null);
		_uploadButton = null;

		if (_cityPicker != null)
		{
			_cityPicker.setOnValueChangedListener(null);
			_cityPicker = null;
		}

		if (_zipTxt != null)
		{
			_zipTxt.setOnEditorActionListener(null);
			_zipTxt.setOnFocusChangeListener(null);
			_zipTxt = null;
		}

		if (_warrantyTaxStatusBtn != null)
		{
			_warrantyTaxStatusBtn.setOnClickListener(null);
			_warrantyTaxStatusBtn = null;
		}

		if (_phoneTextWatcher != null && _phoneTxt != null)
			_phoneTxt.removeTextChangedListener(_phoneTextWatcher);
		_phoneTextWatcher = null;
		if (_faxTextWatcher != null && _faxTxt != null)
			_faxTxt.removeTextChangedListener(_faxTextWatcher);
		_faxTextWatcher = null;

		cleanFocusListener(_vendorNameTxt);
		cleanFocusListener(_address1Txt);
		cleanFocusListener(_address2Txt);
		cleanFocusListener(_cityTxt);
		cleanFocusListener(_stateTxt);
		cleanFocusListener(_phoneTxt);
		cleanFocusListener(_contactTxt);
		cleanFocusListener(_faxTxt);
		cleanFocusListener(_emailTxt);
		cleanFocusListener(_acctOtherTxt);
		cleanFocusListener(_commentsTxt);

		_vendorNameTxt = null;
		_address1Txt = null;
		_cityTxt = null;
		_stateTxt = null;
		_phoneTxt = null;
		_contactTxt = null;
		_faxTxt = null;
		_emailTxt = null;
		_acctOtherTxt = null;

		_zipProgressDialog = null;
		if (_zipDownloader != null)
		{
			_zipDownloader.cancel(true);
			_zipDownloader = null;
		}
	}

	private void setCityFromPicker(int index)
	{
		// The picker index maps directly into the downloader's city list. showCityPicker sets its
		// range to 0 through count - 1.
		_cityTxt.setText(_zipDownloader.objectInListAtIndex(index));
	}

	private void showCityPicker()
	{
		_cityPicker.setMinValue(0);
		// default index of 0
		_cityPicker.setValue(0);
		// The old displayed values are cleared before the new maximum is set, so a shorter array
		// from an earlier lookup is never paired with the new range. For example, 3 cities give
		// the range 0..2 and a 3-entry array.
		_cityPicker.setDisplayedValues(null);
		_cityPicker.setMaxValue(_zipDownloader.countOfList() - 1);
		_cityPicker.setDisplayedValues(_zipDownloader.cities.toArray(new String[_zipDownloader.countOfList()]));
		_cityPicker.setVisibility(View.VISIBLE);
		_cityPicker.setEnabled(true);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus)
	{
		if (hasFocus)
		{
			// hide the city picker
			hideCityPicker();
		}
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1)
	{
		// Yes stores the server's proposed customer id. Any other button stores the fixed all-zero
		// id shown here.
		if (arg1 == DialogInterface.BUTTON_POSITIVE)
			_editingVendor.custId = _proposedCustId;
		else
			_editingVendor.custId = "0000000";

		// now attempt upload and see what we get
		_vendorUploader = new VendorUploader(this, _editingVendor);
		_vendorProgressDialog = new HttpsAsyncProgressDialog(getMainActivity(), _vendorUploader);
		_vendorProgressDialog.show();
		_vendorUploader.uploadWarrantyTaxStatus();
	}
}
