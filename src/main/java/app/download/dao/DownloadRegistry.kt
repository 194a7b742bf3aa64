/*
 * Holds download records in memory: three ordered lists (main, secondary, queued) and two
 * name-keyed maps. markBound and markUnbound are the only writers to the maps and move a name
 * between them, so a name sits in at most one map. Lookups check the maps before scanning the
 * lists with a resolver. moveToMain and markCompleted move a record between the main and secondary
 * lists and drop its name from both maps. Getters return copies, so callers cannot change the
 * stored lists through them.
 */
package app.download.dao

import com.lanmerex.download.DownloadInfo
import resolver.AttachResolver

class DownloadRegistry {
    /**
     * Insertion order is kept, so getBoundDownloads lists records in the order their names were
     * first bound; binding a name that is already bound keeps its place.
     */
    private val boundByName = LinkedHashMap<String, DownloadInfo>()
    private val unboundByName = LinkedHashMap<String, DownloadInfo>()
    private val mainDownloads = ArrayList<DownloadInfo>()
    private val secondaryDownloads = ArrayList<DownloadInfo>()
    private val queuedDownloads = ArrayList<DownloadInfo>()

    fun clear() {
        boundByName.clear()
        unboundByName.clear()
        mainDownloads.clear()
        secondaryDownloads.clear()
        queuedDownloads.clear()
    }

    /**
     * Replaces the list wholesale without the documentId check the add methods apply, so
     * duplicates in the argument are kept; the other two setters do the same.
     */
    fun setMainDownloads(list: List<DownloadInfo>) {
        mainDownloads.clear()
        mainDownloads.addAll(list)
    }

    fun setSecondaryDownloads(list: List<DownloadInfo>) {
        secondaryDownloads.clear()
        secondaryDownloads.addAll(list)
    }

    fun setQueuedDownloads(list: List<DownloadInfo>) {
        queuedDownloads.clear()
        queuedDownloads.addAll(list)
    }

    fun addToMain(downloadInfo: DownloadInfo) {
        // Adds only when no entry shares the documentId, so adding the same download twice leaves
        // one entry; addToSecondary and addToQueue follow the same rule.
        if (mainDownloads.none { it.documentId == downloadInfo.documentId }) {
            mainDownloads.add(downloadInfo)
        }
    }

    fun addToSecondary(downloadInfo: DownloadInfo) {
        if (secondaryDownloads.none { it.documentId == downloadInfo.documentId }) {
            secondaryDownloads.add(downloadInfo)
        }
    }

    fun addToQueue(downloadInfo: DownloadInfo) {
        if (queuedDownloads.none { it.documentId == downloadInfo.documentId }) {
            queuedDownloads.add(downloadInfo)
        }
    }

    fun getMainDownloads(): List<DownloadInfo> = mainDownloads.toList()

    fun getSecondaryDownloads(): List<DownloadInfo> = secondaryDownloads.toList()

    fun getQueuedDownloads(): List<DownloadInfo> = queuedDownloads.toList()

    fun getBoundDownloads(): List<DownloadInfo> = boundByName.values.toList()

    fun boundCount(): Int = boundByName.size

    fun getQueuedDownload(index: Int): DownloadInfo = queuedDownloads[index]

    fun isQueueEmpty(): Boolean = queuedDownloads.isEmpty()

    /**
     * Takes from the head, so the queue is first in, first out, and gives null rather than
     * throwing when the queue is empty.
     */
    fun pollQueue(): DownloadInfo? {
        return queuedDownloads.takeIf { it.isNotEmpty() }?.removeAt(0)
    }

    fun drainQueue(): List<DownloadInfo> {
        val copy = queuedDownloads.toList()
        queuedDownloads.clear()
        return copy
    }

    /**
     * toIndex counts positions after the removal: for [A, B, C], moving 0 to 2 removes A to leave
     * [B, C], then inserts it at the end, giving [B, C, A]. Indexes out of range throw.
     */
    fun moveQueueItem(fromIndex: Int, toIndex: Int) {
        queuedDownloads.add(toIndex, queuedDownloads.removeAt(fromIndex))
    }

    fun removeFromQueue(downloadInfo: DownloadInfo): Boolean {
        // Matches by equals, not by documentId as the add methods do.
        return queuedDownloads.remove(downloadInfo)
    }

    fun removeByName(name: String?) {
        // A null name leaves both maps untouched, so removeDownload then clears only the lists.
        if (name == null) return
        boundByName.remove(name)
        unboundByName.remove(name)
    }

    fun removeDownload(downloadInfo: DownloadInfo, name: String?) {
        removeByName(name)
        mainDownloads.remove(downloadInfo)
        secondaryDownloads.remove(downloadInfo)
        queuedDownloads.remove(downloadInfo)
    }

    fun hasMainDocument(documentId: Long): Boolean {
        return mainDownloads.any { it.documentId == documentId }
    }

    fun findDownloadByResolver(attachFileName: String, attachResolver: AttachResolver): DownloadInfo? {
        // The order sets priority: a bound name beats an unbound one, and either beats the lists.
        // The lists are scanned main, then secondary, then queued, applying the resolver to each
        // record until one resolves to the name.
        return boundByName[attachFileName]
            ?: unboundByName[attachFileName]
            ?: mainDownloads.firstOrNull { attachResolver(it) == attachFileName }
            ?: secondaryDownloads.firstOrNull { attachResolver(it) == attachFileName }
            ?: queuedDownloads.firstOrNull { attachResolver(it) == attachFileName }
    }

    fun findSecondaryByResolver(attachFileName: String, attachResolver: AttachResolver): DownloadInfo? {
        // A map hit is returned even when that record is not in the secondary list; only the list
        // scan is limited to secondary.
        return boundByName[attachFileName]
            ?: unboundByName[attachFileName]
            ?: secondaryDownloads.firstOrNull { attachResolver(it) == attachFileName }
    }

    fun getBoundDownload(attachFileName: String): DownloadInfo? = boundByName[attachFileName]

    fun getUnboundDownload(attachFileName: String): DownloadInfo? = unboundByName[attachFileName]

    fun containsUnbound(attachFileName: String): Boolean = unboundByName.containsKey(attachFileName)

    fun markUnbound(attachFileName: String, downloadInfo: DownloadInfo) {
        boundByName.remove(attachFileName)
        unboundByName.put(attachFileName, downloadInfo)
    }

    fun markBound(attachFileName: String, downloadInfo: DownloadInfo) {
        unboundByName.remove(attachFileName)
        boundByName.put(attachFileName, downloadInfo)
    }

    fun moveToMain(downloadInfo: DownloadInfo, attachFileName: String) {
        addToMain(downloadInfo)
        // Removal is by documentId, so every secondary entry with that id goes, not only an equal
        // instance.
        secondaryDownloads.removeAll { it.documentId == downloadInfo.documentId }
        unboundByName.remove(attachFileName)
        boundByName.remove(attachFileName)
    }

    /**
     * The completed record leaves the downloading list for the completed one, and its name leaves
     * both maps.
     */
    fun markCompleted(downloadInfo: DownloadInfo, attachFileName: String) {
        addToSecondary(downloadInfo)
        mainDownloads.removeAll { it.documentId == downloadInfo.documentId }
        unboundByName.remove(attachFileName)
        boundByName.remove(attachFileName)
    }

    /**
     * Removes the record from every list and map; false when it was in none.
     */
    fun removeRecord(downloadInfo: DownloadInfo): Boolean {
        // The non-short-circuit or tries every list even after an earlier hit, so a record held in
        // several lists leaves all of them.
        val removed = mainDownloads.remove(downloadInfo) or secondaryDownloads.remove(downloadInfo) or
                queuedDownloads.remove(downloadInfo)
        // Removing through values drops only the first entry in each map whose value equals the
        // record.
        val byName = boundByName.values.remove(downloadInfo) or unboundByName.values.remove(downloadInfo)
        return removed || byName
    }
}
