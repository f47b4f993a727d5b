package com.sj4399.terrariapeaid.app.ui.mine;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * An entry row: its label with its icon, both set in the layout.
 */
public class TaItemWithIconView extends TextView {

    public TaItemWithIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
