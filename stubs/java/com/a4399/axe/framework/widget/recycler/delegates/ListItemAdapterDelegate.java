package com.a4399.axe.framework.widget.recycler.delegates;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

/**
 * Stand-in for the axe framework's row delegate: makes and binds the rows of the items it matches.
 */
public abstract class ListItemAdapterDelegate {

    protected abstract boolean matchesItem(@NonNull Object item, List items, int position);

    protected abstract void bindItem(@NonNull Object item, @NonNull RecyclerView.ViewHolder holder);

    @NonNull
    public abstract RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent);

    public void onBindViewHolder(@NonNull Object data, int position, @NonNull RecyclerView.ViewHolder holder) {
        bindHolder((List) data, position, holder);
    }

    public void bindHolder(@NonNull List data, int position, @NonNull RecyclerView.ViewHolder holder) {
        bindItem(data.get(position), holder);
    }
}
