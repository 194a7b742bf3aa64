/*
 * Caches a Boolean per WatchVideoMessageKey for a single classifier revision. get and put act only
 * when the revision passed in matches the stored one. That stored revision starts as null, so
 * nothing is cached until updateRevision sets it. All methods synchronize on the instance.
 */
package app.hashtags

class ClassifierCache {
    private val entries = mutableMapOf<WatchVideoMessageKey, Boolean>()
    private var classifierRevision: String? = null
    private var revisionTimestamp: Long = Long.MIN_VALUE

    @Synchronized
    fun get(key: WatchVideoMessageKey, classifierRevision: String): Boolean? {
        if (this.classifierRevision != classifierRevision) {
            return null
        }
        return entries[key]
    }

    @Synchronized
    fun put(key: WatchVideoMessageKey, classifierRevision: String, value: Boolean) {
        if (this.classifierRevision != classifierRevision) {
            return
        }
        // First write wins: a repeated put keeps the earlier value.
        if (!entries.containsKey(key)) {
            entries[key] = value
        }
    }

    @Synchronized
    fun updateRevision(currentClassifierRevision: String, timestamp: Long) {
        // Stale timestamps are dropped, but an equal one still applies.
        if (timestamp < revisionTimestamp) {
            return
        }
        if (classifierRevision != currentClassifierRevision) {
            entries.clear()
            classifierRevision = currentClassifierRevision
        }
        revisionTimestamp = timestamp
    }

    @Synchronized
    fun clear() {
        entries.clear()
        classifierRevision = null
        revisionTimestamp = Long.MIN_VALUE
    }
}
