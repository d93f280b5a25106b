/*
 * Builds a typed handle on the vendor_detail_fragment layout, whose ScrollView root holds sixteen
 * required children: seven EditText fields, a NumberPicker, an AutoEditText, three Buttons and
 * four TextInputRow fields. Both inflate overloads end in bind, which resolves every child by ID
 * in one nested chain. The binding is constructed only when all sixteen are present, so callers
 * can use any public field without a null check.
 */
package com.velnelor.winworksmobile.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velnelor.winworksmobile.R;
import com.velnelor.winworksshared.custom_shared.AutoEditText;
import com.velnelor.winworksshared.custom_shared.TextInputRow;

public final class VendorDetailFragmentBinding {
    /**
     * The ScrollView root; it is kept private and reached through getRoot_2, or through getRoot
     * typed as View.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Every public field below is final and is assigned once from bind's lookups, so a binding's
     * view references never change after construction; a re-inflated layout needs a new binding.
     */
    @NonNull
    public final EditText vendorDetailAddr1;

    @NonNull
    public final EditText vendorDetailAddr2;

    /**
     * The three Button fields hold only references; nothing in this class attaches click
     * listeners, so whoever owns the binding must wire them.
     */
    @NonNull
    public final Button vendorDetailCancelBtn;

    @NonNull
    public final EditText vendorDetailCity;

    @NonNull
    public final NumberPicker vendorDetailCityPicker;

    @NonNull
    public final AutoEditText vendorDetailComments;

    @NonNull
    public final EditText vendorDetailName;

    @NonNull
    public final EditText vendorDetailPhone;

    @NonNull
    public final EditText vendorDetailState;

    @NonNull
    public final Button vendorDetailUploadBtn;

    @NonNull
    public final Button vendorDetailWarrTaxStatusBtn;

    @NonNull
    public final EditText vendorDetailZip;

    /**
     * The four TextInputRow fields come last in bind's lookup order, so a missing one is reported
     * only after all twelve vendor_detail IDs before it have been found.
     */
    @NonNull
    public final TextInputRow woVendorDetailAcctOtherInput;

    @NonNull
    public final TextInputRow woVendorDetailContactInput;

    @NonNull
    public final TextInputRow woVendorDetailEmailInput;

    @NonNull
    public final TextInputRow woVendorDetailFaxInput;

    /**
     * Shorthand for the three-argument inflate with no parent and no attaching, so the root gets
     * no parent-derived layout parameters.
     */
    @NonNull
    public static VendorDetailFragmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Same object as getRoot_2, widened to View.
     */
    @NonNull
    public View getRoot() {
        return getRoot_2();
    }

    @NonNull
    public static VendorDetailFragmentBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                      @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The inflater receives the parent only for layout parameters and is told not to attach,
        // so it returns the ScrollView root itself rather than the parent. Attaching happens
        // separately, and a true attachToParent needs a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.vendor_detail_fragment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // bind runs after any attaching, so a missing child throws even though the view has
        // already been added to viewGroup.
        return bind(root);
    }

    @NonNull
    public ScrollView getRoot_2() {
        return this.rootView;
    }

    /**
     * Private and only called from bind once all sixteen lookups succeed; the arguments arrive in
     * the same order in which bind looks them up.
     */
    private VendorDetailFragmentBinding(@NonNull ScrollView rootView, @NonNull EditText vendorDetailAddr1, @NonNull EditText vendorDetailAddr2, @NonNull Button vendorDetailCancelBtn, @NonNull EditText vendorDetailCity, @NonNull NumberPicker vendorDetailCityPicker, @NonNull AutoEditText vendorDetailComments, @NonNull EditText vendorDetailName, @NonNull EditText vendorDetailPhone, @NonNull EditText vendorDetailState, @NonNull Button vendorDetailUploadBtn, @NonNull Button vendorDetailWarrTaxStatusBtn, @NonNull EditText vendorDetailZip, @NonNull TextInputRow woVendorDetailAcctOtherInput, @NonNull TextInputRow woVendorDetailContactInput, @NonNull TextInputRow woVendorDetailEmailInput, @NonNull TextInputRow woVendorDetailFaxInput) {
        this.rootView = rootView;
        this.vendorDetailAddr1 = vendorDetailAddr1;
        this.vendorDetailAddr2 = vendorDetailAddr2;
        this.vendorDetailCancelBtn = vendorDetailCancelBtn;
        this.vendorDetailCity = vendorDetailCity;
        this.vendorDetailCityPicker = vendorDetailCityPicker;
        this.vendorDetailComments = vendorDetailComments;
        this.vendorDetailName = vendorDetailName;
        this.vendorDetailPhone = vendorDetailPhone;
        this.vendorDetailState = vendorDetailState;
        this.vendorDetailUploadBtn = vendorDetailUploadBtn;
        this.vendorDetailWarrTaxStatusBtn = vendorDetailWarrTaxStatusBtn;
        this.vendorDetailZip = vendorDetailZip;
        this.woVendorDetailAcctOtherInput = woVendorDetailAcctOtherInput;
        this.woVendorDetailContactInput = woVendorDetailContactInput;
        this.woVendorDetailEmailInput = woVendorDetailEmailInput;
        this.woVendorDetailFaxInput = woVendorDetailFaxInput;
    }

    @NonNull
    public static VendorDetailFragmentBinding bind(@NonNull View view) {
        // missingId holds the ID of the lookup in progress, and each success overwrites it with
        // the next ID. The first null drops out of the nested ifs to the throw with that ID still
        // set. For example, if addr1, addr2 and cancel_btn resolve but vendor_detail_city is
        // absent, the message names vendor_detail_city, and none of the twelve later IDs is
        // checked.
        int missingId = R.id.vendor_detail_addr1;
        EditText vendorDetailAddr1 = (EditText) ViewBindings.findChildViewById(view, missingId);
        if (vendorDetailAddr1 != null) {
            missingId = R.id.vendor_detail_addr2;
            EditText vendorDetailAddr2 = (EditText) ViewBindings.findChildViewById(view, missingId);
            if (vendorDetailAddr2 != null) {
                missingId = R.id.vendor_detail_cancel_btn;
                Button vendorDetailCancelBtn = (Button) ViewBindings.findChildViewById(view, missingId);
                if (vendorDetailCancelBtn != null) {
                    missingId = R.id.vendor_detail_city;
                    EditText vendorDetailCity = (EditText) ViewBindings.findChildViewById(view, missingId);
                    if (vendorDetailCity != null) {
                        missingId = R.id.vendor_detail_city_picker;
                        // The NumberPicker is cast directly, so an element with this ID of another
                        // class throws ClassCastException here, not the missing-view exception.
                        NumberPicker vendorDetailCityPicker = (NumberPicker) ViewBindings.findChildViewById(view, missingId);
                        if (vendorDetailCityPicker != null) {
                            missingId = R.id.vendor_detail_comments;
                            // Cast to the shared AutoEditText type, so the layout must declare
                            // that class, or a subclass of it, for vendor_detail_comments.
                            AutoEditText vendorDetailComments = (AutoEditText) ViewBindings.findChildViewById(view, missingId);
                            if (vendorDetailComments != null) {
                                missingId = R.id.vendor_detail_name;
                                EditText vendorDetailName = (EditText) ViewBindings.findChildViewById(view, missingId);
                                if (vendorDetailName != null) {
                                    missingId = R.id.vendor_detail_phone;
                                    EditText vendorDetailPhone = (EditText) ViewBindings.findChildViewById(view, missingId);
                                    if (vendorDetailPhone != null) {
                                        missingId = R.id.vendor_detail_state;
                                        EditText vendorDetailState = (EditText) ViewBindings.findChildViewById(view, missingId);
                                        if (vendorDetailState != null) {
                                            missingId = R.id.vendor_detail_upload_btn;
                                            Button vendorDetailUploadBtn = (Button) ViewBindings.findChildViewById(view, missingId);
                                            if (vendorDetailUploadBtn != null) {
                                                missingId = R.id.vendor_detail_warr_tax_status_btn;
                                                Button vendorDetailWarrTaxStatusBtn = (Button) ViewBindings.findChildViewById(view, missingId);
                                                if (vendorDetailWarrTaxStatusBtn != null) {
                                                    missingId = R.id.vendor_detail_zip;
                                                    EditText vendorDetailZip = (EditText) ViewBindings.findChildViewById(view, missingId);
                                                    if (vendorDetailZip != null) {
                                                        missingId = R.id.wo_vendor_detail_acct_other_input;
                                                        TextInputRow woVendorDetailAcctOtherInput = (TextInputRow) ViewBindings.findChildViewById(view, missingId);
                                                        if (woVendorDetailAcctOtherInput != null) {
                                                            missingId = R.id.wo_vendor_detail_contact_input;
                                                            TextInputRow woVendorDetailContactInput = (TextInputRow) ViewBindings.findChildViewById(view, missingId);
                                                            if (woVendorDetailContactInput != null) {
                                                                missingId = R.id.wo_vendor_detail_email_input;
                                                                TextInputRow woVendorDetailEmailInput = (TextInputRow) ViewBindings.findChildViewById(view, missingId);
                                                                if (woVendorDetailEmailInput != null) {
                                                                    missingId = R.id.wo_vendor_detail_fax_input;
                                                                    TextInputRow woVendorDetailFaxInput = (TextInputRow) ViewBindings.findChildViewById(view, missingId);
                                                                    if (woVendorDetailFaxInput != null) {
                                                                        // Reached only when all sixteen children are
                                                                        // non-null; the root itself must be a ScrollView, or
                                                                        // the cast throws ClassCastException.
                                                                        return new VendorDetailFragmentBinding((ScrollView) view, vendorDetailAddr1, vendorDetailAddr2, vendorDetailCancelBtn, vendorDetailCity, vendorDetailCityPicker, vendorDetailComments, vendorDetailName, vendorDetailPhone, vendorDetailState, vendorDetailUploadBtn, vendorDetailWarrTaxStatusBtn, vendorDetailZip, woVendorDetailAcctOtherInput, woVendorDetailContactInput, woVendorDetailEmailInput, woVendorDetailFaxInput);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any null lookup ends here; getResourceName converts the recorded missingId into its full
        // resource name, so the message identifies the absent view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
