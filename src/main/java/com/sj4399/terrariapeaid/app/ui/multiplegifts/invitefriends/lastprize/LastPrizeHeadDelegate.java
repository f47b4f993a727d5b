/*
 * Draws the head row of the last prize list. It claims only LastPrizeHeadEntity items and shows
 * each one's title in a centred, full-width TextView that is built in code rather than inflated.
 */
package com.sj4399.terrariapeaid.app.ui.multiplegifts.invitefriends.lastprize;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.a4399.axe.framework.widget.recycler.delegates.ListItemAdapterDelegate;
import com.sj4399.terrariapeaid.data.model.multiplegifts.LastPrizeHeadEntity;

import java.util.List;

/**
 * Shows the head of the ranking: the period's title.
 */
public class LastPrizeHeadDelegate extends ListItemAdapterDelegate {

    @Override
    protected boolean matchesItem(@NonNull Object item, List items, int position) {
        return item instanceof LastPrizeHeadEntity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        TextView title = new TextView(parent.getContext());
        // RecyclerView.LayoutParams are needed because the view is a direct child of the list; the
        // width fills the row and the height fits the text.
        title.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        title.setGravity(Gravity.CENTER);
        // setPadding takes pixels, so the 24 above and below is not scaled by screen density.
        title.setPadding(0, 24, 0, 24);
        // The empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract;
        // bindItem reaches the text through itemView.
        return new RecyclerView.ViewHolder(title) {
        };
    }

    @Override
    protected void bindItem(@NonNull Object item, @NonNull RecyclerView.ViewHolder holder) {
        ((TextView) holder.itemView).setText(((LastPrizeHeadEntity) item).title);
    }
}
