/*
 * Compound row that inflates text_input_row_layout into itself, then fills its label TextView and
 * its EditText from the input_label and input_text XML attributes.
 */
package com.velnelor.winworksshared.custom_shared;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnelor.winworksshared.R;

public class TextInputRow extends RelativeLayout {
    public final TextView label;
    public final EditText editText;

    public TextInputRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        // inflate the view
        inflate(context, R.layout.text_input_row_layout, this);

        // get the subviews
        label = (TextView) getChildAt(0);
        // The layout must keep the label at index 0 and the EditText at index 1, or these casts
        // fail.
        editText = (EditText) getChildAt(1);

        // now set those attributes
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextInputRow);
        label.setText(typedArray.getString(R.styleable.TextInputRow_input_label));
        // An unset attribute yields null, which leaves the field empty.
        editText.setText(typedArray.getString(R.styleable.TextInputRow_input_text));

        // Returns the TypedArray to the framework; it must not be read after this call.
        typedArray.recycle();
    }
}
