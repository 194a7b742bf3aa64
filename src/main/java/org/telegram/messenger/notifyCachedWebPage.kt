package org.telegram.messenger

import app.util2.ResultCallback2
import org.telegram.tgnet.TLRPC

/**
 * 通知缓存的网页
 * 
 * 当网页数据从缓存加载完成后,通过回调通知请求方。
 * 
 * @param requestCallBack 网页请求回调
 * @param cacheWebPage 缓存的网页数据
 */
internal fun notifyCachedWebPage(requestCallBack: ResultCallback2<TLRPC.WebPage>, cacheWebPage: TLRPC.WebPage) {
    // Reports a cache hit as success, so callers cannot tell it from fresh data.
    requestCallBack.success(cacheWebPage)
}
