/*
 * Models one part line: number, description, quantity, price, cost, condition code,
 * hazardous-waste charge, and links to a vendor and department. The boolean constructor seeds
 * defaults from the server settings held by ContextHolder, while update and the copy constructor
 * copy another part field by field. Equality and hashing use the part number alone, ignoring case.
 * isReadyToSave runs its checks in a fixed order and stops at the first problem, appending a
 * localized message to the caller's builder.
 */
package com.velnelor.winworksshared.job;

import android.content.Context;

import com.velnelor.winworksshared.R;
import com.velnelor.winworksshared.custom_shared.Constants;
import com.velnelor.winworksshared.custom_shared.Utils;
import com.velnelor.winworksshared.department.Department;
import com.velnelor.winworksshared.main.ContextHolder;
import com.velnelor.winworksshared.system_settings.ServerSettings;
import com.velnelor.winworksshared.vendor.Vendor;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class Part {

    /**
     * Lowest allowed price or cost; -10000 fails the check in isReadyToSave while -9999.99 passes.
     */
    private static final BigDecimal MinNegativeCostOrPrice = new BigDecimal("-9999.99");

    public String partNumber;
    public String description;
    public BigDecimal price;
    public BigDecimal qty;
    public BigDecimal cost;
    public String partCondition;
    public BigDecimal hazWaste;
    public String partBrand;
    /**
     * Condition names in cycling order; partCondition stores only a first letter, matched against
     * these by prefix.
     */
    private final String[] PartConditions = {"New", "Rebuilt", "Special Order", "Used"};
    public boolean taxable;
    public boolean nonInventory;
    public int suggList;
    private Vendor linkedVendor;

    /**
     * Kept in step with linkedVendor by setLinkedVendor, null when no vendor is linked; deptID is
     * kept in step the same way, 0 when none.
     */
    private String suppID;
    private int deptID;
    private Department linkedDepartment;
    public Integer premiumId = 0;
    public Integer hazWasteType = 0;  // 1 = per unit, 2 = percent, otherwise flat


    public Part() {
    }

    public Part(Part part) {
        update(part);
    }

    /**
     * Requires ContextHolder to already hold settings, since taxability, hazard type, department
     * and vendor come from them. Quantity starts at 1 and money values at zero so isReadyToSave
     * can compare them.
     */
    public Part(boolean nonInventory) {
        this.nonInventory = nonInventory;
        ServerSettings settings = ContextHolder.getVelnelorContext().getServerSettings();
        setLinkedDepartment(settings.defaultDepartment);
        taxable = settings.partsTaxable;
        premiumId = 0;
        hazWasteType = settings.hazWasteType;
        setLinkedVendor(settings.defaultVendor);
        partCondition = "N";

        price = BigDecimal.ZERO;
        qty = new BigDecimal(1);
        cost = BigDecimal.ZERO;
        hazWaste = BigDecimal.ZERO;


    }

    /**
     * Per unit, qty 3 and hazWaste 1.50 give 4.50; percent, qty 2, price 10.00 and hazWaste 5 give
     * 2*10.00*5/100 = 1.00 at two places; any other type returns hazWaste as a flat fee.
     */
    private BigDecimal hazWasteTotal() {
        BigDecimal haz = hazWaste;// flat
        switch (hazWasteType){
            case 1:
                haz = qty.multiply(hazWaste);// per unit
                break;
            case 2:
                // Dividing by 100 always terminates, so divide needs no MathContext.
                haz = qty.multiply(price).multiply(hazWaste).divide(new BigDecimal(100)).setScale(2, RoundingMode.HALF_UP);// percent
                break;
        }
        return haz;
    }

    @Override
    public boolean equals(Object o) {
        if (o != null && o instanceof  Part){
            Part otherPart = (Part) o;
            // Two null part numbers are equal; a null number never equals a non-null one.
            if (partNumber == null) {
                return otherPart.partNumber == null;
            }
            return partNumber.equalsIgnoreCase(otherPart.partNumber);
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (partNumber == null) {
            return 0;
        }
        int h = 0;
        for (char c : partNumber.toCharArray()) {
            // Folds each character through upper then lower case, as equalsIgnoreCase compares, so
            // numbers like "ab-1" and "AB-1" that are equal get the same hash.
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(c));
        }
        return h;
    }

    public String getConditionText() {
        // Falls back to "New" when no name starts with the stored code.
        String fullItemText = PartConditions[0];
        for (String item : PartConditions) {
            if (item.startsWith(partCondition)) {
                fullItemText = item;
                break;
            }
        }
        return fullItemText;
    }

    public String getTaxableText(Context context) {
        return context.getString(taxable ? R.string.yes : R.string.no);
    }

    public void incPartCondition() {
        // moves to the condition after the current one, wrapping to the first
        int counter = 0;
        for (String item : PartConditions) {
            counter++;
            if (item.startsWith(partCondition)) {
                break;
            }
        }
        // counter ends one past the matching index, so "R" gives 2 and "S" follows; a match on "U"
        // or no match leaves it at the array length, which wraps to "N".
        if (counter >= PartConditions.length) {
            counter = 0;
        }
        partCondition = PartConditions[counter].substring(0, 1);

    }

    public void setLinkedVendor(Vendor linkedVendor) {
        this.linkedVendor = linkedVendor;
        suppID = (linkedVendor == null) ? null : linkedVendor.vendorId;
    }

    public Vendor getLinkedVendor() {
        return linkedVendor;
    }

    public Department getLinkedDepartment() {
        return linkedDepartment;
    }

    public void setLinkedDepartment(Department linkedDepartment) {
        this.linkedDepartment = linkedDepartment;
        deptID = (linkedDepartment == null) ? 0 : linkedDepartment.deptId;
    }

    /**
     * Shares the other part's BigDecimal, vendor and department references; the direct deptID copy
     * is then recomputed by setLinkedDepartment.
     */
    public void update(final Part part) {
        partNumber = part.partNumber;
        description = part.description;
        price = part.price;
        qty = part.qty;
        cost = part.cost;
        partCondition = part.partCondition;
        hazWaste = part.hazWaste;
        partBrand = part.partBrand;
        taxable = part.taxable;
        nonInventory = part.nonInventory;
        suggList = part.suggList;
        setLinkedVendor(part.linkedVendor);
        deptID = part.deptID;
        setLinkedDepartment(part.linkedDepartment);
        hazWasteType = part.hazWasteType;
        premiumId = part.premiumId;
    }

    /**
     * Check order: part number, description, zero quantity, quantity precision, price floor, cost
     * floor, price precision, cost precision, then price below cost as a Warning; None when all
     * pass. Expects qty, price and cost to be non-null.
     */
    public Constants.PartValidationErrors isReadyToSave(final StringBuilder validationErrorStringBuilder, final Context context) {
        //has part number
        if (!Utils.stringIsNullOrEmpty(partNumber)
                && partNumber.trim().length() != 0) {
            //has description
            if (!Utils.stringIsNullOrEmpty(description)
                    && description.trim().length() != 0) {
                //qty not zero
                if (qty.compareTo(BigDecimal.ZERO) == 0) {
                    validationErrorStringBuilder.append(context.getString(R.string.part_error_quantity_zero));
                    return Constants.PartValidationErrors.InvalidQty;
                }
                //qty not too granular
                BigDecimal roundedQty = qty.setScale(1, RoundingMode.HALF_UP); // 1 decimal okay
                // compareTo ignores scale, so 2.50 passes while 2.25 rounds to 2.3, differs, and
                // asks for rounding.
                if (qty.compareTo(roundedQty) != 0) {
                    validationErrorStringBuilder.append(context.getString(
                            R.string.part_error_quantity_too_granular,
                            qty,
                            roundedQty));
                    return Constants.PartValidationErrors.QtyNeedsToBeRounded;
                }
                //price is not too low
                if (price.compareTo(MinNegativeCostOrPrice) < 0) {
                    validationErrorStringBuilder.append(context.getString(R.string.part_error_price_too_low));
                    return Constants.PartValidationErrors.InvalidPrice;
                }
                //cost is not too low
                if (cost.compareTo(MinNegativeCostOrPrice) < 0) {
                    validationErrorStringBuilder.append(context.getString(R.string.part_error_cost_too_low));
                    return Constants.PartValidationErrors.InvalidCost;
                }
                //price not too granular
                BigDecimal roundedPrice = price.setScale(2, RoundingMode.HALF_UP);
                // 12.345 rounds to 12.35 and fails; 12.3 or 12.30 passes.
                if (price.compareTo(roundedPrice) != 0) {
                    validationErrorStringBuilder.append(context.getString(
                            R.string.part_error_price_too_granular));
                    return Constants.PartValidationErrors.InvalidPrice;
                }
                //cost not too granular
                BigDecimal roundedCost = cost.setScale(2, RoundingMode.HALF_UP);
                if (cost.compareTo(roundedCost) != 0) {
                    validationErrorStringBuilder.append(context.getString(
                            R.string.part_error_cost_too_granular));
                    return Constants.PartValidationErrors.InvalidCost;
                }
                //if price is less than cost warn them
                if (price.compareTo(cost) < 0) {
                    validationErrorStringBuilder.append(
                            context.getString(
                                    R.string.part_error_price_less_than_cost,
                                    cost,
                                    price));
                    // Price below cost, such as cost 8.00 with price 6.00, is only a Warning.
                    return Constants.PartValidationErrors.Warning;
                }
                return Constants.PartValidationErrors.None;
            } else {
                validationErrorStringBuilder.append(context.getString(R.string.part_error_description_empty));
                return Constants.PartValidationErrors.MissingDescription;
            }
        } else {
            validationErrorStringBuilder.append(context.getString(R.string.part_error_part_number_empty));
            return Constants.PartValidationErrors.MissingPartNumber;
        }
    }

    /**
     * Picks the per-unit, percent or flat label by the same codes as hazWasteTotal and inserts the
     * computed charge.
     */
    public String hazWasteTotalDisplayText(Context context) {
        String text;
        switch (hazWasteType){
            case 1:
                text = context.getString(R.string.part_detail_haz_waste_lbl_prefix_unit, hazWasteTotal());
                break;
            case 2:
                text = context.getString(R.string.part_detail_haz_waste_lbl_prefix_percent, hazWasteTotal());
                break;
            default:
                text = context.getString(R.string.part_detail_haz_waste_lbl_prefix_flat, hazWasteTotal());
        }
        return text;
    }
}
