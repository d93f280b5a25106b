/*
 * Compound row that inflates text_display_row_layout into itself and fills its label and value
 * TextViews from the display_label and display_text XML attributes.
 */
package com.velnelor.winworksshared.custom_shared;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnelor.winworksshared.R;

public class TextDisplayRow extends RelativeLayout {
    public final TextView label;
    public final TextView displayText;

    public TextDisplayRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        // inflate the view
        inflate(context, R.layout.text_display_row_layout, this);

        // get the subviews
        label = (TextView) getChildAt(0);
        // The layout must keep this child order, label at index 0 and value at index 1, or these
        // casts fail.
        displayText = (TextView) getChildAt(1);

        // now set those attributes
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextDisplayRow);
        // getString returns null for an attribute that is not set, which leaves the TextView
        // empty.
        label.setText(typedArray.getString(R.styleable.TextDisplayRow_display_label));
        displayText.setText(typedArray.getString(R.styleable.TextDisplayRow_display_text));

        // Returns the TypedArray to the framework; it must not be read after this call.
        typedArray.recycle();
    }
}
