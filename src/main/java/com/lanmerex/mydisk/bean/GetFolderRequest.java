/*
 * Immutable Gson request for a folder's contents. It adds folderId, withFolderInfo and msgType to
 * the fromId and limit paging fields, and hands refresh to the DataLoader.LoadRequest parent.
 */
package com.lanmerex.mydisk.bean;

import com.google.gson.annotations.SerializedName;
import com.lanmerex.mydisk.pager.component.DataLoader;

public final class GetFolderRequest extends DataLoader.LoadRequest {
    @SerializedName("folderId")
    private final String folderId;
    @SerializedName("fromId")
    private final String fromId;
    @SerializedName("limit")
    private final int limit;
    @SerializedName("msgType")
    private final int msgType;
    @SerializedName("withFolderInfo")
    private final boolean withFolderInfo;

    /**
     * Parameter order is folderId, withFolderInfo, fromId, limit, msgType, refresh, which differs
     * from field order. Because folderId and fromId are both Strings, swapping them still
     * compiles.
     */
    public GetFolderRequest(String folderId, boolean withFolderInfo, String fromId, int limit, int msgType, boolean refresh) {
        super(refresh);
        this.folderId = folderId;
        this.withFolderInfo = withFolderInfo;
        this.fromId = fromId;
        this.limit = limit;
        this.msgType = msgType;
    }

    public final String getFolderId() {
        return this.folderId;
    }

    public final String getFromId() {
        return this.fromId;
    }

    public final int getLimit() {
        return this.limit;
    }

    public final int getMsgType() {
        return this.msgType;
    }

    public final boolean getWithFolderInfo() {
        return this.withFolderInfo;
    }
}
