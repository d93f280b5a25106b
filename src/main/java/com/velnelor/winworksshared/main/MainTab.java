/*
 * A compound tab view that inflates tab_main into itself. It fills its image and text from the
 * tab_image and tab_text XML attributes of the MainTab styleable.
 */
package com.velnelor.winworksshared.main;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnelor.winworksshared.R;

public class MainTab extends RelativeLayout {
    public MainTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.tab_main, this);
        ImageView tabImageView = (ImageView)this.findViewById(R.id.tab_image_view);
        TextView tabTextView = (TextView)this.findViewById(R.id.tab_text_view);

        // The TypedArray must be recycled after use. A missing attribute gives a null drawable or
        // null text, which leaves the image or the text empty.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MainTab);
        tabImageView.setImageDrawable(a.getDrawable(R.styleable.MainTab_tab_image));
        tabTextView.setText(a.getString(R.styleable.MainTab_tab_text));
        a.recycle();
    }
}
