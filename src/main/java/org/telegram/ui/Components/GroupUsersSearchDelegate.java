/*
 * Connects a SearchAdapterHelper to a shared-media group-members search adapter. Each data-set
 * change, together with its search id, is passed to the static notifyDataChanged method on that
 * adapter.
 */
package org.telegram.ui.Components;

import androidx.collection.LongSparseArray;

import java.util.ArrayList;
import java.util.HashMap;

import org.telegram.ui.Adapters.SearchAdapterHelper;

/**
 * Only onDataSetChanged is tied to the adapter; every other callback uses the delegate's defaults.
 */
public final class GroupUsersSearchDelegate implements SearchAdapterHelper.SearchAdapterHelperDelegate {
    /**
     * Adapter that is refreshed on every data-set change; it is set once in the constructor.
     */
    public final SharedMediaLayout.GroupUsersSearchAdapter adapter;

    public GroupUsersSearchDelegate(SharedMediaLayout.GroupUsersSearchAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * This calls the interface's own default through the Interface.super form, so the behaviour
     * matches leaving the method unoverridden. The same holds for the two exclusion-list getters
     * and the hashtag callback below.
     */
    @Override
    public boolean canApplySearchResults(int searchId) {
        return SearchAdapterHelper.SearchAdapterHelperDelegate.super.canApplySearchResults(searchId);
    }

    @Override
    public LongSparseArray getExcludeCallParticipants() {
        return SearchAdapterHelper.SearchAdapterHelperDelegate.super.getExcludeCallParticipants();
    }

    @Override
    public LongSparseArray getExcludeUsers() {
        return SearchAdapterHelper.SearchAdapterHelperDelegate.super.getExcludeUsers();
    }

    @Override
    public final void onDataSetChanged(int searchId) {
        SharedMediaLayout.GroupUsersSearchAdapter.notifyDataChanged(adapter, searchId);
    }

    @Override
    public void onSetHashtags(ArrayList arrayList, HashMap hashMap) {
        SearchAdapterHelper.SearchAdapterHelperDelegate.super.onSetHashtags(arrayList, hashMap);
    }
}
