/*
 * Binds a DownloadInfo into a row of the waiting-download list. bind picks one of three layouts: a
 * message with a document, a photo message with no document, or anything else shown as unknown.
 * Each path sets the name, a placeholder icon with an extension label and the thumbnail. The first
 * two also build a description from an optional private tag, the file size and the message's info
 * string, joined by a dotted separator. As the real thumbnail fades in, its draw callback fades
 * the placeholder out. An emoji-loaded observer runs only while the row is attached, and the
 * delete label and drag handle report to the host's ItemActionListener.
 */
package app.download.adapter

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ReplacementSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import com.lanmerex.TmExApp.adapter.BaseViewHolder
import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.download.DownloadInfo
import com.lanmerex.download.WaitDownloadFragment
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
import org.telegram.messenger.regular.databinding.ItemWaitDownloadBinding
import org.telegram.tgnet.TLRPC
import org.telegram.ui.ActionBar.Theme
import org.telegram.ui.FilteredSearchView
import org.lanmerex.im.R

class WaitDownloadHolder(parent: ViewGroup) :
    BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_wait_download, parent, false)) {

    private val binding = ItemWaitDownloadBinding.bind(itemView)
    /**
     * A single character that carries a DotSpan set in init; appending it to a
     * SpannableStringBuilder copies the span into the description.
     */
    private val separator: SpannableStringBuilder = SpannableStringBuilder(".")

    // Draws the spanned text on a rounded, filled background.
    class RoundedBackgroundSpan(color: Int,textColor: Int) : ReplacementSpan() {
        // Fill paint for the rounded rectangle, taking the constructor's color argument; the
        // textColor argument is kept in backgroundColor and used for the glyphs.
        private val paint = Paint().apply {
            isAntiAlias = true
            this.color = color
        }
        private val backgroundColor = textColor
        private val radius = AndroidUtilities.dpf2(4f)
        private val padding = AndroidUtilities.dpf2(2f)

        // The rectangle spans from x to x + width + 2 * padding, and vertically from baseline +
        // ascent - padding to baseline + descent + padding. The text is drawn padding in from the
        // left. With a measured width of 30 and padding 2, the box is 34 wide, matching getSize.
        // The shared paint's colour is restored afterwards so later text is not tinted.
        override fun draw(
            canvas: Canvas, text: CharSequence?, start: Int, end: Int,
            x: Float, top: Int, y: Int, bottom: Int, paint: Paint
        ) {
            val originalColor = paint.color
            val width = paint.measureText(text, start, end)
            val rect = RectF(
                x,
                y + paint.fontMetrics.ascent - padding,
                x + width + 2 * padding,
                y + paint.fontMetrics.descent + padding
            )
            canvas.drawRoundRect(rect, radius, radius, this.paint)
            paint.color = backgroundColor
            canvas.drawText(text!!, start, end, x + padding, y.toFloat(), paint)
            paint.color = originalColor
        }

        // Reserves the text width plus padding on both sides, truncated to Int, so the drawn box
        // fits the space the layout allots.
        override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
            return (paint.measureText(text, start, end) + 2 * padding).toInt()
        }
    }

    /**
     * Adds the tag only when privateFlag equals "secretFolder". The span covers the builder from
     * index 0, so this must run on an empty builder; both callers pass a fresh one. The trailing
     * space is appended after the span and stays outside the rounded background.
     */
    private fun appendPrivateTag(builder: SpannableStringBuilder, info: DownloadInfo) {
        if (info.privateFlag == "secretFolder") {
            builder.append(LocaleController.getString(R.string.TypePrivate))
            builder.setSpan(
                RoundedBackgroundSpan(
                    Theme.getColor(Theme.key_windowBackgroundGray),
                    Theme.getColor(Theme.key_windowBackgroundWhiteBlueHeader)
                ),
                0, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.append(" ")
        }
    }

    /**
     * Adds the observer on attach and removes it on detach, so the global NotificationCenter holds
     * the row only while it is on screen.
     */
    private class AttachStateListener(private val delegate: NotificationCenter.NotificationCenterDelegate) :
        View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            NotificationCenter.getGlobalInstance().addObserver(delegate, NotificationCenter.emojiLoaded)
        }

        override fun onViewDetachedFromWindow(v: View) {
            NotificationCenter.getGlobalInstance().removeObserver(delegate, NotificationCenter.emojiLoaded)
        }
    }

    companion object {
        /**
         * While a bitmap is present, placeholder alpha is 1 minus the image's current alpha. For
         * example, 0.25 gives 0.75, and a fully shown image hides the placeholder. Without a
         * bitmap the placeholder stays fully opaque.
         */
        private fun updateThumbAlpha(holder: WaitDownloadHolder) {
            var alpha = 1f
            if (holder.binding.downloadFileThumb.imageReceiver.hasBitmapImage()) {
                alpha = 1 - holder.binding.downloadFileThumb.imageReceiver.currentAlpha
            }
            holder.binding.downloadFilePlaceDesc.alpha = alpha
            holder.binding.downloadFilePlaceThumb.alpha = alpha
        }

        /**
         * Emoji loading can change how the info string renders, so the description view is
         * invalidated to redraw.
         */
        private fun onNotification(holder: WaitDownloadHolder,id: Int, account: Int, args: Array<out Any?>) {
            if (id == NotificationCenter.emojiLoaded) {
                holder.binding.downloadFileDesc.invalidate()
            }
        }

        /**
         * Starts the drag on ACTION_DOWN and returns false, so the touch is not consumed. With no
         * host context, the nullable cast yields null and no drag starts.
         */
        private fun onTouch(holder: WaitDownloadHolder,v: View, event: MotionEvent): Boolean {
            if (event.action == MotionEvent.ACTION_DOWN) {
                val listener = holder.mDomainContext as WaitDownloadFragment.ItemActionListener?
                listener?.onStartDrag(holder)
            }
            return false
        }

        /**
         * Requires the host context to implement ItemActionListener; the bound DownloadInfo is
         * passed to it along with the clicked view.
         */
        private fun onDeleteClick(holder: WaitDownloadHolder,info: DownloadInfo,v: View) {
            val listener = holder.mDomainContext as WaitDownloadFragment.ItemActionListener
            listener.onDeleteItem(v, info)
        }
    }

    init {
        separator.setSpan(DotSpan(), 0, 1, 0)

        // Called as the thumbnail draws, so the placeholder fade tracks the image's fade-in.
        binding.downloadFileThumb.setDrawCallback { updateThumbAlpha(this) }
        binding.downloadFileThumb.setRoundRadius(AutoSizeEtx.dp(4f))

        val delegate = NotificationCenter.NotificationCenterDelegate { id, account, args ->
            onNotification(this, id, account, args)
        }

        itemView.addOnAttachStateChangeListener(AttachStateListener(delegate))
    }

    /**
     * Treats info.date as milliseconds and formats it as 14 digits, year down to seconds, appended
     * after an underscore to the localized GIF label. The result has no dot, so no extension label
     * is derived from it.
     */
    private fun formatGifName(info: DownloadInfo): String {
        val stamp = Date(info.date)
        val date = SimpleDateFormat("yyyyMMddHHmmss").format(stamp)
        return "${LocaleController.getString("AttachGif", R.string.AttachGif)}_$date"
    }

    override fun onBindData(data: Any) {
        bind(data as DownloadInfo)
    }

    fun bind(data: DownloadInfo) {
        super.onBindData(data)

        // A row with no message object is shown as unknown, and its click listeners are still
        // reset below.
        val message = data.messageObject

        // Document messages take the first branch even when their type is photo.
        val document = message?.document
        if (message != null && document != null) {
            var mime = data.fileName
            var restrictionReason: String? = null
            // For music with a non-empty performer or title, the display name becomes "author -
            // title"; otherwise it falls back to the file name or the type label.
            if (message.isMusic) {
                for (i in document.attributes.indices) {
                    val attribute = document.attributes[i]
                    if (attribute is TLRPC.TL_documentAttributeAudio) {
                        if (attribute.performer?.isNotEmpty() == true || attribute.title?.isNotEmpty() == true) {
                            restrictionReason = "${message.musicAuthor} - ${message.musicTitle}"
                        }
                    }
                }
            }

            // With no file name, mime takes a localized label chosen by MIME prefix: GIF documents
            // get a timestamped name, other video and image documents get a generic label, and
            // audio and everything else each get their own. If the document's MIME type is null,
            // mime stays empty.
            if (TextUtils.isEmpty(mime)) {
                val mimeType = document.mime_type
                if (mimeType != null) {
                    when {
                        mimeType.startsWith("video") -> {
                            mime = if (MessageObject.isGifDocument(document)) {
                                formatGifName(data)
                            } else {
                                LocaleController.getString("AttachVideo", R.string.AttachVideo)
                            }
                        }
                        mimeType.startsWith("image") -> {
                            mime = if (MessageObject.isGifDocument(document)) {
                                formatGifName(data)
                            } else {
                                LocaleController.getString("AttachPhoto", R.string.AttachPhoto)
                            }
                        }
                        mimeType.startsWith("audio") -> {
                            mime = LocaleController.getString("AttachAudio", R.string.AttachAudio)
                        }
                        else -> {
                            mime = LocaleController.getString("AttachDocument", R.string.AttachDocument)
                        }
                    }
                }
            }

            if (restrictionReason == null) {
                restrictionReason = mime
            }

            // Highlights the message's search words in the name; when that returns null the plain
            // name is used.
            val name = AndroidUtilities.highlightText(restrictionReason, message.highlightedWords, null)
            if (name != null) {
                binding.downloadFileName.text = name
            } else {
                binding.downloadFileName.text = restrictionReason
            }

            binding.downloadFilePlaceThumb.visibility = View.VISIBLE
            binding.downloadFilePlaceDesc.visibility = View.VISIBLE
            binding.downloadFilePlaceThumb.setImageResource(
                AndroidUtilities.getThumbForNameOrMime(
                    mime,
                    document.mime_type,
                    false
                )
            )

            // The label shows the text after the last dot in lower case, so "Report.PDF" gives
            // "pdf". A name without a dot, such as a type label, leaves it empty.
            if (mime == null) {
                binding.downloadFilePlaceDesc.text = ""
            } else {
                var ext = ""
                val idx = mime.lastIndexOf('.')
                if (idx != -1) {
                    ext = mime.substring(idx + 1).lowercase(Locale.getDefault())
                }
                binding.downloadFilePlaceDesc.text = ext
            }

            // The sizes closest to 320 and to 40 are picked. When both lookups return the same
            // object, photoSize is cleared, so only one size loads, and the quality-thumb flags
            // below are then set to true.
            var photoSize = FileLoader.getClosestPhotoSizeWithSize(document.thumbs, 320)

            val thumbSize = FileLoader.getClosestPhotoSizeWithSize(document.thumbs, 40)
            if (thumbSize === photoSize) {
                photoSize = null
            }
            // A stripped thumb, when present, serves as the placeholder; otherwise the 40 size is
            // loaded as a low-resolution preview under the larger image.
            if (thumbSize !is TLRPC.TL_photoSizeEmpty && thumbSize != null) {
                binding.downloadFileThumb.imageReceiver.setNeedsQualityThumb(photoSize == null)
                binding.downloadFileThumb.imageReceiver.setShouldGenerateQualityThumb(photoSize == null)
                binding.downloadFileThumb.visibility = View.VISIBLE
                if (message.strippedThumb != null) {
                    binding.downloadFileThumb.setImage(
                        ImageLocation.getForDocument(photoSize, document),
                        "40_40", null, null, message.strippedThumb, null, null, 1, message
                    )
                } else {
                    binding.downloadFileThumb.setImage(
                        ImageLocation.getForDocument(photoSize, document),
                        "40_40",
                        ImageLocation.getForDocument(thumbSize, document),
                        "40_40_b",
                        null, 0L, 1, message
                    )
                }
            } else {
                // No draw callback will fire without an image, so the placeholder alpha is reset
                // to 1 here; otherwise a value left from a previous bind would persist.
                binding.downloadFileThumb.visibility = View.INVISIBLE
                binding.downloadFileThumb.setImageDrawable(null)
                binding.downloadFilePlaceDesc.alpha = 1f
                binding.downloadFilePlaceThumb.alpha = 1f
            }

            // Builds the description as optional private tag, then file size, then separator and
            // info string; the separator and its spaces are added only when the info string is
            // non-empty.
            val infoString: CharSequence? = FilteredSearchView.createFromInfoString(message, 0)
            val builder = SpannableStringBuilder()
            appendPrivateTag(builder,data)
            builder.append(AndroidUtilities.formatFileSize(data.fileSize))
            if (!TextUtils.isEmpty(infoString)){
                builder.append(' ').append(separator).append(' ').append(infoString)
            }
            binding.downloadFileDesc.text = builder
        } else if (message != null && message.type == MessageObject.TYPE_PHOTO) {
            val fileName = data.fileName ?: "unknown"
            // Chooses the size closest to the device photo size for the full image and the one
            // closest to 100 for the preview.
            val photoSize = FileLoader.getClosestPhotoSizeWithSize(message.photoThumbs, AndroidUtilities.getPhotoSize())
            val thumbSize = FileLoader.getClosestPhotoSizeWithSize(message.photoThumbs, 100)
            if (photoSize != null) {
                // A full image loads when the file is already on disk or can be downloaded.
                // Otherwise only the small size is shown, if there is one. The thumbnail stays
                // hidden when there is no photo size or the message needs a blurred preview.
                val exists = FileLoader.getInstance(UserConfig.selectedAccount).getPathToMessage(message.messageOwner)
                    .exists()
                if (!message.needDrawBluredPreview()) {
                    if (exists || DownloadController.getInstance(message.currentAccount).canDownloadMedia(message)) {
                        binding.downloadFileThumb.setImage(
                            ImageLocation.getForObject(
                                photoSize,
                                message.photoThumbsObject
                            ), "100_100", ImageLocation.getForObject(thumbSize, message.photoThumbsObject), "100_100_b",
                            photoSize.size, message
                        )
                        binding.downloadFileThumb.visibility = View.VISIBLE
                    } else if (thumbSize != null) {
                        binding.downloadFileThumb.setImage(
                            ImageLocation.getForObject(
                                thumbSize,
                                message.photoThumbsObject
                            ), "100_100_b", null, null, message
                        )
                        binding.downloadFileThumb.visibility = View.VISIBLE
                    } else {
                        binding.downloadFileThumb.visibility = View.INVISIBLE
                        binding.downloadFileThumb.setImageDrawable(null)
                    }
                } else {
                    binding.downloadFileThumb.visibility = View.INVISIBLE
                    binding.downloadFileThumb.setImageDrawable(null)
                }
            } else {
                binding.downloadFileThumb.visibility = View.INVISIBLE
                binding.downloadFileThumb.setImageDrawable(null)
            }

            // The alpha is reset unconditionally; if an image does load, its draw callback lowers
            // it again.
            binding.downloadFilePlaceDesc.alpha = 1f
            binding.downloadFilePlaceThumb.alpha = 1f

            binding.downloadFileName.text = fileName

            binding.downloadFilePlaceThumb.visibility = View.VISIBLE
            binding.downloadFilePlaceDesc.visibility = View.VISIBLE
            // Without a stored MIME value, the lower-cased text after the file name's last dot is
            // used, so "IMG_1.JPG" gives "jpg", and no dot gives an empty label.
            var mime = data.fileMime
            if (TextUtils.isEmpty(mime)) {
                val idx = fileName.lastIndexOf('.')
                mime = if (idx == -1) {
                    ""
                } else {
                    fileName.substring(idx + 1).lowercase(Locale.getDefault())
                }
            }

            binding.downloadFilePlaceThumb.setImageResource(AndroidUtilities.getThumbForNameOrMime(fileName, mime, false))
            binding.downloadFilePlaceDesc.text = mime

            val infoString: CharSequence? = FilteredSearchView.createFromInfoString(message, 0)

            val builder = SpannableStringBuilder()
            appendPrivateTag(builder,data)
            builder.append(AndroidUtilities.formatFileSize(data.fileSize))
            if (!TextUtils.isEmpty(infoString)) {
                builder.append(' ').append(separator).append(' ').append(infoString)
            }
            binding.downloadFileDesc.text = builder
        } else {
            binding.downloadFileName.text = "unknown"
            binding.downloadFilePlaceDesc.text = ""
            binding.downloadFilePlaceDesc.visibility = View.VISIBLE
            binding.downloadFilePlaceDesc.alpha = 1f
            binding.downloadFilePlaceThumb.visibility = View.VISIBLE
            binding.downloadFilePlaceThumb.alpha = 1f

            // Empty name and MIME pick the generic placeholder icon.
            binding.downloadFilePlaceThumb.setImageResource(AndroidUtilities.getThumbForNameOrMime("", "", false))
            binding.downloadFileThumb.setImageDrawable(null)
            binding.downloadFileThumb.visibility = View.INVISIBLE
        }

        // Both listeners are reattached on every bind, so delete uses the DownloadInfo bound most
        // recently.
        binding.labelDelete.setOnClickListener { onDeleteClick(this, data, it) }

        binding.labelOrder.setOnTouchListener { v, event -> onTouch(this, v, event) }
    }
}
