package com.lanmerex.download

import app.sections.Section
import java.util.Collections
import java.util.Comparator
import java.util.LinkedList

class DownloadQueue(id: Int, private val limit: Int, private var sortMode: Int, val name: String?) : Section(id) {
    class Footer
    private val downloads = LinkedList<DownloadInfo>()
    private val footer = Footer()
    var totalSize: Long = 0
        private set
    var hasFooter: Boolean = false

    var autoSort: Boolean = true
        set(value) {
            // Only the queue with id 0 accepts changes; for every other queue the value stays
            // true.
            if (id == 0) {
                field = value
            }
        }

    val type: Int get() = id

    val isIdle: Boolean get() {
        // Queues other than id 0 always report idle.
        if (id == 0) {
            for (download in downloads) {
                if (download.downloadState() == 1) return false
            }
        }
        return true
    }

    // sort modes: 139 = watch time, 140 = file size, otherwise date
    fun setSortMode(sortMode: Int): Boolean {
        if (sortMode == this.sortMode) return false
        this.sortMode = sortMode

        when(sortMode) {
            // Only the existing entries are sorted again here; later inserts keep this order
            // through insertSorted.
            139 -> if (downloads.size > 1) Collections.sort(downloads, WatchTimeComparator())
            140 -> if (downloads.size > 1) Collections.sort(downloads, SizeComparator())
            else -> if (downloads.size > 1) Collections.sort(downloads, DateComparator())
        }
        return true
    }


    class DateComparator : Comparator<DownloadInfo> {
        override fun compare(o1: DownloadInfo?, o2: DownloadInfo?): Int {
            return compareValues(o2!!.date, o1!!.date)
        }
    }

    class SizeComparator : Comparator<DownloadInfo> {
        override fun compare(o1: DownloadInfo?, o2: DownloadInfo?): Int {
            return compareValues(o2!!.fileSize, o1!!.fileSize)
        }

    }

    class WatchTimeComparator : Comparator<DownloadInfo> {
        override fun compare(o1: DownloadInfo?, o2: DownloadInfo?): Int {
            return compareValues(o2!!.watchTime, o1!!.watchTime)
        }

    }

    override fun getLeafItem(index: Int): Any {
        // Row 0 is the section header, downloads occupy rows 1..size, and the footer, when
        // present, is the last row.
        if (index == 0) {
            return this
        }
        if (hasFooter && index == downloads.size + 1) {
            return footer
        }
        return downloads[index - 1]
    }

    override fun getLeafCount(): Int {
        var count = downloads.size + if (hasFooter) 1 else 0
        // A header row is counted only when there is at least one download or a footer; an empty
        // queue has no rows.
        if (count > 0) count++
        return count
    }

    // keeps the list in descending order of the current sort key
    fun insertSorted(download: DownloadInfo): Int {
        // A duplicate by documentId returns -1 and leaves totalSize unchanged.
        if (downloads.contains(download)) {
            return -1
        }
        totalSize += download.fileSize
        val i = downloads.listIterator()

        while (i.hasNext()) {
            val idx = i.nextIndex()
            val current = i.next()

            when (sortMode) {
                139 -> {
                    if (current!!.watchTime <= download.watchTime) {
                        // This steps back so the add lands before the current element, which puts
                        // ties ahead of equal keys. With dates [9, 5] and a new date of 5, it is
                        // inserted at index 1 and 2 is returned.
                        i.previous()
                        i.add(download)
                        return idx + 1
                    }
                }
                140 -> {
                    if (current!!.fileSize <= download.fileSize) {
                        i.previous()
                        i.add(download)
                        return idx + 1
                    }
                }
                else -> {
                    if (current!!.date <= download.date) {
                        i.previous()
                        i.add(download)
                        return idx + 1
                    }
                }
            }
        }
        val idx = downloads.size
        downloads.add(download)
        // Returned positions are shifted by one for the header row, matching getLeafItem.
        return idx + 1
    }

    val count: Int
        get() = this.downloads.size

    fun getPosition(download: DownloadInfo): Int {
        return this.downloads.indexOf(download) + 1
    }

    fun removeDownload(download: DownloadInfo): Int {
        // A missing item returns -1 unchanged; a found one returns its row, shifted by one for the
        // header.
        var idx = downloads.indexOf(download)
        if (idx >= 0) {
            downloads.removeAt(idx)
            totalSize -= download.fileSize
            idx++
        }
        return idx
    }

    fun getDownloads(): MutableList<DownloadInfo> {
        return Collections.unmodifiableList(downloads)
    }

    val queueSize: Int
     get() = downloads.size
}
