/*
 * Exposes getAttachFileName2 of the given DownloadManager as a DownloadInfo-to-String function,
 * and a null name becomes an empty string.
 */
package com.lanmerex.download

internal class AttachFileNameResolverRef(
    private val receiver: DownloadManager
) : (DownloadInfo) -> String {
    fun resolveAttachFileName3(item: DownloadInfo) = with(receiver) {
        getAttachFileName2(item) ?: ""
    }

    override fun invoke(item: DownloadInfo): String = resolveAttachFileName3(item)
}
