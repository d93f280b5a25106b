/*
 * Edits the customer attached to the shared vehicle context. onCreateView fills nine text fields
 * from that customer; city, state, zip and phone are passed to Utils.withDefault with a server
 * setting, and the phone description with a string resource. onPause copies every field back. The
 * search action on the zip field starts a ZipDownloader lookup behind a progress dialog;
 * finishedComm then fills state and the first city, and when several cities return it shows a
 * picker to choose among them. Focusing a field or tapping the price type button hides the picker,
 * and onDestroy detaches listeners and cancels a pending lookup.
 */
package com.velnelor.winworksmobile.customer;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.velnelor.winworksmobile.R;
import com.velnelor.winworksshared.custom_shared.BaseFragment;
import com.velnelor.winworksshared.custom_shared.Constants;
import com.velnelor.winworksshared.custom_shared.HttpsAsyncComm;
import com.velnelor.winworksshared.custom_shared.HttpsAsyncProgressDialog;
import com.velnelor.winworksshared.custom_shared.IHttpsCommDelegate;
import com.velnelor.winworksshared.custom_shared.Utils;
import com.velnelor.winworksshared.customer.Customer;
import com.velnelor.winworksshared.main.ContextHolder;

public class CustomerInfoFragment extends BaseFragment implements IHttpsCommDelegate, View.OnFocusChangeListener{

	private EditText _customerNameTxt, _address1Txt, _address2Txt, _cityTxt,
			_stateTxt, _phoneDescTxt, _phoneTxt, _emailTxt, _zipTxt;

	private Button _priceTypeBtn;
	private HttpsAsyncProgressDialog _pDialog;
	private ZipDownloader _zipDownloader;
	private NumberPicker _cityPicker;

	/**
	 * Set while afterTextChanged calls setText, because that setText runs the watcher again; the
	 * flag makes the nested call do nothing.
	 */
	private boolean _autoDashing = false;
	/**
	 * True when the latest edit removed characters, so deleting back past a dash does not add it
	 * again at once.
	 */
	private boolean _delKeyPressed = false;
	private TextWatcher _phoneTextWatcher;

	private void cleanFocusListener(View aView){
		if(aView != null)
			aView.setOnFocusChangeListener(null);
	}

	private void doCitiesStateByZipLookup(){
		// An empty zip sends no request and shows no dialog.
		if(_zipTxt.getText().toString().length() == 0){
			return;
		}
		// A new task for each lookup, with this fragment as delegate, so finishedComm or
		// commFailed receives the outcome.
		_zipDownloader = new ZipDownloader(this);
		_pDialog = new HttpsAsyncProgressDialog(getActivity(), _zipDownloader);
		_pDialog.show();
		_zipDownloader.getCitiesStateByZip(_zipTxt.getText().toString());				
	}

	private TextWatcher getNewTextWatcher() {
		_phoneTextWatcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				// after == 0 means the changed span is replaced by nothing, which is a deletion.
				_delKeyPressed = (after == 0);
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
			int count) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				if (!_autoDashing && !_delKeyPressed) {
					_autoDashing = true;
					String str = s.toString();
					int length = str.length();
					// Example: typing "555" gives length 3 and becomes "555-"; "555-123" becomes
					// "555-123-"; "555-123-4567" (length 12) gets a trailing space. The selection
					// is moved past the added character.
					if (length == 3 || length == 7) {
						_phoneTxt.setText(str.concat("-"));
						_phoneTxt.setSelection(length + 1);
					} else if (length == 12) {
						_phoneTxt.setText(str.concat(" "));
						_phoneTxt.setSelection(length + 1);
					} 
					_autoDashing = false;
				}
			}
		};
		return _phoneTextWatcher;
	}

	private void hideCityPicker(){
			_cityPicker.setEnabled(false);	
			_cityPicker.setVisibility(View.GONE);
	}

	public static CustomerInfoFragment newInstance() {
		CustomerInfoFragment result = new CustomerInfoFragment();
		return result;
	}

	private void setCityFromPicker(int indexNum){
		// The picker value is used directly as an index into the downloader's city list.
		_cityTxt.setText(_zipDownloader.objectInListAtIndex(indexNum));
	}

	private void showCityPicker(){
		_cityPicker.setMinValue(0);
		_cityPicker.setValue(0);
		// Displayed values are cleared before the range changes, so the picker never pairs the new
		// range with the previous, possibly shorter, array of names.
		_cityPicker.setDisplayedValues(null);
		// With 3 cities the range becomes 0 to 2, one slot per city.
		_cityPicker.setMaxValue(_zipDownloader.countOfList() - 1);
		_cityPicker.setDisplayedValues(_zipDownloader.cities.toArray(new String[_zipDownloader.countOfList()]));
		_cityPicker.setVisibility(View.VISIBLE);
		_cityPicker.setEnabled(true); 		
	}

	private void writeChangesBack(){
		// All nine fields are overwritten, including ones that still hold defaults.
		Customer customer = ContextHolder.getVelnelorContext().vehicle.customer;
		customer.name = _customerNameTxt.getText().toString(); 
		customer.address1 = _address1Txt.getText().toString(); 
		customer.address2 = _address2Txt.getText().toString(); 
		customer.city = _cityTxt.getText().toString(); 
		customer.state = _stateTxt.getText().toString(); 
		customer.zip = _zipTxt.getText().toString(); 
		customer.phoneDesc = _phoneDescTxt.getText().toString(); 
		customer.phone = _phoneTxt.getText().toString(); 
		customer.email = _emailTxt.getText().toString(); 
	}

	@Override
	public void commFailed(HttpsAsyncComm theTaskCompleted,
			String theErrorMessage) {
		// Shows the error through the dialog, which also cancels it; the fields are left
		// unchanged.
		_pDialog.displayGenericErrorAndCancel(theErrorMessage);
	}

	@Override
	public void finishedComm(HttpsAsyncComm theTaskCompleted) {
		// zip lookup just finished
		_pDialog.cancel();

		// An empty state means the server returned an empty array. Example: ["ST","CityA","CityB"]
		// sets state "ST" and city "CityA", then opens the picker with both cities.
		if(_zipDownloader.state.length() > 0){
			_stateTxt.setText(_zipDownloader.state);
			_cityTxt.setText(_zipDownloader.objectInListAtIndex(0));
		}
		// A single city is already in the field, so no picker is needed.
		if(_zipDownloader.countOfList() > 1){
			showCityPicker();
		}	
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Customer customer = ContextHolder.getVelnelorContext().vehicle.customer; 
		View rootView= inflater.inflate(R.layout.fragment_customer_info, container, false);
		_customerNameTxt = (EditText)rootView.findViewById(R.id.etCustomerName);
		Utils.initEditText(_customerNameTxt, customer.name, 0, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS, Constants.MaxCustNameLength);
		_address1Txt = (EditText)rootView.findViewById(R.id.etAddress1);
		Utils.initEditText(_address1Txt, customer.address1, 0, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS, Constants.MaxAddress1Length);
		_address2Txt = (EditText)rootView.findViewById(R.id.etAddress2);
		Utils.initEditText(_address2Txt, customer.address2, 0, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS, Constants.MaxAddress2Length);
		_cityTxt = (EditText)rootView.findViewById(R.id.etCity);
		String city = Utils.withDefault(customer.city, ContextHolder.getVelnelorContext().getServerSettings().defaultCity); 
		Utils.initEditText(_cityTxt, city, 0, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS, Constants.MaxCityLength);
		_stateTxt = (EditText)rootView.findViewById(R.id.etState);
		String state = Utils.withDefault(customer.state, ContextHolder.getVelnelorContext().getServerSettings().defaultState); 
		Utils.initEditText(_stateTxt, state, 0, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, Constants.MaxStateLength);
		_zipTxt = (EditText)rootView.findViewById(R.id.etZip);
		String zip = Utils.withDefault(customer.zip, ContextHolder.getVelnelorContext().getServerSettings().defaultZip); 
		Utils.initEditText(_zipTxt, zip, 0, InputType.TYPE_CLASS_PHONE, Constants.MaxZipLength);
		_zipTxt.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		// Any editor action on the zip field hides the keyboard and starts the lookup; returning
		// true consumes the action.
		_zipTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				Utils.hideKeyboard(getActivity(), v);
				doCitiesStateByZipLookup();
				return true;
			}
		});
		_phoneDescTxt = (EditText)rootView.findViewById(R.id.etPhoneDesc);
		String phoneDesc = Utils.withDefault(customer.phoneDesc, getActivity().getResources().getString(R.string.title_customer)); 
		Utils.initEditText(_phoneDescTxt, phoneDesc, 0, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS, Constants.MaxPhoneDescLength);
		_phoneTxt = (EditText)rootView.findViewById(R.id.etPhone);
		String phone = Utils.withDefault(customer.phone, ContextHolder.getVelnelorContext().getServerSettings().defaultAreaCode); 
		Utils.initEditText(_phoneTxt, phone, 0, InputType.TYPE_CLASS_PHONE, Constants.MaxCustPhoneLength);
		// A dash is added to the starting phone text at the lengths the watcher uses, for example
		// "555" becomes "555-". The watcher is attached afterwards, so this setText does not run it.
		if(ContextHolder.getVelnelorContext().getServerSettings().autoDash){
			if(_phoneTxt.length() == 3 || _phoneTxt.length() == 7)
				_phoneTxt.setText(_phoneTxt.getText().append('-'));
			// The dashing watcher is only attached when the server setting turns it on.
			_phoneTxt.addTextChangedListener(getNewTextWatcher());
		}
		_emailTxt = (EditText)rootView.findViewById(R.id.etEmail);
		Utils.initEditText(_emailTxt, customer.email, 0, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, Constants.MaxEmailLength);

		_priceTypeBtn = (Button)rootView.findViewById(R.id.btnPriceType);
		_priceTypeBtn.setText(customer.getPriceTypeDisplayString(getActivity()));

		_priceTypeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ContextHolder.getVelnelorContext().vehicle.customer.incPriceType();
				_priceTypeBtn.setText(ContextHolder.getVelnelorContext().vehicle.customer.getPriceTypeDisplayString(getActivity()));
				// Any change of price type also hides a visible city picker.
				hideCityPicker();
			}
		});

		_cityPicker = (NumberPicker)rootView.findViewById(R.id.city_picker);
		_cityPicker.setEnabled(false); // disabled until a zip lookup offers several cities

		_cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker arg0, int oldVal, int newVal) {
				setCityFromPicker(newVal);
			}
		});

		// The fragment listens to focus on all nine fields so it can hide the picker and move the
		// cursor to the end.
		_customerNameTxt.setOnFocusChangeListener(this);
		_address1Txt.setOnFocusChangeListener(this);
		_address2Txt.setOnFocusChangeListener(this);
		_cityTxt.setOnFocusChangeListener(this);
		_stateTxt.setOnFocusChangeListener(this);
		_zipTxt.setOnFocusChangeListener(this);
		_phoneDescTxt.setOnFocusChangeListener(this);
		_phoneTxt.setOnFocusChangeListener(this);
		_emailTxt.setOnFocusChangeListener(this);

		// The keyboard is shown only when the name field actually takes focus.
		if(_customerNameTxt.requestFocus()){
			Utils.showKeyboard(getActivity());
		}

		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
		if(_cityPicker != null){
			_cityPicker.setOnValueChangedListener(null);
			_cityPicker = null;
		}
		if(_zipTxt != null){
			_zipTxt.setOnEditorActionListener(null);
			_zipTxt.setOnFocusChangeListener(null);
			_zipTxt = null;
		}
		if(_priceTypeBtn != null){
			_priceTypeBtn.setOnClickListener(null);
			_priceTypeBtn = null;
		}
		
		// The watcher exists only when auto dashing was on, so it is removed only in that case.
		if(_phoneTextWatcher != null && _phoneTxt != null)
			_phoneTxt.removeTextChangedListener(_phoneTextWatcher);
		_phoneTextWatcher = null;

		cleanFocusListener(_customerNameTxt);
		cleanFocusListener(_address1Txt);
		cleanFocusListener(_address2Txt);
		cleanFocusListener(_cityTxt);
		cleanFocusListener(_stateTxt);
		cleanFocusListener(_phoneDescTxt);
		cleanFocusListener(_phoneTxt);
		cleanFocusListener(_emailTxt);
		_customerNameTxt = null;
		_address1Txt = null;
		_cityTxt = null;
		_stateTxt = null;
		_phoneDescTxt = null;
		_phoneTxt = null;
		_emailTxt = null;

		_pDialog = null;
		if(_zipDownloader != null){
			// cancel(true) stops a pending lookup and allows a running one to be interrupted.
			_zipDownloader.cancel(true);
			_zipDownloader = null;
		}
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if(hasFocus){
			hideCityPicker();
			if(view instanceof EditText){
				EditText edit = (EditText)view;
				// Puts the cursor at the end of the text, so typing appends to the existing value.
				edit.setSelection(edit.length());
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Saving on every pause copies edits to the shared customer whenever the fragment leaves
		// the foreground.
		writeChangesBack();
	}

}
