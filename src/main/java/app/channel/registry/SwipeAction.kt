/*
 * Maps a swipe action code to its icon and localized title, where the codes are powers of two from
 * 2 to 512. For codes 2, 4, 8 and 32, the active flag chooses between the two opposite states of
 * one toggle, such as read or unread. Code 128 uses it only for the title, and codes 16, 64, 256
 * and 512 ignore it.
 */
package app.channel.registry

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.chatlist.base.KeyData
import org.telegram.messenger.LocaleController
import org.telegram.messenger.R

class SwipeAction constructor(value: Int) : KeyData(value) {

    /**
     * Chooses which state of a toggle is shown by getIcon and getTitle; it starts false, so a new
     * toggle shows its second state.
     */
    var active = false

    companion object SwipeActionHelper {
        /**
         * Unknown codes give null, and so can getDrawable itself when the resource cannot be
         * loaded.
         */
        fun getIcon(context: Context, data: SwipeAction): Drawable?{
            return when(data.value){
                2 -> ContextCompat.getDrawable(context, if (data.active) R.drawable.ic_lanmerex_read else R.drawable.ic_lanmerex_unread)
                4 -> ContextCompat.getDrawable(context, if (data.active) R.drawable.ic_lanmerex_pin else R.drawable.ic_lanmerex_unpin)
                8 -> ContextCompat.getDrawable(context, if (data.active) R.drawable.ic_lanmerex_mute else R.drawable.ic_lanmerex_unmute)
                32 -> ContextCompat.getDrawable(context, if (data.active) R.drawable.ic_lanmerex_archive else R.drawable.ic_lanmerex_unarchive)
                16 -> ContextCompat.getDrawable(context, R.drawable.ic_lanmerex_add_folder)
                64 -> ContextCompat.getDrawable(context, R.drawable.ic_lanmerex_remove_folder)
                128 -> ContextCompat.getDrawable(context, R.drawable.ic_lanmerex_clear)
                256 -> ContextCompat.getDrawable(context, R.drawable.ic_lanmerex_delete)
                512 -> ContextCompat.getDrawable(context, R.drawable.ic_lanmerex_block)
                else -> null
            }
        }

        /**
         * Gives an empty string for unknown values. 128 uses LanmerexClear when active and
         * LanmerexClear2 otherwise.
         */
        fun getTitle(data: SwipeAction): String{
            return when(data.value){
                // The key and the resource id are both picked by the same flag, so the pair always
                // names the same state.
                2 -> LocaleController.getString( if (data.active) "LanmerexRead" else "LanmerexUnread", if (data.active) R.string.LanmerexRead else R.string.LanmerexUnread )
                4 -> LocaleController.getString( if (data.active) "LanmerexPin" else "LanmerexUnPin", if (data.active) R.string.LanmerexPin else R.string.LanmerexUnPin )
                8 -> LocaleController.getString( if (data.active) "LanmerexMute" else "LanmerexUnmute", if (data.active) R.string.LanmerexMute else R.string.LanmerexUnmute )
                32 -> LocaleController.getString( if (data.active) "LanmerexArchive" else "LanmerexUnarchive", if (data.active) R.string.LanmerexArchive else R.string.LanmerexUnarchive )
                16 -> LocaleController.getString("LanmerexFolder", R.string.LanmerexFolder)
                64 -> LocaleController.getString("LanmerexUnfolder", R.string.LanmerexUnfolder)
                // For this code the flag changes only the title; the icon stays the same in both
                // states.
                128 -> LocaleController.getString( if (data.active) "LanmerexClear" else "TurritClear2", if (data.active) R.string.LanmerexClear else R.string.LanmerexClear2 )
                256 -> LocaleController.getString("LanmerexDelete", R.string.LanmerexDelete)
                512 -> LocaleController.getString("LanmerexBlock", R.string.LanmerexBlock)
                else -> ""
            }
        }
    }

}
