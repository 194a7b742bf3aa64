/*
 * Immutable paging request whose fromId and limit Gson serializes under the same JSON names, while
 * the refresh flag is passed up to DataLoader.LoadRequest.
 */
package com.lanmerex.mydisk.bean;

import com.google.gson.annotations.SerializedName;
import com.lanmerex.mydisk.pager.component.DataLoader;

public final class GetDiskRequest extends DataLoader.LoadRequest {
    @SerializedName("fromId")
    private final String fromId;
    @SerializedName("limit")
    private final int limit;

    /**
     * 请求磁盘
     */
    public GetDiskRequest(String fromId, int limit, boolean refresh) {
        super(refresh);
        this.fromId = fromId;
        this.limit = limit;
    }

    public final String getFromId() {
        return this.fromId;
    }

    public final int getLimit() {
        return this.limit;
    }
}
