/*
 * Shows each Part as a striped list row with its number, description, currency-formatted price,
 * price type and quantity rounded to one decimal. When quantity editing is on, the row position is
 * stored as a tag on the quantity field and on the plus and minus buttons. Taps step the quantity
 * by one, and a long press opens a numeric dialog that sets it outright. Both paths end in
 * updateQty, which writes into the Part in the list and, once the quantity is zero or below,
 * removes the part and tells the delegate.
 */
package com.velnelor.winworksmobile.job;

import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velnelor.winworksmobile.R;
import com.velnelor.winworksshared.custom_shared.IArrayAdapterDelegate;
import com.velnelor.winworksshared.custom_shared.Utils;
import com.velnelor.winworksshared.custom_shared.ZeroedBigDecimal;
import com.velnelor.winworksshared.job.Part;
import com.velnelor.winworksshared.main.ContextHolder;
import com.velnelor.winworksshared.work_order.WorkOrder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import androidx.appcompat.app.AlertDialog;

public class PartAdapter extends ArrayAdapter<Part> {

    private final LayoutInflater _inflater;
    /**
     * When false, no tags or listeners are set and the step buttons are hidden, so quantities are
     * read-only.
     */
    private final boolean _allowQtyEdit;
    /**
     * Notified after a part is removed because its quantity fell to zero or below.
     */
    private final IArrayAdapterDelegate _delegate;

    public PartAdapter(@NonNull Context context, int resource, List<Part> list, boolean allowQtyEdit, IArrayAdapterDelegate delegate) {
        super(context, resource, list);

        this._inflater = LayoutInflater.from(context);
        this._allowQtyEdit = allowQtyEdit;
        this._delegate = delegate;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = _inflater.inflate(R.layout.single_part_layout, parent, false);

        Part part = getItem(position);

        TextView partNumberField = (TextView) convertView.findViewById(R.id.singlePartNumberTV);
        partNumberField.setText(part.partNumber);

        TextView descriptionField = (TextView) convertView.findViewById(R.id.singlePartDescriptionTV);
        descriptionField.setText(part.description);

        TextView priceField = (TextView) convertView.findViewById(R.id.singlePartPriceTV);
        priceField.setText(WorkOrder.getCurrencyFormattedNumber(part.price));

        TextView priceTypeField = (TextView) convertView.findViewById(R.id.singlePartPriceTypeTV);
        priceTypeField.setText(ContextHolder.getVelnelorContext().getPriceTypeDisplayString());

        TextView qtyField = (TextView) convertView.findViewById(R.id.singlePartQtyTV);
        // For example, a quantity of 2.25 shows as "2.3" and 3 shows as "3.0".
        qtyField.setText(part.qty.setScale(1, RoundingMode.HALF_UP).toPlainString());

        TextView incrementButton = (TextView) convertView.findViewById(R.id.singlePartQtyIncrementBtn);
        TextView decrementButton = (TextView) convertView.findViewById(R.id.singlePartQtyDecrementBtn);

        if (_allowQtyEdit) {
            // updateQty reads this tag to find the Part; for a long press the tagged view is also
            // the field it rewrites.
            qtyField.setTag(position);

            // long click listener on the qty field to display alert with keyboard for entering value
            qtyField.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    TextView valTextView = (TextView) v;
                    updateWithQtyFromDialog(v, valTextView.getText().toString());
                    return true;
                }
            });

            // The buttons carry the tag too, so updateQty reaches singlePartQtyTV through the
            // button's parent, and both must share that parent.
            incrementButton.setTag(position);
            incrementButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    updateQty(view, BigDecimal.ONE, false);
                }
            });

            decrementButton.setTag(position);
            decrementButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    updateQty(view, BigDecimal.ONE.negate(), false);
                }
            });
        } else {
            incrementButton.setVisibility(View.GONE);
            decrementButton.setVisibility(View.GONE);
        }

        // to achieve striped appearance
        convertView.setBackgroundResource(position % 2 == 0 ? R.color.entity_card_even_back : R.color.entity_card_odd_back);

        return convertView;
    }

    /**
     * v is the tagged quantity field, and value prefills the input with the cursor at its end.
     */
    private void updateWithQtyFromDialog(View v, String value) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), 0);
        builder.setTitle(R.string.parts_quantity);

        final EditText input = new EditText(getContext());
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        input.setText(value);
        input.setGravity(Gravity.CENTER_HORIZONTAL);
        input.setSelection(value.length());
        // use the input field as the dialog's custom view
        builder.setView(input);

        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                BigDecimal enteredVal = ZeroedBigDecimal.fromString(input.getText().toString());
                // Absolute mode: the entered value replaces the quantity, and v itself is the
                // field updated.
                updateQty(v, enteredVal, true);
                Utils.hideKeyboard(getContext(), input);
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Utils.hideKeyboard(getContext(), input);
            }
        });

        Utils.showKeyboard(getContext(), true);

        builder.show();
    }

    /**
     * newVal is a delta when isAbsolute is false and the new quantity when true. Example: a
     * quantity of 1 minus 1 gives 0, which fails the positive check, so the part is removed;
     * entering 0 or a negative value in the dialog does the same.
     */
    private void updateQty(View v, BigDecimal newVal, boolean isAbsolute) {
        // get the index stored as tag to quickly find the object in the adapter list.
        int index = ((int) v.getTag());
        Part part = getItem(index);

        part.qty = isAbsolute ? newVal : part.qty.add(newVal);

        TextView qtyTV = (TextView) (isAbsolute ? v : ((View) v.getParent()).findViewById(R.id.singlePartQtyTV));

        // handleZeroQty returns false, so the text is set only for positive quantities and never
        // for a row just removed.
        if (part.qty.compareTo(BigDecimal.ZERO) > 0 || handleZeroQty(part))
            qtyTV.setText(part.qty.setScale(1, RoundingMode.HALF_UP).toPlainString());
    }

    /**
     * Removing the part changes the positions of later rows, which getView then retags when it
     * rebinds them.
     */
    public boolean handleZeroQty(Part part) {
        remove(part);

        _delegate.onRemovedElement();

        return false;
    }
}
