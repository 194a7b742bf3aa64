/*
 * Receives the stages of a search: start, incremental updates, completion with the found messages,
 * finish and cancellation. Dialog, bot and topic are passed as AttachResolver values rather than
 * raw ids.
 */
package app.search2;

import java.util.List;

import resolver.AttachResolver;

/**
 * 搜索结果的回调接口
 */
public interface SearchCallback {

    void onSearchStart(String sessionId, String keyword, String tag,
                      AttachResolver dialogId, AttachResolver botId, AttachResolver topicId);

    void onSearchCancelled();

    void onSearchUpdate(String sessionId, String keyword, String tag,
                       AttachResolver dialogId, AttachResolver botId, AttachResolver topicId);

    void onSearchFinished(String sessionId);

    /**
     * The messages list is raw-typed, so its element type is unchecked.
     */
    void onSearchComplete(String sessionId, String keyword, String tag, List messages,
                         AttachResolver dialogId, AttachResolver botId, AttachResolver topicId);
}
