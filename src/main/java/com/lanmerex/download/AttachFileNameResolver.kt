/*
 * Wraps DownloadManager.getAttachFileName2 as a function from DownloadInfo to String, turning a
 * null name into an empty string.
 */
package com.lanmerex.download

internal class AttachFileNameResolver(
    private val receiver: DownloadManager
) : (DownloadInfo) -> String {
    fun resolveAttachFileName2(item: DownloadInfo) = with(receiver) {
        getAttachFileName2(item) ?: ""
    }

    override fun invoke(item: DownloadInfo): String = resolveAttachFileName2(item)
}
