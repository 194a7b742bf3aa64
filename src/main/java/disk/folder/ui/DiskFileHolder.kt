/*
 * Binds one file entry of a disk list: its name, optional date, a size-and-source line, an
 * extension label, and a thumbnail loaded with Glide. Recycled views are reset on each bind: the
 * placeholder icon and label become fully visible, and any earlier Glide request is cleared before
 * a new one starts. While the real thumbnail fades in, a draw callback fades the placeholder out.
 * Taps and long presses go to mDomainContext, which must implement
 * DiskPagerFragment.FileActionCallback, and an emoji-loaded observer is registered only while the
 * row is attached to a window.
 */
package disk.folder.ui

import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.disk.FileType
import app.disk.mediaType
import com.bumptech.glide.Glide
import com.lanmerex.TmExApp.adapter.BaseViewHolder
import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.mydisk.FileInfo
import com.lanmerex.mydisk.pager.DiskPagerFragment
import com.lanmerex.widget.DotSpan
import java.util.Locale
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.FileLoader
import org.telegram.messenger.LocaleController
import org.telegram.messenger.NotificationCenter
import org.telegram.messenger.R
import org.telegram.messenger.databinding.ItemDiskFileBinding
import org.telegram.tgnet.TLRPC
import org.telegram.ui.Components.BackupImageView
import org.telegram.ui.Components.ColorSpanUnderline
import org.telegram.ui.FilteredSearchView

class DiskFileHolder(
  parent: ViewGroup,
) : BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_disk_file, parent, false)) {

  private val binding: ItemDiskFileBinding = ItemDiskFileBinding.bind(itemView)
  /**
   * One-character "." carrying a DotSpan; it is placed between the size and the info string.
   */
  private val separator: SpannableStringBuilder = SpannableStringBuilder.valueOf(".")

  init {
    itemView.isHapticFeedbackEnabled = false
    separator.setSpan(DotSpan(), 0, 1, 0)
    // Fade out the placeholder while the real thumbnail fades in
    binding.diskFileThumb.setDrawCallback {
      // Placeholder alpha is the inverse of the image fade, e.g. currentAlpha 0.3 gives 0.7;
      // without a bitmap the placeholder stays fully opaque.
      val alpha = if (binding.diskFileThumb.imageReceiver.hasBitmapImage()) {
        1f - binding.diskFileThumb.imageReceiver.currentAlpha
      } else {
        1f
      }
      binding.diskFilePlaceDesc.alpha = alpha
      binding.diskFilePlaceThumb.alpha = alpha
    }
    binding.diskFileThumb.setRoundRadius(AutoSizeEtx.dp(4f))

    // Redraws the description once emoji finish loading, so emoji in the info string render.
    val noteListener = NotificationCenter.NotificationCenterDelegate { id, _, _ ->
      if (id == NotificationCenter.emojiLoaded) {
        binding.diskFileDesc.invalidate()
      }
    }

    itemView.addOnAttachStateChangeListener(
      AttachListener(noteListener)
    )
  }

  fun bindFile(data: FileInfo) {
    super.onBindData(data)
    binding.apply {

      val message = data.messageObject
      val media = message?.mediaType

      when (media) {
        // Link entries get an underline span across the whole name, using the value-text color.
        FileType.LINK -> {
          val spannable = SpannableString(data.filename)
          val spanEnd = spannable.length
          val underline =
            ColorSpanUnderline(ContextCompat.getColor(itemView.context, R.color.windowBackgroundWhiteValueText))
          spannable.setSpan(underline, 0, spanEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
          diskFileName.text = spannable
        }

        else -> {
          diskFileName.text = data.filename
        }
      }

      // Without a ct value the date view is hidden rather than left with a recycled row's text.
      if (data.ct == null) {
        diskFileSpeed.visibility = View.GONE
      } else {
        diskFileSpeed.visibility = View.VISIBLE
        diskFileSpeed.text = LocaleController.formatDiskDate(data.ct!!.toLong())
      }

      val itemData = data.messageObject
      if (itemData != null) {
        val document = itemData.document
        val string = FilteredSearchView.createFromInfoString(itemData, 3)
        // Documents show their byte size, then " · " and the info string only when that string is
        // non-empty.
        if (document != null) {
          diskFileDesc.text = SpannableStringBuilder().apply {
            append(AndroidUtilities.formatFileSize(document.size))
            if (!TextUtils.isEmpty(string)) {
              append(' ').append(separator).append(' ').append(string)
            }
          }
        } else if (itemData.type == 1) {
          val photoSize = getPhotoSizeBytes(itemData.messageOwner)
          if (photoSize == null) {
            diskFileDesc.text = string
          } else {
            diskFileDesc.text = SpannableStringBuilder().apply {
              append(AndroidUtilities.formatFileSize(photoSize))
              if (!TextUtils.isEmpty(string)) {
                append(' ').append(separator).append(' ').append(string)
              }
            }
          }
        } else {
          diskFileDesc.text = ""
        }
      } else {
        diskFileDesc.text = ""
      }


      when (media) {
        FileType.LINK -> {
          diskFilePlaceDesc.text = "web"
        }

        else -> {
          val fileExt = data.filename
          if (fileExt.isEmpty()) {
            diskFilePlaceDesc.text = ""
          } else {
            // Text after the last dot, lowercased: "Report.PDF" gives "pdf", "archive.tar.gz"
            // gives "gz", and a name with no dot gives "".
            diskFilePlaceDesc.text = let {
              val dotIndex = fileExt.lastIndexOf('.')
              val result = if (dotIndex == -1) "" else fileExt.substring(dotIndex + 1)
                .lowercase(Locale.getDefault())
              result
            }
          }
        }
      }

      diskFilePlaceThumb.setImageResource(
        AndroidUtilities.getThumbForNameOrMime(data.filename, "", false)
      )
      // Resets the placeholder for a recycled row, since the draw callback may have faded it on
      // the last bind.
      diskFilePlaceThumb.isVisible = true
      diskFilePlaceDesc.isVisible = true
      diskFilePlaceThumb.alpha = 1f
      diskFilePlaceDesc.alpha = 1f
      // Clearing cancels the previous item's request to this view so a late result cannot land on
      // the new row; the old bitmap is dropped too.
      Glide.with(diskFileThumb).clear(diskFileThumb)
      diskFileThumb.setImageBitmap(null)
      data.imgUrl?.url?.let { path ->
        Glide
          .with(diskFileThumb)
          .asBitmap()
          .load(path)
          .into(object : CustomViewTarget<BackupImageView, Bitmap>(diskFileThumb) {
            // On failure the placeholder simply stays visible.
            override fun onLoadFailed(errorDrawable: Drawable?) {

            }

            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
              binding.diskFileThumb.setImageBitmap(resource)
            }

            override fun onResourceCleared(placeholder: Drawable?) {

            }
          })
      }

      // Assumes mDomainContext implements FileActionCallback; otherwise the cast throws.
      diskFileSelect.isVisible = (mDomainContext as DiskPagerFragment.FileActionCallback).isSelectable(data)
      itemView.setOnClickListener {
        (mDomainContext as DiskPagerFragment.FileActionCallback).onFileClick(data)
      }

      itemView.setOnLongClickListener {
        (mDomainContext as DiskPagerFragment.FileActionCallback).onFileAction(data)
        // Returning true consumes the long press, so no click follows it.
        true
      }
    }
  }

  override fun onBindData(data: Any?) {
    bindFile(data as FileInfo)
  }

  /**
   * Returns null when the message, media, photo or matching size is missing, and also on a
   * NullPointerException while looking up the size.
   */
  private fun getPhotoSizeBytes(itemData: TLRPC.Message?): Long? {
    return try {
      val photoSize = itemData?.media?.photo?.let { photo ->
        FileLoader.getClosestPhotoSizeWithSize(
          photo.sizes,
          AndroidUtilities.getPhotoSize()
        )
      }
      photoSize?.size?.toLong()
    } catch (error: NullPointerException) {
      null
    }
  }

  /**
   * Adds the delegate to the global NotificationCenter on attach and removes it on detach, so the
   * observer is only registered while the row is on screen.
   */
  class AttachListener(private val delegate: NotificationCenter.NotificationCenterDelegate) :
    View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
      NotificationCenter.getGlobalInstance().addObserver(delegate, NotificationCenter.emojiLoaded)
    }

    override fun onViewDetachedFromWindow(v: View) {
      NotificationCenter.getGlobalInstance().removeObserver(delegate, NotificationCenter.emojiLoaded)
    }
  }
}
