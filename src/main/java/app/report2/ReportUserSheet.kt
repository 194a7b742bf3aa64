/*
 * Shows a bottom sheet that lists fixed reasons for reporting a user and sends the chosen reason
 * to the report service. fillItems fills the sheet's recycler view with a header and one row per
 * option, and each row carries its ReportOption. A tap goes from onItemClicked to onOptionClicked,
 * which marks the sheet as submitted, starts submitReport and closes the sheet at once.
 * submitReport checks the input and builds the request in buildRequest, then calls the service on
 * a background coroutine, so the sheet never waits for or shows the result.
 */
package app.report2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.dialog.sync.IssueManager
import app.report.ReportApi
import app.ui.feed.Dimens
import com.lanmerex.api.contract.report.ReportInfo
import com.lanmerex.api.contract.report.ReportUserRequest
import com.lanmerex.api.contract.report.ReportedUserInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.telegram.messenger.FileLog
import org.telegram.messenger.LocaleController
import org.telegram.messenger.R
import org.telegram.messenger.UserObject
import org.telegram.tgnet.TLRPC
import org.telegram.ui.ActionBar.BottomSheet
import org.telegram.ui.ActionBar.Theme
import org.telegram.ui.Cells.HeaderCell
import org.telegram.ui.Components.UItem
import org.telegram.ui.Components.UniversalAdapter
import org.telegram.ui.Components.UniversalRecyclerView

class ReportUserSheet(
    context: Context,
    currentAccount: Int,
    private val provider: Theme.ResourcesProvider?,
    private val targetUser: TLRPC.User,
) : BottomSheet(context, true, provider) {

    /**
     * Each row's id is also the reportType sent to the server. buildRequest accepts only 0..6, so
     * every id listed here must fall in that range; an id outside it makes a click close the sheet
     * without sending anything.
     */
    private val reportOptions = listOf(
        ReportOption(id = 0, contentResId = R.string.NumberUnknown),
        ReportOption(id = 1, contentResId = R.string.ReportChatSpam),
        ReportOption(id = 2, contentResId = R.string.ReportChatFakeAccount),
        ReportOption(id = 3, contentResId = R.string.ReportChatViolence),
        ReportOption(id = 4, contentResId = R.string.ReportChatPornography),
        ReportOption(id = 5, contentResId = R.string.ReportChatChild),
        ReportOption(id = 6, contentResId = R.string.RiskAccountReportReasonCopyright),
    )

    private val reportService: ReportApi = IssueManager.localizer.getReportUserApi()
    /**
     * With SupervisorJob, one failed report coroutine does not cancel others launched from this
     * scope; the network work runs on the IO dispatcher.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Set by the first click on an option row and never reset, so a second tap before the sheet
     * closes cannot send a second report.
     */
    private var submitted = false

    init {
        setTitle(LocaleController.getString(R.string.RiskAccountReportTitle), true)
        setCustomView(buildContentView(context, currentAccount))
    }

    private fun buildContentView(context: Context, currentAccount: Int): View {
        val container = MaxWidthFrameLayout(context)

        // fillItems and onItemClicked are passed to the view as method references, so the rows and
        // the tap handling live in this class.
        container.addView(
            UniversalRecyclerView(
                context,
                currentAccount,
                0,
                true,
                ::fillItems,
                ::onItemClicked,
                null,
                provider,
            ),
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT),
        )

        return container
    }

    private fun fillItems(
        items: ArrayList<UItem>,
        adapter: UniversalAdapter?,
    ) {
        val header = HeaderCell(context, Theme.key_windowBackgroundWhiteBlueHeader, 21, 0, 0, false, provider).apply {
            setText(LocaleController.getString(R.string.RiskAccountReportDescription))
            setBackgroundColor(Theme.getColor(Theme.key_dialogBackground, provider))
        }
        // The header goes in first and carries no ReportOption, so onOptionClicked ignores taps on
        // it.
        items.add(UItem.asCustom(header))

        reportOptions.forEach { option ->
            items.add(
                UItem(30, false).apply {
                    id = option.id
                    text = LocaleController.getString(option.contentResId)
                    iconResId = R.drawable.msg_arrowright
                    // Storing the option on the row lets onOptionClicked get back the id and the
                    // text label from the tapped item.
                    `object` = option
                },
            )
        }

        // The list always holds at least the header, so last() exists; here it is the final option
        // row, and hiding its divider leaves no line under the list.
        items.last().hideDivider = true
    }

    private fun onItemClicked(
        item: UItem,
        view: View?,
        position: Int?,
        x: Float?,
        y: Float?,
    ) {
        // The position and touch coordinates are unused; only the tapped item decides what
        // happens.
        onOptionClicked(item)
    }

    private fun onOptionClicked(item: UItem) {
        if (submitted) {
            return
        }

        // A row without a ReportOption, such as the header, returns before submitted is set, so
        // the sheet stays open.
        val option = item.`object` as? ReportOption ?: return
        // The flag is set before the request is built, so if buildRequest rejects the input the
        // sheet still closes and later taps do nothing.
        submitted = true
        // The reason sent is the localized label, so its text depends on the device language while
        // the id stays fixed; for example, option 1 sends the ReportChatSpam string with
        // reportType 1.
        submitReport(LocaleController.getString(option.contentResId), option.id)
        dismiss()
    }

    private fun submitReport(reason: String, reportType: Int) {
        val request = buildRequest(reason, reportType) ?: return

        // The coroutine runs on its own while the sheet is dismissed right after this call.
        scope.launch {
            // runCatching turns any exception from the service call into a logged error rather
            // than letting it escape the coroutine.
            runCatching {
                val response = reportService.reportUser(request)
                if (!response.data.success) {
                    return@runCatching
                }
            }.onFailure { error ->
                FileLog.e(error)
            }
        }
    }

    private fun buildRequest(reason: String, reportType: Int): ReportUserRequest? {
        val displayName = UserObject.getUserName(targetUser).trim()
        // A user id of zero or below, or a name that is blank after trimming, yields no request,
        // so nothing is sent.
        if (targetUser.id <= 0 || displayName.isEmpty()) {
            return null
        }

        val normalizedReason = reason.trim()
        // Length is counted in Unicode code points, so an emoji stored as a surrogate pair counts
        // as 1 toward the 255 limit even though its String length is 2.
        if (normalizedReason.isEmpty() || reportType !in 0..6 || normalizedReason.codePointCount(0, normalizedReason.length) > 255) {
            return null
        }

        // The public username is trimmed and loses one leading "@"; if nothing is left it becomes
        // null, so " @reporter" becomes "reporter" and "@" becomes null.
        val username = UserObject.getPublicUsername(targetUser)
            ?.trim()
            ?.removePrefix("@")
            ?.takeIf { it.isNotEmpty() }

        // The trimmed display name goes into the username field and the cleaned public handle goes
        // into linkname.
        return ReportUserRequest(
            target = ReportedUserInfo(userId = targetUser.id, username = displayName, linkname = username),
            report = ReportInfo(reason = normalizedReason, reasonType = reportType),
        )
    }

    private data class ReportOption(
        val id: Int,
        val contentResId: Int,
    )

    private class MaxWidthFrameLayout(context: Context) : FrameLayout(context) {
        // Limits the measured height to 390dp.
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            val maxWidth = Dimens.dp(390)
            // Example: with an AT_MOST or EXACTLY height of 500dp the content is measured at
            // exactly 390dp, with 300dp at 300dp, and with UNSPECIFIED at 390dp; the width spec is
            // passed on unchanged.
            val availableWidth = MeasureSpec.getSize(heightMeasureSpec)
            val widthSpec = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                maxWidth
            } else {
                minOf(maxWidth, availableWidth)
            }
            super.onMeasure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(widthSpec, MeasureSpec.EXACTLY),
            )
        }
    }

    companion object

}
