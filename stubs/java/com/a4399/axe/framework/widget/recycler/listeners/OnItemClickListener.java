package com.a4399.axe.framework.widget.recycler.listeners;

import android.view.View;

/**
 * Stand-in for the axe framework's row click listener.
 */
public interface OnItemClickListener {

    void onItemClick(View view, Object item, int position);
}
