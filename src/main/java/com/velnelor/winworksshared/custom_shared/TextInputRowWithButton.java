/*
 * Compound row that inflates text_input_row_with_button_layout into itself and fills its label,
 * EditText and Button from the input_label_b, input_text_b and input_button XML attributes.
 */
package com.velnelor.winworksshared.custom_shared;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnelor.winworksshared.R;

public class TextInputRowWithButton extends RelativeLayout {
    public final TextView label;
    public final EditText editText;
    public final Button button;

    public TextInputRowWithButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // inflate the view
        inflate(context, R.layout.text_input_row_with_button_layout, this);

        // get the subviews
        label = (TextView) getChildAt(0);
        editText = (EditText) getChildAt(1);
        // The layout must keep the order label, EditText, Button at indexes 0 to 2, or these casts
        // fail.
        button = (Button) getChildAt(2);

        // now set those attributes
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextInputRowWithButton);
        label.setText(typedArray.getString(R.styleable.TextInputRowWithButton_input_label_b));
        editText.setText(typedArray.getString(R.styleable.TextInputRowWithButton_input_text_b));
        // Unset attributes yield null, which leaves that view's text empty; the button gets no
        // click listener here.
        button.setText(typedArray.getString(R.styleable.TextInputRowWithButton_input_button));

        // Returns the TypedArray to the framework; it must not be read after this call.
        typedArray.recycle();
    }
}
