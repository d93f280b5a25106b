/*
 * Expands three-character autotext codes while the user types. When a typed space completes a
 * code, onTextChanged looks the code up in the server settings' autoText map and rewrites the text
 * with the replacement. The code must sit at the start of the text or after a space or newline.
 * The cursor is then placed after the replacement. Size changes are passed on to an optional
 * delegate.
 */
package com.velnelor.winworksshared.custom_shared;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.velnelor.winworksshared.main.ContextHolder;
import com.velnelor.winworksshared.work_order.ISizeChangedDelegate;

import java.util.Map;

public class AutoEditText extends EditText {
    /**
     * Set just before the rewrite, so the onTextChanged fired by its own setText call is skipped
     * and clears the flag again.
     */
    private boolean _processed = false;
    private ISizeChangedDelegate _delegate;

    public AutoEditText(Context context) {
        super(context);
    }

    public AutoEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (_processed) {
            _processed = false;
        } else {
            int startLocation = getStartLocation(s, start, before, count);
            if (startLocation >= 0) {
                _processed = true;
                // The code is the three characters before the typed space. For example, a space
                // typed at index 6 in "hi abc " gives startLocation 3 and code "abc".
                String replacement = getTextForCode(s.toString().substring(startLocation, start));
                if (!replacement.equalsIgnoreCase("")) {
                    String pre = s.toString().substring(0, startLocation);
                    String post = pre + replacement;
                    int numChars = post.length();
                    // The typed space itself is dropped. Text resumes at start + 1, and only when
                    // something follows it, so a code typed at the very end yields "hi " plus the
                    // replacement.
                    if (start < s.length() - 1) {
                        post += s.toString().substring(start + 1);
                    }
                    setText(post);
                    setSelection(numChars);
                }
            }
        }
        super.onTextChanged(s, start, before, count);
    }

    /**
     * Returns the index where the code begins, or -1. count >= before rejects deletions, and start
     * == 3 covers a code at the very beginning, where no separator precedes it.
     */
    private int getStartLocation(CharSequence s, int start, int before, int count) {
        int startLocation = -1;

        // An autotext code is three characters at the start of the text or after a
        // space or newline, and is completed by typing a space.
        if (count >= before &&
                start >= 3 &&
                s.charAt(start) == ' ') {
            if (start == 3) {
                startLocation = 0;
            } else {
                if (s.charAt(start - 4) == ' ' ||
                        s.charAt(start - 4) == '\n') {
                    startLocation = start - 3;
                }
            }
        }
        return startLocation;
    }
    /**
     * Keys are matched upper-case, so "abc" and "ABC" find the same entry. A missing map or key
     * yields "", which onTextChanged treats as no expansion.
     */
    private String getTextForCode(String code){
        String returnVal = "";
        Map dictionary = ContextHolder.getVelnelorContext().getServerSettings().autoText;
        if(dictionary != null){
            if(dictionary.containsKey((code.toUpperCase()))){
                returnVal = (String)dictionary.get(code.toUpperCase());
            }
        } return returnVal;
    }
    @Override
    public void onSizeChanged (int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if(_delegate != null)
            _delegate.onAutoEditTextSizeChanged();
    }
    public void setDelegate(ISizeChangedDelegate delegate){
        _delegate = delegate;
    }
}
