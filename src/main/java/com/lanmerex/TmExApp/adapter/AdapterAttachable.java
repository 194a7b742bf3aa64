package com.lanmerex.TmExApp.adapter;

/**
 * 可以附加到 {@link MultiTypeAdapter} 的对象。
 */
public interface AdapterAttachable {
    /**
     * A null adapter detaches the object from any adapter.
     */
    void setAdapter(MultiTypeAdapter adapter);
}
