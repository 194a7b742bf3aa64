/*
 * Immutable Gson model for one page of shared folders, carrying hasMore and nextId alongside the
 * list.
 */
package com.lanmerex.mydisk.bean;

import com.google.gson.annotations.SerializedName;
import com.lanmerex.mydisk.FolderInfo;

import java.util.List;

public final class GetDiskResult {
    @SerializedName("hasMore")
    private final boolean hasMore;
    @SerializedName("nextId")
    private final String nextId;
    @SerializedName("sharedFolders")
    private final List<FolderInfo> sharedFolders;

    /**
     * Arguments come as list, nextId, hasMore, an order unlike the field declarations, so
     * positional calls must follow this signature.
     */
    public GetDiskResult(List<FolderInfo> sharedFolders, String nextId, boolean hasMore) {

        this.sharedFolders = sharedFolders;
        this.nextId = nextId;
        this.hasMore = hasMore;
    }

    public final boolean getHasMore() {
        return this.hasMore;
    }

    public final String getNextId() {
        return this.nextId;
    }

    public final List<FolderInfo> getSharedFolders() {
        return this.sharedFolders;
    }
}
