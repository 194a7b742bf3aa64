package org.telegram.messenger

import app.util2.ResultCallback2
import org.telegram.tgnet.TLRPC

/**
 * 通知字段已填充的网页
 * 
 * 当网页对象的字段完成填充后,通过回调通知请求方。
 * 
 * @param requestCallBack 网页请求回调
 * @param fillToLocalData 已填充字段的本地网页数据
 */
internal fun notifyFilledWebPage(requestCallBack: ResultCallback2<TLRPC.WebPage>, fillToLocalData: TLRPC.WebPage) {
    // Hands the filled page straight to the caller; the caller's thread runs it, with no switch.
    requestCallBack.success(fillToLocalData)
}
