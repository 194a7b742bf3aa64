/*
 * Shows the folder sheet for one chat and applies the choice made in it. When the delegate reports
 * checked true, the chats go onto the folder's never-show list. When it reports false, the chats
 * go onto the always-show list after a size limit check. A null folder opens the folder creation
 * screen instead. Each change to an existing folder is saved with
 * FilterCreateActivity.saveFilterToServer and reported through the activity's undo view.
 */
package app.filters

import app.flow.ChannelFlowManager
import org.telegram.ui.ChatActivity
import org.telegram.ui.Components.FiltersListBottomSheet
import org.telegram.ui.Components.Premium.LimitReachedBottomSheet
import org.telegram.ui.FilterCreateActivity

/**
 * 显示文件夹选择底部菜单，把会话加入所选文件夹或从中移出；未选已有文件夹时打开新建文件夹页面。
 */
object ChatFilterActions {
    fun showFilterSheet(chatActivity: ChatActivity, dialogId: Long) {
        val dialogsToUpdate = ArrayList<Long>()
        dialogsToUpdate.add(dialogId)

        // The sheet and every later step use the result of ChannelFlowManager.filterNonFlowDialogs
        // on the one-element list rather than dialogId directly, and that result is recomputed at
        // each use.
        val filterSheet = FiltersListBottomSheet(chatActivity, ChannelFlowManager.filterNonFlowDialogs(dialogsToUpdate))
        filterSheet.setDelegate { filter, checked ->
            val dialogsCount = FiltersListBottomSheet.getDialogsCount(
                chatActivity,
                filter,
                ChannelFlowManager.filterNonFlowDialogs(dialogsToUpdate),
                true, false
            )

            if (!checked) {
                // The limit check runs only when adding, and with a null filter the current size
                // counts as 0. Because && binds tighter than ||, the add is refused when the total
                // exceeds the default limit for a non-premium user, or the premium limit for
                // anyone. For example, 99 chats already listed plus 1 to add gives 100, refused
                // only if 100 is above the limit that applies.
                val newSize = (filter?.alwaysShow?.size ?: 0) + dialogsCount.size
                if (newSize > chatActivity.messagesController.dialogFiltersChatsLimitDefault && !chatActivity.userConfig.isPremium
                    || newSize > chatActivity.messagesController.dialogFiltersChatsLimitPremium) {
                    chatActivity.showDialog(
                        LimitReachedBottomSheet(chatActivity, chatActivity.context, 4, chatActivity.currentAccount, null)
                    )
                    return@setDelegate
                }
            }

            if (filter != null) {
                if (checked) {
                    for (a in 0 until ChannelFlowManager.filterNonFlowDialogs(dialogsToUpdate).size) {
                        filter.neverShow.add(ChannelFlowManager.filterNonFlowDialogs(dialogsToUpdate)[a])
                        filter.alwaysShow.remove(ChannelFlowManager.filterNonFlowDialogs(dialogsToUpdate)[a])
                    }
                    FilterCreateActivity.saveFilterToServer(
                        filter, filter.flags, filter.name, filter.entities,
                        filter.title_noanimate, filter.color, filter.alwaysShow,
                        filter.neverShow, filter.pinnedDialogs, false, false, true, true, false, chatActivity, null
                    )
                    // A single chat passes its id to the undo view; otherwise 0L is passed
                    // together with the count.
                    val did = if (ChannelFlowManager.filterNonFlowDialogs(dialogsToUpdate).size == 1) ChannelFlowManager.filterNonFlowDialogs(dialogsToUpdate)[0] else 0L
                    chatActivity.undoView?.showWithAction(
                        did, 21,
                        ChannelFlowManager.filterNonFlowDialogs(dialogsToUpdate).size, filter, null, null
                    )
                } else {
                    // With no chats to add, nothing is saved, yet the undo view below is still
                    // shown with a count of 0.
                    if (!dialogsCount.isEmpty()) {
                        for (a in dialogsCount.indices) {
                            filter.neverShow.remove(dialogsCount[a])
                        }
                        filter.alwaysShow.addAll(dialogsCount)
                        FilterCreateActivity.saveFilterToServer(
                            filter, filter.flags, filter.name, filter.entities,
                            filter.title_noanimate, filter.color, filter.alwaysShow,
                            filter.neverShow, filter.pinnedDialogs, false, false, true, true, false, chatActivity, null
                        )
                    }
                    val did = if (dialogsCount.size == 1) dialogsCount[0] else 0L
                    chatActivity.undoView?.showWithAction(
                        did, 20, dialogsCount.size, filter, null, null
                    )
                }
            } else {
                // 未选择已有文件夹：打开新建文件夹页面
                chatActivity.presentFragment(FilterCreateActivity(null, dialogsCount))
            }
        }
        chatActivity.showDialog(filterSheet)
    }
}
