/*
 * Renders one row of the download list and sends its taps to the download manager or to a
 * DownloadItemCallback. A full bind goes through onBindData to bindFileInfo, which picks one of
 * three layouts (document, photo message, or generic placeholder) from the row's message. That
 * layout fills the name, placeholder icon, extension text, thumbnail and a description line, and
 * bindFileInfo ends with updateState. Partial refreshes go through onUpdate to handleUpdate, which
 * reruns only updateState, so a progress change does not rebuild the name or thumbnail.
 * updateState calls bindThumbnail once a download has finished, and the holder listens for
 * emoji-load notifications only while its view is attached.
 */
package app.download.adapter

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ReplacementSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.lanmerex.TmExApp.adapter.BaseViewHolder
import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.download.DownloadFragment
import com.lanmerex.download.DownloadInfo
import com.lanmerex.download.DownloadManager
import com.lanmerex.widget.DotSpan
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.DownloadController
import org.telegram.messenger.FileLoader
import org.telegram.messenger.ImageLocation
import org.telegram.messenger.LocaleController
import org.telegram.messenger.MessageObject
import org.telegram.messenger.NotificationCenter
import org.telegram.messenger.UserConfig
import org.telegram.messenger.regular.databinding.ItemDownloadFileBinding
import org.telegram.tgnet.TLRPC
import org.telegram.ui.ActionBar.Theme
import org.telegram.ui.FilteredSearchView
import org.lanmerex.im.R

/**
 * The layout is inflated against the parent with attachToRoot false, so the view gets the parent's
 * layout params but adding it stays with the list.
 */
class DownloadFileViewHolder(parent: ViewGroup) :
    BaseViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(
                R.layout.item_download_file,
                parent,
                false,
            ),
    ) {
    /**
     * The binding is built once from itemView, and every method reaches the row's views through
     * it; a recycled row keeps these views, so each bind must overwrite or reset whatever the
     * previous item left.
     */
    private val mBinding: ItemDownloadFileBinding = ItemDownloadFileBinding.bind(itemView)
    /**
     * One-character text whose DotSpan is set in init; bindFileInfo appends it between the size
     * and the sender text.
     */
    private val separator: SpannableStringBuilder = SpannableStringBuilder(".")

    /**
     * Handles taps on the status icon: a finished download ignores the tap, an active one is
     * paused, and any other state goes to retryDownload.
     */
    private fun onIconClick(info: DownloadInfo, view: View) {
        val state = info.downloadState()

        // 2 = finished, 1 = downloading
        if (state == 2) {
            return
        }

        // Pause while downloading; every other unfinished state restarts through retryDownload.
        if (state == 1) {
            DownloadManager.getInstance().pauseDownloadInfo(info)
        } else {
            DownloadManager.getInstance().retryDownload(info, false)
        }
    }

    /**
     * Helpers that take the holder explicitly; they are called from the lambdas and listeners set
     * up in init and bindFileInfo.
     */
    companion object {
        /**
         * Fades the generic placeholder icon and extension text out as the real thumbnail fades
         * in, running from the thumbnail's draw callback so it follows each frame. Example: with a
         * bitmap at currentAlpha 0.3 the placeholders get 0.7; with no bitmap they stay at 1.
         */
        private fun updatePlaceholderAlpha(holder: DownloadFileViewHolder) {
            val alpha =
                if (holder.mBinding.downloadFileThumb.imageReceiver.hasBitmapImage())
                    1f - holder.mBinding.downloadFileThumb.imageReceiver.currentAlpha
                else
                    1f

            holder.mBinding.downloadFilePlaceDesc.alpha = alpha
            holder.mBinding.downloadFilePlaceThumb.alpha = alpha
        }

        /**
         * Invalidates the description when emoji finish loading, so text drawn before they were
         * ready is drawn again; other notification ids are ignored.
         */
        private fun onEmojiLoaded(holder: DownloadFileViewHolder, id: Int, account: Int, args: Array<out Any?>) {
            if (id == NotificationCenter.emojiLoaded) {
                holder.mBinding.downloadFileDesc.invalidate()
            }
        }

        /**
         * Forwards a row tap. mDomainContext must implement DownloadFragment.DownloadItemCallback,
         * or the cast throws ClassCastException.
         */
        private fun onItemClick(holder: DownloadFileViewHolder, info: DownloadInfo, view: View) {
            val callback: DownloadFragment.DownloadItemCallback =
                holder.mDomainContext as DownloadFragment.DownloadItemCallback
            callback.onItemClick(view, info)
        }

        /**
         * Forwards a long press as an item action through the same cast; returning true marks the
         * long click as consumed, so releasing the finger does not also fire the click listener.
         */
        private fun onItemLongClick(holder: DownloadFileViewHolder, info: DownloadInfo, view: View): Boolean {
            val callback: DownloadFragment.DownloadItemCallback =
                holder.mDomainContext as DownloadFragment.DownloadItemCallback
            callback.onItemAction(view, info)

            return true
        }
    }

    /**
     * Span that draws its text over a filled rounded rectangle; backgroundColor fills the box and
     * color paints the text. It is used for the private-folder tag.
     */
    class RoundedBadgeSpan(backgroundColor: Int, private val color: Int) : ReplacementSpan() {
        private val paint: Paint
        private val radius: Float
        private val padding: Float

        /**
         * The background gets its own paint so the text paint passed to draw keeps its style;
         * radius is 4dp and padding 2dp, both converted to pixels.
         */
        init {
            paint = Paint().apply {
                isAntiAlias = true
                setColor(backgroundColor)
            }
            radius = AndroidUtilities.dpf2(4.0F)
            padding = AndroidUtilities.dpf2(2.0F)
        }

        override fun draw(
            canvas: Canvas,
            text: CharSequence,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: Paint
        ) {
            // The text paint is shared with the rest of the line and is recoloured below, so its
            // colour is saved here and restored at the end; otherwise the following text would be
            // drawn in the badge colour.
            val originalColor = paint.getColor()
            val measureText = paint.measureText(text, start, end)

            // The box spans the measured text plus padding on each side horizontally, and from
            // ascent to descent around the baseline y, widened by padding above and below; e.g.
            // 40px of text with 4px padding gives a box 48px wide starting at x.
            val rect = RectF(
                x,
                y + paint.fontMetrics.ascent - padding,
                x + measureText + 2 * padding,
                y + paint.fontMetrics.descent + padding
            )

            canvas.drawRoundRect(rect, radius, radius, this.paint)

            paint.setColor(this.color)
            // Text starts one padding in from the left edge, so it sits inside the box that
            // getSize reserved.
            canvas.drawText(text, start, end, x + padding, y.toFloat(), paint)

            paint.setColor(originalColor)
        }

        override fun getSize(
            paint: Paint,
            text: CharSequence?,
            start: Int,
            end: Int,
            fm: Paint.FontMetricsInt?
        ): Int {
            // The width reserved in the line is the text width plus padding on both sides,
            // matching the box drawn in draw; e.g. 40px of text and 4px padding reserve 48px.
            return (paint.measureText(text, start, end) + 2 * padding).toInt()
        }
    }

    /**
     * One-time setup per holder: marks the separator, ties the thumbnail's draw callback to the
     * placeholder fade, and registers emoji notifications for the attach lifecycle.
     */
    init {
        separator.setSpan(DotSpan(), 0, 1, 0)

        // Each draw of the thumbnail recomputes the placeholder alpha, keeping the placeholder and
        // image cross-fade in step.
        mBinding.downloadFileThumb.setDrawCallback {
            updatePlaceholderAlpha(this)
        }
        mBinding.downloadFileThumb.setRoundRadius(AutoSizeEtx.dp(4.0f))
        mBinding.downloadFileProgress.setProgressColor(ContextCompat.getColor(itemView.context, R.color.player_progress))

        // One delegate per holder, so the same instance reaches both addObserver and
        // removeObserver.
        val delegate = NotificationCenter.NotificationCenterDelegate {
                id, account, args ->
            onEmojiLoaded(this@DownloadFileViewHolder, id, account, args)
        }

        // Observes only while the row is on screen; removing on detach keeps the global
        // notification center from holding rows that were scrolled away.
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                NotificationCenter.getGlobalInstance()
                    .addObserver(delegate, NotificationCenter.emojiLoaded)
            }

            override fun onViewDetachedFromWindow(v: View) {
                NotificationCenter.getGlobalInstance()
                    .removeObserver(delegate, NotificationCenter.emojiLoaded)
            }
        })
    }

    /**
     * Applies the download-state part of the row: visibility of the progress bar, size text and
     * status icon, and the icon's selected flag. Partial updates run only this, so it reads
     * nothing but info's state and sizes.
     */
    private fun updateState(info: DownloadInfo, animated: Boolean = false) {
        // Finished downloads show no controls and load their thumbnail through bindThumbnail.
        if (info.downloadState() == 2) {
            mBinding.downloadFileSpeed.visibility = View.GONE
            mBinding.downloadFileProgress.visibility = View.GONE
            mBinding.downloadFileIcon.visibility = View.GONE

            bindThumbnail(info)

            return
        }

        mBinding.downloadFileIcon.visibility = View.VISIBLE
        mBinding.downloadFileSpeed.visibility = View.VISIBLE

        if (info.downloadState() == 1) {
            // With an unknown size (zero or less) no fraction can be computed, so the progress bar
            // and the size text are both hidden while the icon stays visible.
            if (info.fileSize <= 0) {
                mBinding.downloadFileProgress.visibility = View.GONE
                mBinding.downloadFileSpeed.visibility = View.GONE
            } else {
                mBinding.downloadFileProgress.visibility = View.VISIBLE
                // Progress is the downloaded fraction; e.g. 512 KB of 2 MB gives 0.25.
                mBinding.downloadFileProgress.setProgress(
                    if (info.fileSize <= 0L) {
                        0f
                    } else {
                        (1.0 * info.currentDownloadedSize / info.fileSize).toFloat()
                    },
                    true
                )
                // Shows downloaded and total size joined by a slash, e.g. 512 KB/2 MB, each
                // formatted by formatFileSize.
                mBinding.downloadFileSpeed.text =
                    AndroidUtilities.formatFileSize(info.currentDownloadedSize) + "/" +
                        AndroidUtilities.formatFileSize(info.fileSize)
            }

            // The selected flag marks an active download; a tap on the icon in this state pauses
            // it.
            mBinding.downloadFileIcon.isSelected = true
        } else {
            // Neither finished nor downloading: the icon shows unselected with no progress or
            // size, and a tap on it retries.
            mBinding.downloadFileProgress.visibility = View.GONE
            mBinding.downloadFileSpeed.visibility = View.GONE

            mBinding.downloadFileIcon.isSelected = false
        }
    }

    /**
     * Name for GIFs with no stored file name: the localised GIF label, an underscore, then
     * info.date formatted as yyyyMMddHHmmss, which Date(Long) reads as milliseconds since the
     * epoch.
     */
    private fun buildGifName(info: DownloadInfo): String {
        val date = Date(info.date)
        val sdf = SimpleDateFormat("yyyyMMddHHmmss")
        return LocaleController.getString("AttachGif", R.string.AttachGif) + "_" + sdf.format(date)
    }

    /**
     * Adds a badge only when privateFlag is exactly "secretFolder"; a null info or any other flag
     * leaves the builder unchanged. Callers pass a fresh builder, so the span starting at 0 covers
     * only the tag.
     */
    private fun appendPrivateTag(builder: SpannableStringBuilder, info: DownloadInfo?) {
        val privateFlag = info?.privateFlag

        // 如果标记等于 secretFolder，追加私密标签文本
        if (privateFlag == "secretFolder") {
            builder.append(LocaleController.getString(R.string.TypePrivate))
            // 给刚写入的标签部分设置样式 Span
            //    0 代表从当前文本开头开始
            //    builder.length 代表到目前为止的总长度
            //    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE (33) 代表不包含后续追加的内容
            builder.setSpan(
                RoundedBadgeSpan(
                    Theme.getColor(Theme.key_windowBackgroundGray),
                    Theme.getColor(Theme.key_windowBackgroundWhiteBlueHeader)
                ),
                0,
                builder.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // The space is appended after the span is set, so it lies outside the badge and parts
            // it from the size text.
            builder.append(" ")
        }
    }

    /**
     * Loads the thumbnail for a finished download. Documents use their own thumbnails, and photo
     * messages use photoThumbs unless they need a blurred preview; a null message, or none of
     * these cases, changes nothing.
     */
    private fun bindThumbnail(info: DownloadInfo) {
        val messageObject = info.messageObject ?: return

        if (messageObject.document != null) {
            val document = messageObject.document

            var thumbSize = FileLoader.getClosestPhotoSizeWithSize(document.thumbs, 320)
            var thumbLoc = FileLoader.getClosestPhotoSizeWithSize(document.thumbs, 40)

            // When both lookups return the same object there is only one thumbnail, so the large
            // slot is cleared and it loads once as the small image.
            if (thumbLoc === thumbSize) {
                thumbSize = null
            }

            // An empty photo size holds no image, so it counts as no thumbnail.
            if (thumbLoc is TLRPC.TL_photoSizeEmpty) {
                thumbLoc = null
            }

            val hasThumb = thumbLoc != null

            if (hasThumb) {
                // With no separate large thumbnail, the image receiver is told to need and
                // generate a quality thumb from the small one.
                mBinding.downloadFileThumb.imageReceiver.setNeedsQualityThumb(thumbSize == null)
                mBinding.downloadFileThumb.imageReceiver.setShouldGenerateQualityThumb(thumbSize == null)

                // A stripped thumbnail on the message is passed as the placeholder instead of
                // loading the small thumbnail location.
                if (messageObject.strippedThumb != null) {
                    mBinding.downloadFileThumb.setImage(
                        ImageLocation.getForDocument(thumbSize, document),
                        "40_40",
                        null,
                        null,
                        messageObject.strippedThumb,
                        null,
                        null,
                        1,
                        messageObject
                    )
                } else {
                    mBinding.downloadFileThumb.setImage(
                        ImageLocation.getForDocument(thumbSize, document),
                        "40_40",
                        ImageLocation.getForDocument(thumbLoc, document),
                        "40_40_b",
                        null,
                        0L,
                        1,
                        messageObject
                    )
                }
            }
        } else if (messageObject.type == 1 && !messageObject.needDrawBluredPreview()) {
            // Photo messages pick the size closest to the device photo size; without one there is
            // nothing to load.
            val photoSize = FileLoader.getClosestPhotoSizeWithSize(
                messageObject.photoThumbs,
                AndroidUtilities.getPhotoSize()
            )

            if (photoSize == null) {
                return
            }

            // The size closest to 100 is the preview shown while the main size loads.
            val mediaPhoto = FileLoader.getClosestPhotoSizeWithSize(messageObject.photoThumbs, 100)

            mBinding.downloadFileThumb.setImage(
                ImageLocation.getForObject(photoSize, messageObject.photoThumbsObject),
                "100_100",
                ImageLocation.getForObject(mediaPhoto, messageObject.photoThumbsObject),
                "100_100_b",
                photoSize.size,
                messageObject
            )
        }
    }

    /**
     * Full bind for a row, with the branch chosen by the message: a document, a photo message
     * (type 1), or neither, including a null message. Each branch sets the name, placeholder,
     * thumbnail and description; after that come download state, click handlers and the selection
     * marker.
     */
    fun bindFileInfo(data: DownloadInfo) {
        super.onBindData(data)
        val messageObject = data.messageObject

        if (messageObject != null && messageObject.document != null) {
            var musicText: String? = null

            // For music, an audio attribute with a performer or a title yields "author - title",
            // and attributes with neither are skipped.
            if (messageObject.isMusic()) {
                for (attribute in messageObject.document.attributes) {
                    if (attribute is TLRPC.TL_documentAttributeAudio) {
                        if (attribute.performer == null || attribute.performer.length <= 0) {
                            if (attribute.title == null || attribute.title.length == 0) {
                                continue
                            }
                        }

                        musicText = messageObject.musicAuthor + " - " + messageObject.musicTitle
                    }
                }
            }

            var fileName = data.fileName

            // With no stored name, a label is chosen by MIME prefix, e.g. video/mp4 gives the
            // video label, while GIF documents under video or image types get the timestamped GIF
            // name. A null MIME type leaves the name as it was.
            if (TextUtils.isEmpty(fileName)) {
                val documentName = messageObject.document.mime_type

                if (documentName != null) {
                    if (documentName.startsWith("video")) {
                        fileName = if (MessageObject.isGifDocument(messageObject.document)) {
                            buildGifName(data)
                        } else {
                            LocaleController.getString("AttachVideo", R.string.AttachVideo)
                        }
                    } else if (documentName.startsWith("image")) {
                        fileName = if (MessageObject.isGifDocument(messageObject.document)) {
                            buildGifName(data)
                        } else {
                            LocaleController.getString("AttachPhoto", R.string.AttachPhoto)
                        }
                    } else if (documentName.startsWith("audio")) {
                        fileName = LocaleController.getString("AttachAudio", R.string.AttachAudio)
                    } else {
                        fileName = LocaleController.getString("AttachDocument", R.string.AttachDocument)
                    }
                }
            }

            // Audio text wins over the file name; otherwise the file name, possibly null or empty,
            // is shown.
            if (musicText == null) {
                musicText = fileName
            }

            // highlightText marks the message's highlighted words; a null result falls back to the
            // unmarked text.
            val nameString = AndroidUtilities.highlightText(musicText, messageObject.highlightedWords, null)

            if (nameString != null) {
                mBinding.downloadFileName.text = nameString
            } else {
                mBinding.downloadFileName.text = musicText
            }

            mBinding.downloadFilePlaceThumb.visibility = View.VISIBLE
            mBinding.downloadFilePlaceDesc.visibility = View.VISIBLE

            val mimeType = messageObject.document.mime_type
            // The icon is picked from the derived name and the document's MIME type.
            val thumbResId = AndroidUtilities.getThumbForNameOrMime(fileName, mimeType, false)

            mBinding.downloadFilePlaceThumb.setImageResource(thumbResId)
            if (fileName == null) {
                mBinding.downloadFilePlaceDesc.text = ""
            } else {
                // The extension is everything after the first dot, lower-cased: "report.Final.PDF"
                // gives "final.pdf", and a name with no dot gives an empty string.
                val idx = fileName.indexOf('.')
                val ext = if (idx == -1) {
                    ""
                } else {
                    fileName.substring(idx + 1).lowercase(Locale.getDefault())
                }
                mBinding.downloadFilePlaceDesc.text = ext
            }

            // Same thumbnail choice as bindThumbnail: drop the large size when it is the small
            // one's object, and treat an empty photo size as no thumbnail.
            var thumb = FileLoader.getClosestPhotoSizeWithSize(messageObject.document.thumbs, 320)
            val thumbLoc = FileLoader.getClosestPhotoSizeWithSize(messageObject.document.thumbs, 40)

            if (thumb === thumbLoc) {
                thumb = null
            }

            val hasThumb: Boolean = thumbLoc != null && thumbLoc !is TLRPC.TL_photoSizeEmpty

            if (hasThumb) {
                mBinding.downloadFileThumb.imageReceiver.setNeedsQualityThumb(thumb == null)
                mBinding.downloadFileThumb.imageReceiver.setShouldGenerateQualityThumb(thumb == null)
                mBinding.downloadFileThumb.visibility = View.VISIBLE

                if (messageObject.strippedThumb != null) {
                    mBinding.downloadFileThumb.setImage(
                        ImageLocation.getForDocument(thumb, messageObject.document),
                        "40_40",
                        null,
                        null,
                        messageObject.strippedThumb,
                        null,
                        null,
                        1,
                        messageObject
                    )
                } else {
                    mBinding.downloadFileThumb.setImage(
                        ImageLocation.getForDocument(thumb, messageObject.document),
                        "40_40",
                        ImageLocation.getForDocument(thumbLoc, messageObject.document),
                        "40_40_b",
                        null,
                        0L,
                        1,
                        messageObject
                    )
                }
            } else {
                // With no thumbnail the image view is hidden and cleared, so a recycled row does
                // not show an earlier item's image, and the placeholders are set fully opaque.
                mBinding.downloadFileThumb.visibility = View.INVISIBLE
                mBinding.downloadFileThumb.setImageBitmap(null)
                mBinding.downloadFilePlaceDesc.alpha = 1.0f
                mBinding.downloadFilePlaceThumb.alpha = 1.0f
            }

            val fromInfoString = FilteredSearchView.createFromInfoString(messageObject, 0)

            // The description reads tag, size, separator, sender; a zero size is left out, and the
            // spaced separator is added only when a tag or size came first, so a row with neither
            // shows the sender alone.
            mBinding.downloadFileDesc.run {
                text = SpannableStringBuilder().apply {
                    appendPrivateTag(this, data)

                    if (data.fileSize > 0) {
                        append(AndroidUtilities.formatFileSize(data.fileSize))
                    }

                    if (!TextUtils.isEmpty(fromInfoString)) {
                        if (length > 0) {
                            append(' ').append(separator).append(' ')
                        }

                        append(fromInfoString)
                    }
                }
            }
        } else if (messageObject != null && messageObject.type == 1) {
            // Photo branch: the main size is closest to the device photo size, the preview size
            // closest to 100.
            val photoSize = FileLoader.getClosestPhotoSizeWithSize(
                messageObject.photoThumbs,
                AndroidUtilities.getPhotoSize()
            )
            val thumbPhotoSize = FileLoader.getClosestPhotoSizeWithSize(messageObject.photoThumbs, 100)

            if (photoSize != null) {
                // The file path is checked for the selected account, while the download check
                // below uses the message's own account.
                val photoExist = FileLoader.getInstance(UserConfig.selectedAccount).getPathToMessage(messageObject.messageOwner).exists()

                // Four outcomes: a blurred-preview message hides the thumbnail; a file on disk, or
                // media allowed to download, loads the full size with the preview; otherwise only
                // the preview loads, or nothing when there is none.
                if (messageObject.needDrawBluredPreview()) {
                    mBinding.downloadFileThumb.visibility = View.INVISIBLE
                    mBinding.downloadFileThumb.setImageBitmap(null)
                } else if (photoExist || DownloadController.getInstance(messageObject.currentAccount).canDownloadMedia(messageObject)) {
                    mBinding.downloadFileThumb.setImage(
                        ImageLocation.getForObject(photoSize, messageObject.photoThumbsObject),
                        "100_100",
                        ImageLocation.getForObject(thumbPhotoSize, messageObject.photoThumbsObject),
                        "100_100_b",
                        photoSize.size,
                        messageObject
                    )

                    mBinding.downloadFileThumb.visibility = View.VISIBLE
                } else if (thumbPhotoSize == null) {
                    mBinding.downloadFileThumb.visibility = View.INVISIBLE
                    mBinding.downloadFileThumb.setImageBitmap(null)
                } else {
                    // Only the preview size is loaded here, so no full photo is requested when
                    // canDownloadMedia said no.
                    mBinding.downloadFileThumb.setImage(
                        ImageLocation.getForObject(thumbPhotoSize, messageObject.photoThumbsObject),
                        "100_100_b",
                        null,
                        null,
                        messageObject
                    )

                    mBinding.downloadFileThumb.visibility = View.VISIBLE
                }
            } else {
                mBinding.downloadFileThumb.visibility = View.INVISIBLE
                mBinding.downloadFileThumb.setImageBitmap(null)
            }

            // Placeholders start fully opaque; the thumbnail's draw callback lowers them once a
            // bitmap is shown.
            mBinding.downloadFilePlaceDesc.alpha = 1.0f
            mBinding.downloadFilePlaceThumb.alpha = 1.0f

            // A null file name shows as "unknown", and the extension below is derived from that
            // same text.
            val fileName = data.fileName ?: "unknown"

            mBinding.downloadFileName.text = fileName
            mBinding.downloadFilePlaceThumb.visibility = View.VISIBLE
            mBinding.downloadFilePlaceDesc.visibility = View.VISIBLE

            val fileMime = data.fileMime
            // With no stored MIME type the extension comes from the text after the first dot
            // ("IMG.JPG" gives "jpg", no dot gives ""); otherwise the MIME string itself, e.g.
            // "image/jpeg", serves for the icon lookup and as the placeholder text.
            val ext: String? = if (TextUtils.isEmpty(fileMime)) {
                val idx = fileName.indexOf('.')

                if (idx == -1) {
                    ""
                } else {
                    fileName.substring(idx + 1).lowercase(Locale.getDefault())
                }
            } else {
                fileMime
            }

            mBinding.downloadFilePlaceThumb.setImageResource(AndroidUtilities.getThumbForNameOrMime(fileName, ext, false))
            mBinding.downloadFilePlaceDesc.text = ext

            // The description is built the same way as for documents.
            val fromInfoString = FilteredSearchView.createFromInfoString(messageObject, 0)

            mBinding.downloadFileDesc.run {
                text = SpannableStringBuilder().apply {
                    appendPrivateTag(this, data)

                    if (data.fileSize > 0) {
                        append(AndroidUtilities.formatFileSize(data.fileSize))
                    }

                    if (!TextUtils.isEmpty(fromInfoString)) {
                        if (length > 0) {
                            append(' ').append(separator).append(' ')
                        }

                        append(fromInfoString)
                    }
                }
            }
        } else {
            // Rows without a message, and messages that are neither documents nor photos, show only
            // the generic placeholder, and any previous bitmap is cleared for the recycled row.
            mBinding.downloadFileName.text = "unknown"
            mBinding.downloadFilePlaceDesc.text = ""
            mBinding.downloadFilePlaceDesc.visibility = View.VISIBLE
            mBinding.downloadFilePlaceDesc.alpha = 1.0f
            mBinding.downloadFilePlaceThumb.visibility = View.VISIBLE
            mBinding.downloadFilePlaceThumb.alpha = 1.0f
            mBinding.downloadFilePlaceThumb.setImageResource(AndroidUtilities.getThumbForNameOrMime("", "", false))

            mBinding.downloadFileThumb.setImageBitmap(null)
            mBinding.downloadFileThumb.visibility = View.INVISIBLE
        }

        // State is applied after the content; for finished items this calls bindThumbnail, which
        // may load the thumbnail again through its own path.
        updateState(data, false)

        // Listeners are replaced on each bind so they capture the current item, not the one a
        // recycled row last showed.
        mBinding.downloadFileIcon.setOnClickListener { onIconClick(data, it) }

        itemView.setOnClickListener { onItemClick(this, data, it) }
        itemView.setOnLongClickListener { onItemLongClick(this, data, it) }

        // The selection marker shows only when the callback says this item can be opened in an
        // activity; the same cast requirement as in onItemClick applies.
        mBinding.downloadFileSelect.visibility = if ((mDomainContext as DownloadFragment.DownloadItemCallback).canOpenInActivity(data)) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Partial refresh: payloads 1, 2 and 3 each rerun updateState, and any other payload reaches
     * only the base class's onUpdate.
     */
    fun handleUpdate(data: DownloadInfo, payload: Int) {
        super.onUpdate(data, payload)

        when (payload) {
            1 -> {
                updateState(data, false)
            }

            2 -> {
                updateState(data, false)
            }

            3 -> {
                updateState(data, false)
            }
        }
    }

    /**
     * Entry points from the base class; data must be a DownloadInfo, or the cast throws
     * ClassCastException.
     */
    override fun onBindData(data: Any) {
        bindFileInfo(data as DownloadInfo)
    }

    override fun onUpdate(data: Any, payload: Int) {
        handleUpdate(data as DownloadInfo, payload)
    }
}
