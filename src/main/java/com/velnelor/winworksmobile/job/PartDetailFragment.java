/*
 * Edits one job part in a form and saves it back only after validation. The fragment works on
 * _editingPart, a new Part built from the part passed in, and writes it into the original through
 * update only when isReadyToSave reports no error or the user confirms a warning dialog. Text
 * watchers and focus listeners push typed values into the copy as the user works, and leaving the
 * part number field starts an inventory lookup whose result is merged into the copy. Network
 * results arrive through finishedComm, vendor and department picks through onFinishedAddItem, and
 * dialog answers through onClick, which uses _isQtyRoundCheck to tell which dialog was answered.
 */
package com.velnelor.winworksmobile.job;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;


import com.velnelor.winworksmobile.R;
import com.velnelor.winworksmobile.department.DepartmentListFragment;
import com.velnelor.winworksmobile.vendor.VendorDetailFragment;
import com.velnelor.winworksmobile.vendor.VendorDownloader;
import com.velnelor.winworksmobile.vendor.VendorListFragment;
import com.velnelor.winworksshared.custom_shared.BaseFragment;
import com.velnelor.winworksshared.custom_shared.Constants;
import com.velnelor.winworksshared.custom_shared.HttpsAsyncComm;
import com.velnelor.winworksshared.custom_shared.HttpsAsyncProgressDialog;
import com.velnelor.winworksshared.custom_shared.IAddItemDelegate;
import com.velnelor.winworksshared.custom_shared.IHttpsCommDelegate;
import com.velnelor.winworksshared.custom_shared.TextInputRow;
import com.velnelor.winworksshared.custom_shared.Utils;
import com.velnelor.winworksshared.custom_shared.ZeroedBigDecimal;
import com.velnelor.winworksshared.department.Department;
import com.velnelor.winworksshared.job.Part;
import com.velnelor.winworksshared.vendor.Vendor;

import java.math.BigDecimal;
import java.math.RoundingMode;

import androidx.appcompat.app.AlertDialog;

/**
 * Acts as the callback target for both downloaders, for the vendor and department list screens,
 * and for its own Save/No dialogs.
 */
public class PartDetailFragment extends BaseFragment
        implements IHttpsCommDelegate, IAddItemDelegate,  DialogInterface.OnClickListener {
    /**
     * True while the open Save/No dialog is the quantity-rounding one, so onClick rounds and
     * re-validates instead of saving straight away; set in handleSaveCheckFailure just before
     * either dialog is shown.
     */
    private boolean _isQtyRoundCheck = false;
    /**
     * The caller's part; it changes only in saveAfterCheck, when the edited copy is written into
     * it.
     */
    private Part _part;
    /**
     * Working copy that every field, button and download writes into, so leaving the screen
     * without a successful save leaves _part as it was.
     */
    private Part _editingPart;
    private PartDownloader _inventoryPartDownloader;
    private VendorDownloader _vendorDownloader;
    private HttpsAsyncProgressDialog _progressDialog;
    /**
     * Part number of the most recent lookup, kept so that moving focus in and out of the field
     * without changing it does not repeat the request.
     */
    private String _lastSearchedPartNumber;
    private IAddItemDelegate _addItemDelegate;

    private EditText _partNumberTxt;
    private EditText _descriptionTxt;
    private EditText _qtyTxt;
    private EditText _costTxt;
    private EditText _priceTxt;
    private EditText _hazWasteTxt;
    private TextView _hazWasteLbl;
    private Button _taxableBtn;
    private Button _conditionBtn;
    private Button _vendorBtn;
    private TextView _vendorInstructionsLbl;

    private Button _departmentBtn;
    /**
     * Watchers are kept in fields so onDestroy can remove the same instances that were added.
     */
    private TextWatcher _qtyTxtWatcher;
    private TextWatcher _hazWasteTxtWatcher;
    private TextWatcher _priceTxtWatcher;

    /**
     * Builds the fragment with its working copy and delegate already set; the delegate may be
     * null, in which case saving only updates the part itself.
     */
    public static PartDetailFragment newInstance(Part part, IAddItemDelegate addItemDelegate) {
        PartDetailFragment retFrag = new PartDetailFragment();

        retFrag._part = part;
        retFrag._editingPart = new Part(part);
        retFrag._addItemDelegate = addItemDelegate;

        return retFrag;
    }

    /**
     * Turns on the options menu so the Done item is added, and starts with no previous search so
     * the first non-empty part number is looked up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        _lastSearchedPartNumber = "";
    }

    /**
     * Returns true only when validation passed and the part was saved; otherwise a dialog is shown
     * and false is returned.
     */
    @Override
    public boolean onBackPressed() {
        Utils.hideKeyboard(getActivity(), _partNumberTxt);
        return saveWithCheck();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.add(R.string.done);

        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Every item, which here is only Done, goes through the same save check; the fragment is
     * popped only when it passes, and a failed check leaves the dialog from handleSaveCheckFailure
     * on screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Utils.hideKeyboard(getActivity(), _partNumberTxt);
        if (saveWithCheck()) {
            getMainActivity().popFragment();
        }

        return true;
    }

    /**
     * Tells the two downloads apart by identity, since both report through this one callback. A
     * part lookup is merged into the working copy and the form redrawn without the quantity; a
     * null part leaves the form unchanged. A vendor download refreshes the linked vendor in place
     * and opens its detail screen with no delegate.
     */
    @Override
    public void finishedComm(HttpsAsyncComm comm) {
        _progressDialog.cancel();
        if (comm == _inventoryPartDownloader) {
            Part downloadedPart = _inventoryPartDownloader.part;
            if (downloadedPart != null) {
                _editingPart.update(downloadedPart);
                refreshUI(false);
            }
        } else if (comm == _vendorDownloader) {
            Vendor dlVendor = _vendorDownloader.getDownloadedVendor();
            _editingPart.getLinkedVendor().update(dlVendor);
            getMainActivity().pushFragment(VendorDetailFragment.newInstance(_editingPart.getLinkedVendor(), null));
        }
    }

    /**
     * A failure from either download shows the message and closes the progress dialog; the form
     * keeps its values.
     */
    @Override
    public void commFailed(HttpsAsyncComm comm, String message) {
        _progressDialog.displayGenericErrorAndCancel(message);
    }

    @Override
    public View onCreateView(LayoutInflater aInflater, ViewGroup aContainer, Bundle aSavedInstanceState) {
        View rootView = aInflater.inflate(R.layout.part_detail, aContainer, false);

        _partNumberTxt = rootView.findViewById(R.id.partNumberTxt);
        // Leaving the part number field is what triggers the inventory lookup; updateFromUI also
        // causes this by moving focus to the vendor button.
        _partNumberTxt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    lookupPartByPartNumber();
                }
            }
        });
        Utils.initEditText(_partNumberTxt, _editingPart.partNumber, 0, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, Constants.MaxPartNumberLength);
        TextView premiumLbl = rootView.findViewById(R.id.premiumLbl);
        // The premium label shows only for parts with a positive premiumId.
        premiumLbl.setVisibility(_editingPart.premiumId > 0 ? View.VISIBLE : View.GONE);

        _descriptionTxt = rootView.findViewById(R.id.descriptionTxt);
        Utils.initEditText(_descriptionTxt, _editingPart.description, 0, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES, Constants.MaxPartDescriptionLength);

        TextInputRow row = rootView.findViewById(R.id.quality_in);
        _qtyTxt = row.editText;
        Utils.initEditText(_qtyTxt, ZeroedBigDecimal.displayString(_editingPart.qty), 4, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, 0);
        // initHazWasteLabelTextWatcher matches its argument against _qtyTxt, _priceTxt and
        // _hazWasteTxt, so each field must be assigned before it is passed in or no watcher is
        // attached.
        initHazWasteLabelTextWatcher(_qtyTxt);
        row = rootView.findViewById(R.id.cost_in);
        _costTxt = row.editText;
        Utils.initEditText(_costTxt, ZeroedBigDecimal.displayString(_editingPart.cost), 4, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, 0);
        // Cost has no text watcher and updateFromUI does not read it; it reaches the working copy
        // only here, when the field loses focus.
        _costTxt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    _editingPart.cost = ZeroedBigDecimal.fromString(_costTxt.getText().toString());
                }
            }
        });
        row = rootView.findViewById(R.id.price_in);
        _priceTxt = row.editText;
        Utils.initEditText(_priceTxt, ZeroedBigDecimal.displayString(_editingPart.price), 4, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, 0);
        initHazWasteLabelTextWatcher(_priceTxt);
        row = rootView.findViewById(R.id.hazWaste_in);
        _hazWasteTxt = row.editText;
        Utils.initEditText(_hazWasteTxt, ZeroedBigDecimal.displayString(_editingPart.hazWaste), 4, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, 0);
        initHazWasteLabelTextWatcher(_hazWasteTxt);
        _hazWasteLbl = rootView.findViewById(R.id.hazWasteTotalLbl);
        // Fills the total label once from the starting values; watcher calls made before
        // _hazWasteLbl was found were skipped by its null check.
        updateHazWasteTotalText();

        _taxableBtn = rootView.findViewById(R.id.taxable_button);
        _taxableBtn.setText(_editingPart.getTaxableText(getMainActivity()));
        _taxableBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                _editingPart.taxable = !_editingPart.taxable;
                _taxableBtn.setText(_editingPart.getTaxableText(getMainActivity()));
            }
        });

        _conditionBtn = rootView.findViewById(R.id.condition_button);
        _conditionBtn.setText(_editingPart.getConditionText());
        _conditionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // incPartCondition advances the condition on the copy, and the button label is
                // read back from it.
                _editingPart.incPartCondition();
                _conditionBtn.setText(_editingPart.getConditionText());
            }
        });

        _vendorBtn = rootView.findViewById(R.id.vendor_button);
        _vendorBtn.setText(_editingPart.getLinkedVendor().name);
        _vendorBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list screen reports the chosen vendor back through onFinishedAddItem on this
                // fragment.
                getMainActivity().pushFragment(VendorListFragment.newInstance(PartDetailFragment.this));
            }
        });
        _vendorBtn.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // No detail download for a missing vendor or the "COMPANY" vendor in any letter
                // case; returning false leaves the long press unconsumed.
                if (_editingPart.getLinkedVendor() == null || _editingPart.getLinkedVendor().vendorId.equalsIgnoreCase("COMPANY")) {
                    return false;
                }
                // A previous vendor download and its dialog are cancelled before a new one starts,
                // so only the latest request is matched by identity in finishedComm.
                if (_vendorDownloader != null) {
                    _vendorDownloader.cancel(true);
                }
                _vendorDownloader = new VendorDownloader(PartDetailFragment.this);
                if (_progressDialog != null) {
                    _progressDialog.cancel();
                }
                _progressDialog = new HttpsAsyncProgressDialog(getMainActivity(), _vendorDownloader);
                _progressDialog.show();
                _vendorDownloader.downLoadVendor(_editingPart.getLinkedVendor().vendorId);

                return true;
            }
        });

        _vendorInstructionsLbl=rootView.findViewById(R.id.vendor_instructions);
        // Tells the user either to pick a vendor or that a long press opens the vendor's details,
        // using the same vendor test as the long press.
        _vendorInstructionsLbl.setText(getVendorInstructions());

        _departmentBtn = rootView.findViewById(R.id.department_button);
        _departmentBtn.setText(_editingPart.getLinkedDepartment().departmentName);
        _departmentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMainActivity().pushFragment(DepartmentListFragment.newInstance(PartDetailFragment.this));
            }
        });


        // A new part with no number starts with the cursor in the part number field; the keyboard
        // is shown only if the field actually took focus.
        if (_partNumberTxt.length() == 0) {
            boolean retVal = _partNumberTxt.requestFocus();
            if (retVal) {
                Utils.showKeyboard(getActivity());
            }
        }

        return rootView;
    }

    /**
     * Detaches listeners and drops view references, then cancels the progress dialog and any
     * download still running.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (_taxableBtn != null) {
            _taxableBtn.setOnClickListener(null);
        }
        _taxableBtn = null;
        if (_conditionBtn != null) {
            _conditionBtn.setOnClickListener(null);
        }
        _conditionBtn = null;
        if (_vendorBtn != null) {
            _vendorBtn.setOnClickListener(null);
        }
        _vendorBtn = null;
        if (_departmentBtn!=null) {
            _departmentBtn.setOnClickListener(null);
        }
        _departmentBtn=null;
        if (_qtyTxt != null) {
            _qtyTxt.removeTextChangedListener(_qtyTxtWatcher);
        }
        _qtyTxt = null;
        if (_hazWasteTxt != null) {
            _hazWasteTxt.removeTextChangedListener(_hazWasteTxtWatcher);
        }
        _hazWasteTxt = null;
        if (_priceTxt != null) {
            _priceTxt.removeTextChangedListener(_priceTxtWatcher);
        }
        _priceTxt = null;
        if (_costTxt != null) {
            _costTxt.setOnFocusChangeListener(null);
        }
        _costTxt = null;
        _partNumberTxt = null;
        _descriptionTxt = null;
        _costTxt = null;
        if (_progressDialog != null) {
            _progressDialog.cancel();
            _progressDialog = null;
        }
        if (_inventoryPartDownloader != null) {
            _inventoryPartDownloader.cancel(true);
            _inventoryPartDownloader = null;
        }
        if (_vendorDownloader != null) {
            _vendorDownloader.cancel(true);
            _vendorDownloader = null;
        }
    }

    /**
     * Stores a vendor or department picked in a list screen on the working copy; items of any
     * other type are ignored.
     */
    @Override
    public void onFinishedAddItem(Object item) {
        if (item instanceof Vendor) {
            _editingPart.setLinkedVendor((Vendor) item);
        } else if (item instanceof Department) {
            _editingPart.setLinkedDepartment((Department) item);
        }
    }

    /**
     * Only the Save button acts; No just closes the dialog and leaves the form open for editing.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            if (_isQtyRoundCheck) {
                // Rounds the quantity to one decimal place half up, e.g. 2.25 becomes 2.3 and 2.24
                // becomes 2.2, and shows the rounded value in the field.
                _editingPart.qty = _editingPart.qty.setScale(1, RoundingMode.HALF_UP);
                _qtyTxt.setText(_editingPart.qty.toPlainString());
                // The rounded value goes through the full check again; if another problem is found
                // its dialog is shown and the fragment stays.
                if (!saveWithCheck()) {
                    return;
                }
            } else {
                // A confirmed warning saves without checking again, since the check that raised
                // the warning already ran.
                saveAfterCheck();
            }
            getMainActivity().popFragment();
        }
    }

    /**
     * Pulls field values into the working copy whenever the fragment pauses, e.g. when a vendor or
     * department list is pushed over it.
     */
    @Override
    public void onPause() {
        super.onPause();
        updateFromUI();
    }

    /**
     * Both buttons route to onClick on this fragment, where _isQtyRoundCheck decides what Save
     * does.
     */
    private void displaySaveWarning(String message, String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), 0);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.save, this);
        builder.setNegativeButton(R.string.no, this);
        builder.setIcon(2131230912);
        builder.show();
    }

    /**
     * Errors with a case of their own focus the offending field and show an OK-only dialog, after
     * which the user edits and saves again. QtyNeedsToBeRounded and every code without a case show
     * a Save/No dialog instead and return before the OK-only dialog is built.
     */
    private void handleSaveCheckFailure(Constants.PartValidationErrors errCode, String errMsg) {
        String title;
        switch (errCode) {
            case MissingPartNumber: {
                _partNumberTxt.requestFocus();
                title = getString(R.string.part_need_number);
                break;
            }
            case MissingDescription: {
                _descriptionTxt.requestFocus();
                title = getString(R.string.part_need_description);
                break;
            }
            case InvalidCost: {
                _costTxt.requestFocus();
                title = getString(R.string.part_need_cost);
                break;
            }
            case InvalidPrice: {
                _priceTxt.requestFocus();
                title = getString(R.string.job_details_item_price_invalid);
                break;
            }
            case InvalidQty: {
                _qtyTxt.requestFocus();
                title = getString(R.string.job_details_item_quantity_invalid);
                break;
            }
            case QtyNeedsToBeRounded: {
                _qtyTxt.requestFocus();
                title = getString(R.string.job_details_item_quantity_invalid);
                _isQtyRoundCheck = true;
                displaySaveWarning(errMsg, title);
                return;
            }
            // Any other code from isReadyToSave asks the user to confirm saving as is, with focus
            // on the price field.
            default: {
                _priceTxt.requestFocus();
                title = getString(R.string.info_are_you_sure_you_want_to_save);
                _isQtyRoundCheck = false;
                displaySaveWarning(errMsg, title);
                return;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), 0);
        builder.setTitle(title);
        builder.setMessage(errMsg);
        builder.setPositiveButton(android.R.string.ok, null);
        builder.setIcon(2131230912);
        builder.show();
    }

    /**
     * Builds a watcher that writes the changed field's text into the matching BigDecimal of the
     * working copy on every keystroke and refreshes the hazardous waste total label.
     */
    private TextWatcher getHazWasteLabelTextWatcher(final EditText editText) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (editText == null) {
                    return;
                }
                if (editText.equals(_qtyTxt)) {
                    // Empty text or a lone "." would make the BigDecimal constructor throw, so
                    // they count as zero; typing ".5" gives 0 after the "." and 0.5 after the "5".
                    _editingPart.qty = (editText.length() == 0 || editText.getText().toString().equals(".")) ? BigDecimal.ZERO : new BigDecimal(_qtyTxt.getText().toString());
                } else if (editText.equals(_priceTxt)) {
                    _editingPart.price = (editText.length() == 0 || editText.getText().toString().equals(".")) ? BigDecimal.ZERO : new BigDecimal(_priceTxt.getText().toString());
                } else if (editText.equals(_hazWasteTxt)) {
                    _editingPart.hazWaste = (editText.length() == 0 || editText.getText().toString().equals(".")) ? BigDecimal.ZERO : new BigDecimal(_hazWasteTxt.getText().toString());
                }
                updateHazWasteTotalText();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }

    /**
     * The "COMPANY" check matches the one guarding the long press, so the hint promises details
     * only when a long press will fetch them.
     */
    private String getVendorInstructions() {
        return (_editingPart.getLinkedVendor() == null || _editingPart.getLinkedVendor().vendorId.equalsIgnoreCase("COMPANY")) ? getMainActivity().getString(R.string.please_select_vendor) : getMainActivity().getString(R.string.please_hold_down_vendor);
    }

    /**
     * Stores the watcher in the field that matches the EditText so onDestroy can remove it; an
     * EditText matching none of the three gets no watcher.
     */
    private void initHazWasteLabelTextWatcher(EditText editText) {
        if (editText == null) {
            return;
        }
        if (editText.equals(_qtyTxt)) {
            _qtyTxtWatcher = getHazWasteLabelTextWatcher(editText);
            _qtyTxt.addTextChangedListener(_qtyTxtWatcher);
        } else if (editText.equals(_priceTxt)) {
            _priceTxtWatcher = getHazWasteLabelTextWatcher(editText);
            _priceTxt.addTextChangedListener(_priceTxtWatcher);
        } else if (editText.equals(_hazWasteTxt)) {
            _hazWasteTxtWatcher = getHazWasteLabelTextWatcher(editText);
            _hazWasteTxt.addTextChangedListener(_hazWasteTxtWatcher);
        }
    }

    private void lookupPartByPartNumber() {
        // Skips an empty field and a number already searched, compared ignoring case, so "abc"
        // after "ABC" does not start a second lookup.
        if (_partNumberTxt.length() <= 0 || _partNumberTxt.getText().toString().equalsIgnoreCase(_lastSearchedPartNumber)) {
            return;
        }
        // Recorded before the request, so a number whose lookup failed or found nothing is not
        // looked up again until the text changes.
        _lastSearchedPartNumber = _partNumberTxt.getText().toString();
        if (_inventoryPartDownloader != null) {
            _inventoryPartDownloader.cancel(true);
        }
        _inventoryPartDownloader = new PartDownloader(this);
        if (_progressDialog != null) {
            _progressDialog.cancel();
        }
        _progressDialog = new HttpsAsyncProgressDialog(getMainActivity(), _inventoryPartDownloader);
        _progressDialog.show();
        _inventoryPartDownloader.lookupPartByPartNumber(_partNumberTxt.getText().toString());
    }

    /**
     * Redraws the form from the working copy. Setting the price and hazardous waste text fires
     * their watchers, which write the same values back into the copy and refresh the total.
     * Quantity is redrawn only when asked, so after a part lookup the quantity the user typed
     * stays in the field and is what updateFromUI later reads.
     */
    private void refreshUI(boolean isRefreshingQty) {
        _partNumberTxt.setText(_editingPart.partNumber);
        _descriptionTxt.setText(_editingPart.description);
        if (isRefreshingQty) {
            _qtyTxt.setText(ZeroedBigDecimal.displayString(_editingPart.qty));
        }
        _costTxt.setText(ZeroedBigDecimal.displayString(_editingPart.cost));
        _priceTxt.setText(ZeroedBigDecimal.displayString(_editingPart.price));
        _hazWasteTxt.setText(ZeroedBigDecimal.displayString(_editingPart.hazWaste));
        _taxableBtn.setText(_editingPart.getTaxableText(getMainActivity()));
        _conditionBtn.setText(_editingPart.getConditionText());
        _vendorBtn.setText(_editingPart.getLinkedVendor().name);
        _vendorInstructionsLbl.setText(getVendorInstructions());
        _departmentBtn.setText(_editingPart.getLinkedDepartment().departmentName);
    }

    /**
     * Writes the working copy into the caller's part and hands that same part, not the copy, to
     * the delegate.
     */
    private void saveAfterCheck() {
        _part.update(_editingPart);
        if (_addItemDelegate != null) {
            _addItemDelegate.onFinishedAddItem(_part);
        }
    }

    /**
     * Reads the form first so validation sees what is on screen; isReadyToSave fills message with
     * the text shown in any dialog.
     */
    private boolean saveWithCheck() {
        updateFromUI();
        StringBuilder message = new StringBuilder();
        Constants.PartValidationErrors result = _editingPart.isReadyToSave(message, getMainActivity());
        if (result == Constants.PartValidationErrors.None) {
            saveAfterCheck();
            return true;
        }
        handleSaveCheckFailure(result, message.toString());
        return false;
    }

    private void updateFromUI() {
        // Moving focus to the vendor button makes the focused text field lose focus and fire its
        // listener, so a pending cost is stored and a changed part number is looked up. Touch-mode
        // focusability is enabled only for this request so the button does not keep taking focus
        // on taps.
        _vendorBtn.setFocusableInTouchMode(true);
        _vendorBtn.requestFocus();
        _vendorBtn.setFocusableInTouchMode(false);

        // Cost is not read here; it came in through the focus change just above.
        _editingPart.partNumber = _partNumberTxt.getText().toString();
        _editingPart.description = _descriptionTxt.getText().toString();
        _editingPart.qty = ZeroedBigDecimal.fromString(_qtyTxt.getText().toString());
        _editingPart.price = ZeroedBigDecimal.fromString(_priceTxt.getText().toString());
        _editingPart.hazWaste = ZeroedBigDecimal.fromString(_hazWasteTxt.getText().toString());
    }

    /**
     * Guards calls from watchers that run before _hazWasteLbl is looked up in onCreateView.
     */
    private void updateHazWasteTotalText() {
        if (_hazWasteLbl != null) {
            _hazWasteLbl.setText(_editingPart.hazWasteTotalDisplayText(getMainActivity()));
        }
    }
}
