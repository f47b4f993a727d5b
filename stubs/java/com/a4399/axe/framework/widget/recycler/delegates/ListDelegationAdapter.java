package com.a4399.axe.framework.widget.recycler.delegates;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

/**
 * Stand-in for the axe framework's delegating adapter: a row's view type is the first delegate
 * that matches its item.
 */
public class ListDelegationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List items;
    private final ListItemAdapterDelegate[] delegates;

    public ListDelegationAdapter(List items, ListItemAdapterDelegate... delegates) {
        this.items = items;
        this.delegates = delegates;
    }

    @Override
    public int getItemViewType(int position) {
        for (int i = 0; i < delegates.length; i++) {
            if (delegates[i].matchesItem(items.get(position), items, position)) {
                return i;
            }
        }
        throw new IllegalStateException("No delegate for " + items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegates[viewType].onCreateViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        delegates[holder.getItemViewType()].onBindViewHolder(items, position, holder);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
