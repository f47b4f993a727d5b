package com.a4399.axe.framework.widget.recycler.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.a4399.axe.framework.widget.recycler.listeners.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the axe framework's list adapter: holds the items and wires each row's click.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context mContext;
    protected LayoutInflater inflater;
    private final List<T> items = new ArrayList<>();
    private OnItemClickListener listener;

    public BaseRecyclerAdapter(Context context, List<T> items) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        if (items != null) {
            this.items.addAll(items);
        }
    }

    protected abstract void bindItemData(VH holder, T item, int position);

    @Override
    public void onBindViewHolder(VH holder, final int position) {
        final T item = items.get(position);
        bindItemData(holder, item, position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, item, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<T> newItems) {
        items.clear();
        addItems(newItems);
    }

    public void addItems(List<T> newItems) {
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
