/*
 * Fans out each data-change callback to every child observer in a NodeList, in the order they were
 * added, since NodeList appends at its tail and iterates from its head. All five callbacks are
 * overridden but the class stays abstract, so it is only created through a subclass;
 * ObservableList's anonymous subclass notifies its adapter first and then calls super to reach
 * these children.
 */
package com.lanmerex.TmExApp.adapter;

import androidx.annotation.Nullable;

/**
 * 将每个通知转发给所有已注册的观察者。
 */
public abstract class CompositeDataObserver extends AdapterDataObserver {
    /**
     * Holds child observers, which subclasses add and remove; NodeList iterators tolerate removals
     * made while a notification is being delivered.
     */
    protected final NodeList observers = new NodeList();

    @Override
    public void onChanged() {
        // Each element is cast to AdapterDataObserver, so any other object put in the raw list
        // throws ClassCastException here.
        for (Object observer : observers) {
            ((AdapterDataObserver) observer).onChanged();
        }
    }

    @Override
    public void onItemRangeChanged(int start, int count, @Nullable Object payload) {
        for (Object observer : observers) {
            ((AdapterDataObserver) observer).onItemRangeChanged(start, count, payload);
        }
    }

    @Override
    public void onItemRangeInserted(int start, int count) {
        for (Object observer : observers) {
            ((AdapterDataObserver) observer).onItemRangeInserted(start, count);
        }
    }

    @Override
    public void onItemRemoved(int position, @Nullable Object data) {
        for (Object observer : observers) {
            ((AdapterDataObserver) observer).onItemRemoved(position, data);
        }
    }

    @Override
    public void onItemChanged(int position) {
        for (Object observer : observers) {
            ((AdapterDataObserver) observer).onItemChanged(position);
        }
    }
}
