/*
 * Prepares five preset dialog filters, one per chat-type flag, with ids starting at the first free
 * filter id of the current account. Each filter is named from the localized string for its single
 * chat type. The list is built once, on first access of preFilters. Building it also sets
 * indexStart as a side effect, so indexStart holds 2 until then. clearStatus deletes this
 * account's add-status entry from the filter record preferences.
 */
package app.filter

import com.google.android.exoplayer2.util.Log
import app.core2.StorageProvider
import app.webauth.AccountState
import app.dispatch.DispatcherProvider
import app.coroutines.ScopeFactory
import org.telegram.messenger.LocaleController
import org.telegram.messenger.MessagesController
import org.telegram.messenger.R

object FilterManager {

    /**
     * List order fixes the ids: contacts gets indexStart, groups +1, bots +2, channels +3 and
     * non-contacts +4.
     */
    private val presetFlags = arrayListOf(
        MessagesController.DIALOG_FILTER_FLAG_CONTACTS,
        MessagesController.DIALOG_FILTER_FLAG_GROUPS,
        MessagesController.DIALOG_FILTER_FLAG_BOTS,
        MessagesController.DIALOG_FILTER_FLAG_CHANNELS,
        MessagesController.DIALOG_FILTER_FLAG_NON_CONTACTS
    )

    private val scope = ScopeFactory.createScope(DispatcherProvider.dispatcher())

    private val preFilters = lazy { buildPreFilters() }
    private var indexStart = 2

    // Only a filter with exactly one chat type gets a name; names longer than 12 characters are dropped.
    private fun getFilterName(flags: Int): String {
        // Bits outside the chat-type mask are cleared first, so extra flags cannot stop a single
        // type from being named.
        var flagsImpl = flags and MessagesController.DIALOG_FILTER_FLAG_ALL_CHATS
        // The first set type wins the branch, and any other type bit left after clearing it gives
        // "". For example, contacts plus groups enters this branch, keeps the groups bit and
        // returns "".
        val name: String = if (flagsImpl and MessagesController.DIALOG_FILTER_FLAG_CONTACTS != 0) {
            flagsImpl = flagsImpl and MessagesController.DIALOG_FILTER_FLAG_CONTACTS.inv()

            if (flagsImpl == 0) {
                LocaleController.getString("FilterContacts", R.string.FilterContacts)
            } else {
                ""
            }
        } else if (flagsImpl and MessagesController.DIALOG_FILTER_FLAG_NON_CONTACTS != 0) {
            flagsImpl = flagsImpl and MessagesController.DIALOG_FILTER_FLAG_NON_CONTACTS.inv()

            if (flagsImpl == 0) {
                LocaleController.getString("FilterNonContacts", R.string.FilterNonContacts)
            } else {
                ""
            }
        } else if (flagsImpl and MessagesController.DIALOG_FILTER_FLAG_GROUPS != 0) {
            flagsImpl = flagsImpl and MessagesController.DIALOG_FILTER_FLAG_GROUPS.inv()

            if (flagsImpl == 0) {
                LocaleController.getString("FilterGroups", R.string.FilterGroups)
            } else {
                ""
            }
        } else if (flagsImpl and MessagesController.DIALOG_FILTER_FLAG_BOTS != 0) {
            flagsImpl = flagsImpl and MessagesController.DIALOG_FILTER_FLAG_BOTS.inv()

            if (flagsImpl == 0) {
                LocaleController.getString("FilterBots", R.string.FilterBots)
            } else {
                ""
            }
        } else if (flagsImpl and MessagesController.DIALOG_FILTER_FLAG_CHANNELS != 0) {
            flagsImpl = flagsImpl and MessagesController.DIALOG_FILTER_FLAG_CHANNELS.inv()

            if (flagsImpl == 0) {
                LocaleController.getString("FilterChannels", R.string.FilterChannels)
            } else {
                ""
            }
        } else {
            ""
        }

        // A localized name of 13 or more characters becomes an empty name rather than a shortened
        // one.
        return if (name.length > 12) {
            ""
        } else {
            name
        }
    }

    private fun buildPreFilters(): ArrayList<MessagesController.DialogFilter> {
        val filterWillAddedList = arrayListOf<MessagesController.DialogFilter>()
        // First filter id from 2 upwards that is not taken yet
        indexStart = try {
            var i = 2

            // Only the starting id is searched; if ids 2 and 3 exist, i ends at 4 and the presets
            // get ids 4 to 8.
            while (MessagesController.getInstance(AccountState.currentAccount()).dialogFiltersById[i] != null) {
                i++
            }
            i
        } catch (e: Throwable) {
            10
        }

        presetFlags.forEachIndexed { index, flag ->
            filterWillAddedList.add(createFilter(index + indexStart, flag))
        }

        Log.d("Nexus-FilterManager", "getNexusPreFilters filterWillAddedList lazy indexStart is :$indexStart")
        return filterWillAddedList
    }

    /**
     * The account number is part of the key, so each account keeps its own status entry.
     */
    private fun getStatusKey(): String {
        return "FilterAddStatus-${AccountState.currentAccount()}"
    }

    private fun createFilter(id: Int, flags: Int): MessagesController.DialogFilter {
        val filter = MessagesController.DialogFilter()
        filter.id = id
        // Order equals id, so the presets keep the order of presetFlags.
        filter.order = filter.id
        filter.name = getFilterName(flags)
        filter.flags = flags

        return filter
    }

    fun clearStatus() {
        // Removes only the current account's key and leaves other accounts' entries in place.
        StorageProvider.getFilterRecordPrefs().edit().remove(getStatusKey()).apply()
    }
}
