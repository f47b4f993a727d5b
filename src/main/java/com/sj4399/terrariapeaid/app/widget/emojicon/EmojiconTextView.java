/*
 * A plain TextView for inflation from layouts; it adds nothing beyond the two-argument
 * constructor.
 */
package com.sj4399.terrariapeaid.app.widget.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class EmojiconTextView extends TextView {

    public EmojiconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
