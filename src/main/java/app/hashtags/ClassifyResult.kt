package app.hashtags

/**
 * MessageClassifier's answer for one page: the keys of the messages that the shield's ads model
 * marked as ads (MessageGroupBuilder leaves them out), under the shield snapshot (updatedAt) and
 * model thresholds (thresholdVersion) it used. A fallback marks nothing; retryable says whether
 * classifying again may help.
 */
class ClassifyResult private constructor(
    val excludedKeys: Set<MessageKey>,
    val updatedAt: Long,
    val thresholdVersion: Long,
    val classified: Boolean,
    val retryable: Boolean,
) {
    companion object {
        fun success(excludedKeys: Set<MessageKey>, updatedAt: Long, thresholdVersion: Long): ClassifyResult =
            ClassifyResult(excludedKeys, updatedAt, thresholdVersion, true, false)

        fun fallback(updatedAt: Long, thresholdVersion: Long, retryable: Boolean): ClassifyResult =
            ClassifyResult(emptySet(), updatedAt, thresholdVersion, false, retryable)
    }
}
