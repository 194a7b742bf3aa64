package org.telegram.messenger

import app.util2.ResultCallback2
import org.telegram.tgnet.TLRPC

/**
 * 通知翻译后的网页内容
 * 
 * 网页翻译成功后,通过回调将翻译后的网页对象返回给调用方。
 * 
 * @param requestCallBack 网页请求回调
 * @param page WebPage对象(翻译后)
 */
internal fun notifyTranslatedWebPage(requestCallBack: ResultCallback2<TLRPC.WebPage>, page: TLRPC.WebPage) {
    // Runs on whatever thread calls it; translateWebPageSuccess calls it on Main.
    requestCallBack.success(page)
}
