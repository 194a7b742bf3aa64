/*
 * Reports the absent cached page through onError with a fixed message; success is never called
 * here.
 */
package org.telegram.messenger

import app.util2.ResultCallback2
import org.telegram.tgnet.TLRPC

/**
 * 通知缓存的Web页面内容缺失
 * 
 * 当cached_page不存在时,通过回调返回错误信息,表示页面内容未被缓存。
 * 
 * @param requestCallBack 包含TLRPC.WebPage的请求回调,用于传递错误信息
 */
internal fun notifyCachedPageMissing(requestCallBack: ResultCallback2<TLRPC.WebPage>) {
    requestCallBack.onError("cached_page is null")
}
