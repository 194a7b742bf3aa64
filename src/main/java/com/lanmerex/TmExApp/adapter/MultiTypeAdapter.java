/*
 * Chooses a delegate for each list item, first by the item's exact class and otherwise by the
 * first matcher-based delegate that accepts it. The view type that delegate returns is stored with
 * it, so that onCreateViewHolder can find the delegate by type alone. RecyclerView asks for an
 * item's type before it creates a holder for that type. Items or types that cannot be resolved
 * fall back to placeholder holders. Binding and lifecycle callbacks are forwarded to
 * BaseViewHolder.
 */
package com.lanmerex.TmExApp.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.telegram.ui.Components.RecyclerListView;

public class MultiTypeAdapter extends RecyclerListView.SelectionAdapter {
    @NonNull
    public final DomainContext mDomainContext;
    @NonNull
    private final HashMap<Class, ItemViewDelegate> mFactoryMap = new HashMap<>();
    @NonNull
    private final LinkedList<ItemViewDelegate> mFactoryList = new LinkedList<>();
    @NonNull
    private final SparseArray<ItemViewDelegate> mTypeFactoryMap = new SparseArray<>();
    /**
     * This type is never stored in mTypeFactoryMap, so creating a holder for it finds no delegate
     * and yields a placeholder.
     */
    static final int TYPE_OF_UNKNOW = Integer.MIN_VALUE;
    static final int MAX_REGISTER_SEQUENCE = 0x7FFFFFFE;
    static final int START_REGISTER_SEQUENCE = 1000;
    private int mRegisterSequence = START_REGISTER_SEQUENCE;
    static final int NO_SEQUENCE = 0;
    static final int MAX_SUB_REGISTER_SEQUENCE = 999;
    static final int START_SUB_REGISTER_SEQUENCE = 1;

    private List<?> mData;

    public Object getData(int offset) {
        if (mData == null) {
            return null;
        }
        // An offset outside the list throws from List.get.
        return mData.get(offset);
    }

    public MultiTypeAdapter(DomainContext domainContext) {
        mDomainContext = domainContext;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        final Object data = getData(position);
        // This is an exact-class lookup, so a subclass of a registered class falls through to the
        // matcher search.
        ItemViewDelegate factory = mFactoryMap.get(data.getClass());
        if (factory == null) {
            // Matcher delegates are tried in registration order, and the first match wins.
            for (ItemViewDelegate factoryCandidate : mFactoryList) {
                ItemViewDelegate.Matcher2 selection = factoryCandidate.getFactorySelection();
                if (selection == null) {
                    continue;
                }
                if (selection.matches(data)) {
                    factory = factoryCandidate;
                    break;
                }
            }
        }
        int result;
        try {
            // A ClassCastException from the delegate is treated as an unknown type rather than
            // passed on.
            result = factory != null ? factory.makeViewType(getData(position)) : TYPE_OF_UNKNOW;
        } catch (ClassCastException e) {
            result = TYPE_OF_UNKNOW;
        }
        if (result != TYPE_OF_UNKNOW) {
            // If two delegates return the same type number, the later one replaces the earlier one
            // here.
            mTypeFactoryMap.put(result, factory);
        }
        return result;
    }

    public MultiTypeAdapter registerHolderFactory(ItemViewDelegate factory) {
        // Sequences go 1000, 2000, 3000 and so on. Once the counter reaches 0x7FFFFFFE - 2000,
        // further registrations are silently ignored.
        if (factory != null && mRegisterSequence < MAX_REGISTER_SEQUENCE - 2 * START_REGISTER_SEQUENCE) {
            factory.setRegisterSequence(mRegisterSequence);
            mRegisterSequence += START_REGISTER_SEQUENCE;
            if (factory.getDataClass() == null) {
                mFactoryList.add(factory);
            } else {
                // A second delegate for the same class replaces the first, although the first has
                // already used a sequence number.
                mFactoryMap.put(factory.getDataClass(), factory);
            }
        }
        return this;
    }

    public void setData(List<?> data) {
        mData = data;
    }

    @Nullable
    public List<?> getData() {
        return mData;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This lookup only works for types that getItemViewType has already returned and cached.
        final ItemViewDelegate factory = mTypeFactoryMap.get(viewType);
        if (factory == null) {
            return PlaceholderHolder.createPlaceholder(parent, mDomainContext);
        }
        try {
            return factory.performHolderCreate(parent, mDomainContext, viewType);
        } catch (ClassCastException e) {
            return PlaceholderHolder.createPlaceholder(parent, mDomainContext);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // The cast holds because onCreateViewHolder only returns BaseViewHolder instances.
        onViewAttachedToWindow((BaseViewHolder) holder);
    }

    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.onViewAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        onViewDetachedFromWindow((BaseViewHolder) holder);
    }

    public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.onViewDetachedFromWindow();
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        onViewRecycled((BaseViewHolder) holder);
    }

    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        holder.onRecycler();
    }

    @Override
    public boolean isEnabled(RecyclerView.ViewHolder holder) {
        // Every row is reported as selectable.
        return true;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        onBindViewHolder((BaseViewHolder) holder, position, (List<Object>) payloads);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((BaseViewHolder) holder, position);
    }

    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        try {
            // With payloads [1, 2], onUpdate runs twice with the same item. Each payload must be
            // an Integer, and a non-Integer payload ends the loop through the catch below.
            if (!payloads.isEmpty()) {
                for (Object payload : payloads) {
                    holder.onUpdate(getData(position), (Integer) payload);
                }
            } else {
                holder.onBindData(getData(position));
            }
        } catch (ClassCastException e) {
            // data or payload of an unexpected type is ignored
        }
    }

    /**
     * RecyclerView binds through the payload overload above, so this two-argument overload is left
     * empty.
     */
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {

    }
}
