/*
 * Bundles one media item parsed from a message: its remote Photo or Document, the parent message,
 * an optional drawable and its thumbnail sizes, together with a CoverIdentity derived from them.
 * MediaItemFactory.create is the only way in. It reduces each PhotoSize to a
 * WatchVideoThumbIdentity, extracts the remote id, and builds the identity before calling the
 * private constructor. The thumbnail list is stored through ListUtils.unmodifiableCopy.
 */
package app.hashtags

import android.graphics.drawable.BitmapDrawable
import org.telegram.messenger.MessageObject
import org.telegram.tgnet.TLObject
import org.telegram.tgnet.TLRPC

/**
 * Parsed media item.
 *
 * @property source 身份标识
 * @property remoteObject 消息上的远程文档
 * @property parentMessage 所在消息
 * @property drawable 对应的图片
 * @property thumbnails 缩略图
 */
class MediaItem private constructor(
    val source: CoverIdentity,
    val remoteObject: TLObject?,
    val parentMessage: MessageObject,
    val drawable: BitmapDrawable?,
    thumbnails: List<TLRPC.PhotoSize>,
) {
    val thumbnails: List<TLRPC.PhotoSize> = ListUtils.unmodifiableCopy(thumbnails)

    object MediaItemFactory {

        // Returns 0 for null or any other kind of remote object, so such items are told apart only
        // by kind, message key and thumbnails.
        private fun extractId(remote: TLObject?): Long = when (remote) {
            is TLRPC.Photo -> remote.id
            is TLRPC.Document -> remote.id
            else -> 0L
        }

        fun create(
            kind: MediaType2,
            sourceMessageKey: WatchVideoMessageKey,
            remoteObject: TLObject?,
            parentObject: MessageObject,
            drawable: BitmapDrawable?,
            thumbnails: List<TLRPC.PhotoSize>,
        ): MediaItem {
            // A null type becomes an empty string and null bytes become a hash of 0.
            // contentHashCode hashes the array contents, so equal bytes held in separate arrays
            // give equal identities.
            val thumbsIdentity = thumbnails.map { photoSize ->
                WatchVideoThumbIdentity(
                    photoSize.type ?: "",
                    photoSize.w,
                    photoSize.h,
                    photoSize.size.toLong(),
                    if (photoSize.bytes != null) photoSize.bytes.contentHashCode() else 0,
                )
            }
            return MediaItem(
                CoverIdentity.create(
                    kind,
                    sourceMessageKey,
                    extractId(remoteObject),
                    thumbsIdentity,
                ),
                remoteObject,
                parentObject,
                drawable,
                thumbnails,
            )
        }
    }

    companion object {

        @JvmField
        val FACTORY: MediaItemFactory = MediaItemFactory
    }
}
