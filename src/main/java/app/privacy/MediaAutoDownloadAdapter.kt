/*
 * Fills a fixed 15-row list that shows auto-download settings for mobile data, Wi-Fi and roaming.
 * Row positions are constant offsets from zero. getItemViewType maps each position to one of four
 * cell kinds, onCreateViewHolder builds that cell, and onBindViewHolder fills it. Toggle rows read
 * the matching DownloadController preset and sum up which chat kinds have the row's media bit set.
 * isEnabled leaves only those toggle rows selectable.
 */
package app.privacy

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanmerex.TmExApp.ui.security.MediaAutoDownloadActivity
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.DownloadController
import org.telegram.messenger.LocaleController
import org.telegram.messenger.R
import org.telegram.messenger.UserConfig
import org.telegram.ui.ActionBar.Theme
import org.telegram.ui.Cells.HeaderCell
import org.telegram.ui.Cells.NotificationsCheckCell
import org.telegram.ui.Cells.ShadowSectionCell
import org.telegram.ui.Cells.TextInfoPrivacyCell
import org.telegram.ui.Components.RecyclerListView

class MediaAutoDownloadAdapter(private val fragment: MediaAutoDownloadActivity)
    : RecyclerListView.SelectionAdapter() {

    /**
     * The layout is 0-4 mobile, 5-9 Wi-Fi, 10-13 roaming and 14 the audio info row. Moving a row
     * means updating getItemViewType, isEnabled and the range checks in onBindViewHolder together.
     */
    private val mobileHeaderPos: Int = 0
    private val mobilePhotosPos: Int = mobileHeaderPos + 1
    private val mobileVideosPos: Int = mobileHeaderPos + 2
    private val mobileFilesPos: Int = mobileHeaderPos + 3
    private val mobileShadowPos: Int = mobileHeaderPos + 4

    private val wifiHeaderPos: Int = mobileHeaderPos + 5
    private val wifiPhotosPos: Int = mobileHeaderPos + 6
    private val wifiVideosPos: Int = mobileHeaderPos + 7
    private val wifiFilesPos: Int = mobileHeaderPos + 8
    private val wifiShadowPos: Int = mobileHeaderPos + 9

    /**
     * The roaming section has no shadow row, so the audio info row follows roamingFilesPos
     * directly.
     */
    private val roamingHeaderPos: Int = mobileHeaderPos + 10
    private val roamingPhotosPos: Int = mobileHeaderPos + 11
    private val roamingVideosPos: Int = mobileHeaderPos + 12
    private val roamingFilesPos: Int = mobileHeaderPos + 13
    private val audioInfoPos: Int = mobileHeaderPos + 14

    /**
     * Must stay one past audioInfoPos, giving positions 0 through 14.
     */
    private val itemCount = mobileHeaderPos + 15

    override fun getItemCount(): Int = itemCount

    /**
     * getItemViewType returns only 0 to 3, so the else branch is a fallback for any other value.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = when (viewType) {
            // Headers and toggle rows get the white window background; shadow and info cells keep
            // their own.
            0 -> HeaderCell(fragment.context, Theme.key_windowBackgroundWhiteBlueHeader, 21, 15, true).apply {
                setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite))
            }
            1 -> ShadowSectionCell(fragment.context)
            2 -> TextInfoPrivacyCell(fragment.context)
            3 -> NotificationsCheckCell(fragment.context).apply {
                setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite))
            }
            else -> ShadowSectionCell(fragment.context)
        }
        return RecyclerListView.Holder(view)
    }

    /**
     * Binds by view type, and shadow rows (type 1) need no data. Toggle rows read the current
     * preset for UserConfig.selectedAccount on every bind, so a change shows only after the row is
     * bound again.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            0 -> {
                val cell = holder.itemView as HeaderCell
                when (position) {
                    mobileHeaderPos -> cell.setText(LocaleController.getString("AutoDownloadOnMobileData", R.string.AutoDownloadOnMobileData))
                    wifiHeaderPos -> cell.setText(LocaleController.getString("AutoDownloadOnWiFiData", R.string.AutoDownloadOnWiFiData))
                    roamingHeaderPos -> cell.setText(LocaleController.getString("AutoDownloadOnRoamingData", R.string.AutoDownloadOnRoamingData))
                }
            }
            2 -> {
                val cell = holder.itemView as TextInfoPrivacyCell
                if (position == audioInfoPos) {
                    cell.setText(LocaleController.getString("AutoDownloadAudioInfo", R.string.AutoDownloadAudioInfo))
                    cell.setBackgroundDrawable(Theme.getThemedDrawableByKey(fragment.context, R.drawable.greydivider, Theme.key_windowBackgroundGrayShadow))
                    cell.setFixedSize(0)
                    cell.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                }
            }
            3 -> {
                val cell = holder.itemView as NotificationsCheckCell
                var title: String
                var checked: Boolean
                var type: Int

                // type is the auto-download mask bit: 1 photo, 4 video, 8 document
                when (position) {
                    mobilePhotosPos, wifiPhotosPos, roamingPhotosPos -> {
                        title = LocaleController.getString("AutoDownloadPhotos", R.string.AutoDownloadPhotos)
                        type = 1
                    }
                    mobileVideosPos, wifiVideosPos, roamingVideosPos -> {
                        title = LocaleController.getString("AutoDownloadVideos", R.string.AutoDownloadVideos)
                        type = 4
                    }
                    else -> {
                        // Reached for mobileFilesPos, wifiFilesPos and roamingFilesPos, the
                        // remaining toggle positions.
                        title = LocaleController.getString("AutoDownloadFiles", R.string.AutoDownloadFiles)
                        type = 8
                    }
                }

                // The range checks pick the section: 1-3 use the mobile preset, 6-8 the Wi-Fi
                // preset, and everything else (11-13) the roaming preset.
                val preset = when {
                    position in mobilePhotosPos..mobileFilesPos -> DownloadController.getInstance(UserConfig.selectedAccount).getCurrentMobilePreset()
                    position in wifiPhotosPos..wifiFilesPos -> DownloadController.getInstance(UserConfig.selectedAccount).getCurrentWiFiPreset()
                    else -> DownloadController.getInstance(UserConfig.selectedAccount).getCurrentRoamingPreset()
                }

                // Fetched for every toggle row but shown only in video and file text; photo text
                // never includes a size.
                val size = preset.sizes[DownloadController.typeToIndex(type)]
                var builder = StringBuilder()
                var maxCount = 0

                // Each mask entry holds the media bits for one chat kind, and maxCount counts the
                // entries that have this row's bit set. Example: mask [5, 1, 0, 0] on a video row
                // (type 4) matches only index 0, since 5 and 4 = 4, giving "Contacts" and maxCount
                // 1. On a photo row (type 1) it matches indexes 0 and 1, giving two labels and
                // maxCount 2.
                for (index in preset.mask.indices) {
                    if (preset.mask[index] and type != 0) {
                        if (builder.isNotEmpty()) builder.append(", ")
                        when (index) {
                            0 -> builder.append(LocaleController.getString("AutoDownloadContacts", R.string.AutoDownloadContacts))
                            1 -> builder.append(LocaleController.getString("AutoDownloadPm", R.string.AutoDownloadPm))
                            2 -> builder.append(LocaleController.getString("AutoDownloadGroups", R.string.AutoDownloadGroups))
                            3 -> builder.append(LocaleController.getString("AutoDownloadChannels", R.string.AutoDownloadChannels))
                        }
                        maxCount++
                    }
                }

                // Three cases: with no match, the off text goes into the empty builder. With one
                // to three matches, the joined labels are wrapped in a format string, plus the
                // size for videos and files. With all four, the label list is thrown away for the
                // all-chats text.
                if (maxCount == 0) {
                    builder.append(LocaleController.getString("AutoDownloadOff", R.string.AutoDownloadOff))
                } else if (maxCount != 4) {
                    if (position == mobilePhotosPos || position == wifiPhotosPos || position == roamingPhotosPos) {
                        builder = StringBuilder(LocaleController.formatString("AutoDownloadOnFor", R.string.AutoDownloadOnFor, builder.toString()))
                    } else {
                        builder = StringBuilder(LocaleController.formatString("AutoDownloadOnUpToFor", R.string.AutoDownloadOnUpToFor, AndroidUtilities.formatFileSize(size.toLong()), builder.toString()))
                    }
                } else {
                    builder.setLength(0)
                    if (position != mobilePhotosPos && position != wifiPhotosPos && position != roamingPhotosPos) {
                        builder.append(LocaleController.formatString("AutoDownloadUpToOnAllChats", R.string.AutoDownloadUpToOnAllChats, AndroidUtilities.formatFileSize(size.toLong())))
                    } else {
                        builder.append(LocaleController.getString("AutoDownloadOnAllChats", R.string.AutoDownloadOnAllChats))
                    }
                }

                // The switch shows as on whenever at least one chat kind has the bit set.
                checked = maxCount != 0
                cell.setTextAndValueAndCheck(title, builder, checked, 0, true, false)
            }
        }
    }

    // view types: 0 header, 1 shadow, 2 info text, 3 toggle row
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            mobileHeaderPos, wifiHeaderPos, roamingHeaderPos -> 0
            mobileShadowPos, wifiShadowPos -> 1
            audioInfoPos -> 2
            else -> 3
        }
    }

    /**
     * adapterPosition is RecyclerView.NO_POSITION (-1) for a holder that is not bound to a
     * position. That value matches none of the fixed positions, so it yields true.
     */
    override fun isEnabled(holder: RecyclerView.ViewHolder): Boolean {
        val pos = holder.adapterPosition
        return pos != mobileHeaderPos && pos != wifiHeaderPos && pos != roamingHeaderPos
            && pos != mobileShadowPos && pos != wifiShadowPos && pos != audioInfoPos
    }
}
