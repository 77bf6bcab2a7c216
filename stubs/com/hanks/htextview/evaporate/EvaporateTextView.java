// Stand-in for HTextView's EvaporateTextView (com.hanks:htextview-evaporate, not served by the registry):
// a TextView that shows the new text at once, without the evaporate animation.
package com.hanks.htextview.evaporate;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class EvaporateTextView extends TextView {

    public EvaporateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void animateText(CharSequence text) {
        setText(text);
    }
}
