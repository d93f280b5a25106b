/*
 * Holds a vendor's contact and account details plus a warranty tax status that indexes a fixed
 * table of four labels. Constructors leave fields empty, copy another vendor through update, or
 * seed a new vendor with status 3 and the server's default city, state and zip from the shared
 * context. incWarrantyTaxStatus cycles the index that getWarrantyTaxStatusDisplayString looks up,
 * and isFullyConfigured checks the required fields.
 */
package com.velnelor.winworksshared.vendor;

import com.velnelor.winworksshared.custom_shared.Utils;
import com.velnelor.winworksshared.main.ContextHolder;
import com.velnelor.winworksshared.main.VelnelorContext;

public class Vendor {
    public static final String CompanyVendorId = "COMPANY";

    /**
     * Indexed by warrantyTaxStatus, so the order must match the values 0 to 3 that the index
     * takes.
     */
    private static final String[] WarrantyTaxStatuses = {"Taxable", "Taxable at Alt Rate", "Not Taxable", "Not specified"};

    public String name;
    public String address1;
    public String address2;
    public String city;
    public String state;
    public String zip;
    public String phone;
    public String contact;
    public String fax;
    public String email;
    public String vendorId;
    public String comments;
    public String accountNumber;
    public String custId;
    public Integer warrantyTaxStatus;

    public Vendor() {
    }


    public Vendor(Vendor vendor){
        update(vendor);
    }

    public Vendor(String vendorId, String name){
        this.vendorId = vendorId;
        this.name = name;
    }

    public Vendor (String vendorId){
        this.vendorId = vendorId;
        // 3 selects the last label in WarrantyTaxStatuses.
        warrantyTaxStatus = 3;

        VelnelorContext wc = ContextHolder.getVelnelorContext();
        city = wc.getServerSettings().defaultCity;
        state = wc.getServerSettings().defaultState;
        zip = wc.getServerSettings().defaultZip;
    }

    public String getCityStateCombo() {
        return city + ", " + state;
    }

    public String getWarrantyTaxStatusDisplayString() {
        // Requires warrantyTaxStatus to be non-null and within 0 to 3; the no-argument and (id,
        // name) constructors leave it null.
        return WarrantyTaxStatuses[warrantyTaxStatus];
    }

    public void incWarrantyTaxStatus() {
        // Wraps after the last label: 3 becomes (3 + 1) % 4 = 0.
        warrantyTaxStatus = (warrantyTaxStatus + 1) % 4;
    }

    public boolean isFullyConfigured() {
        // Address lines, fax and email are not required for a vendor to count as configured.
        return !Utils.stringIsNullOrEmpty(name) && !Utils.stringIsNullOrEmpty(city) && !Utils.stringIsNullOrEmpty(state)
                && !Utils.stringIsNullOrEmpty(zip) && !Utils.stringIsNullOrEmpty(phone) && !Utils.stringIsNullOrEmpty(contact);
    }

    public void update(Vendor vendor){
        vendorId = vendor.vendorId;
        name = vendor.name;
        address1 = vendor.address1;
        address2 = vendor.address2;
        city = vendor.city;
        state = vendor.state;
        zip = vendor.zip;
        phone = vendor.phone;
        contact = vendor.contact;
        fax = vendor.fax;
        email = vendor.email;
        accountNumber = vendor.accountNumber;
        warrantyTaxStatus = vendor.warrantyTaxStatus;
        comments  = vendor.comments;
        custId = vendor.custId;
    }
}
