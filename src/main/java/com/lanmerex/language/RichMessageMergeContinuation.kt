package com.lanmerex.language

import kotlinx.coroutines.CoroutineScope
import org.telegram.tgnet.tl.TL_iv

// Suspend block that merges two rich messages inside a coroutine scope.
internal class RichMessageMergeContinuation(
    private val message: TL_iv.RichMessage,
    private val message1: TL_iv.RichMessage,
) : suspend (CoroutineScope) -> Boolean {
    /**
     * Returns mergeMessages' result for the two messages, passed in constructor order.
     */
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        return RichMessageTextExtractor.isSameShape(message, message1)
    }
}
