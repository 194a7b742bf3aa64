package org.telegram.messenger

import app.util2.ResultCallback2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.telegram.tgnet.TLRPC

/**
 * 网页翻译成功后的处理
 * 
 * 接收批量翻译结果后,交由handleTranslationResult回填到网页,
 * 再在主线程通过回调返回处理后的网页。
 * 
 * @param translationTextsToIds 翻译文本到内容ID的映射
 * @param messageObject 消息对象,包含网页信息
 * @param isNeedModify 是否修改本地数据(保存翻译结果)
 * @param toLangValue 目标语言代码
 * @param result 翻译结果列表
 * @param requestCallBack 翻译请求回调
 * 
 * @see handleTranslationResult 结果处理方法
 */
internal suspend fun ArticleTranslationManager.translateWebPageSuccess(
    translationTextsToIds: LinkedHashMap<String, Int>,
    messageObject: MessageObject,
    isNeedModify: Boolean,
    toLangValue: String,
    result: ArrayList<String>,
    requestCallBack: ResultCallback2<TLRPC.WebPage>
) {
    // Assumes the message carries webpage media; null media or webpage would throw here.
    val page = messageObject.messageOwner.media.webpage
    val text = handleTranslationResult(translationTextsToIds, page, isNeedModify, toLangValue, result)
    // handleTranslationResult runs on the caller's coroutine context; only the callback hop goes
    // to the main thread.
    withContext(Dispatchers.Main) {
        notifyTranslatedWebPage(requestCallBack, text)
    }
}
