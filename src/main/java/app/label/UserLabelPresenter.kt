/*
 * Manages one user's label and in-group ban for a screen: each public call launches its network
 * work on Dispatchers.IO inside the callback's viewScope, then switches to
 * IssueManager.options.main to save results and flip the callback's label or ban toggle. Adding a
 * label first confirms the user with a Telegram full-user request, whose reply chains into the
 * label-service add call. currentUnit is the only shared state: add and fetch write it, and
 * removal reads its bundle type and name. If viewScope is null, every call silently does nothing.
 */
package app.label

import android.widget.Toast
import app.dialog.sync.IssueManager
import app.error.await
import app.error.getOrNull
import app.repository.BaseRepository
import com.lanmerex.config.UserConfig
import com.lanmerex.label_manage.AddUserLabelRequest
import com.lanmerex.label_manage.BannedInfo
import com.lanmerex.label_manage.BannedUnitInfo
import com.lanmerex.label_manage.CloseBanUserRequest
import com.lanmerex.label_manage.GetUserLabelInfoRequest
import com.lanmerex.label_manage.GetUserLabelInfoResponse
import com.lanmerex.label_manage.SetBanUserRequest
import com.lanmerex.label_manage.Unit
import com.lanmerex.label_manage.UnitRemoveRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.telegram.messenger.NotificationCenter
import org.telegram.messenger.R
import org.telegram.messenger.UserObject
import org.telegram.tgnet.TLObject
import org.telegram.tgnet.TLRPC

class UserLabelPresenter(private val labelManagerView: LabelToggleCallback) : BaseRepository() {

    private val labelApi: LabelApi = getService(LabelApi::class.java)
    /**
     * Holds the last unit returned by add or fetch. It is only overwritten with non-null values
     * and never cleared, even after removal.
     */
    var currentUnit: Unit? = null
        private set

    // 先拉取完整用户信息，成功后再添加标签，否则提示无法添加
    fun fetchFullUser(user: TLRPC.User) {
        val baseFragment = labelManagerView.baseFragment
        val req = TLRPC.TL_users_getFullUser().apply {
            id = baseFragment.messagesController.getInputUser(user)
        }
        labelManagerView.viewScope?.launch(Dispatchers.IO) {
            // The reply arrives in the connectionsManager callback, and onFullUserResponse
            // launches its own coroutine from there rather than continuing this one.
            val requestId = baseFragment.connectionsManager.sendRequest(req) { response, error ->
                onFullUserResponse(user, response, error)
            }
            // Ties the request to the fragment's classGuid.
            baseFragment.connectionsManager.bindRequestToGuid(requestId, baseFragment.classGuid)
        }
    }

    private fun onFullUserResponse(user: TLRPC.User, response: TLObject?, error: TLRPC.TL_error?) {
        // Any response that is not a TL_users_userFull, or that has a null full_user, counts as
        // failure just like an error.
        val fullUser = (response as? TLRPC.TL_users_userFull)?.full_user
        if (error == null && fullUser != null) {
            addUserLabel(user)
        } else {
            showCantAddToast()
        }
    }

    private fun addUserLabel(user: TLRPC.User) {
        labelManagerView.viewScope?.launch(Dispatchers.IO) {
            // The unit carries the access hash, a 0 in the second slot, the user id, the display
            // name and the USER peer type, with two null fields.
            val unit = Unit(
                user.access_hash, 0, user.id,
                UserObject.getUserName(user), PeerType.USER.value, null, null
            )
            val unitAddRequest = AddUserLabelRequest(PeerType.USER.value, unit)

            // getOrNull turns a failed call into a null result, which the code below treats as "no
            // unit".
            val result = labelApi.addUnitLabel(unitAddRequest).await().getOrNull()
            withContext(IssueManager.options.main) {
                result?.unit?.also {
                    currentUnit = it
                }
                // The update notification is posted whether or not the add returned a unit.
                NotificationCenter.getInstance(org.telegram.messenger.UserConfig.selectedAccount)
                    .postNotificationName(NotificationCenter.userLabelUpdated)
                // The toggle is on only if the reply held a unit; otherwise the label name is
                // empty.
                labelManagerView.changeLabelToggle(result?.unit != null, result?.unit?.bundleName ?: "")
            }
        }
    }

    // 拉取用户的标签和屏蔽状态
    fun fetchUserLabelInfo(userId: Long) {
        labelManagerView.viewScope?.launch(Dispatchers.IO) {
            val req = GetUserLabelInfoRequest(userId)
            val getResult = labelApi.getUnitLabelInfo(req).await().getOrNull()
            withContext(IssueManager.options.main) {
                applyGetUserLabelInfoResult(getResult, userId)
            }
        }
    }

    private fun applyGetUserLabelInfoResult(result: GetUserLabelInfoResponse?, userId: Long) {
        // The remark is handed over even when the result is null.
        UserConfig.getInstance(org.telegram.messenger.UserConfig.selectedAccount).addRemark(result?.remarkInfo)
        val unit = result?.bundleUnitInfo
        // currentUnit is set even when isValidUnit fails. For example, a unit with bundleId 0 is
        // stored, but the toggle is shown off.
        val hasLabel = unit != null && isValidUnit(unit)
        val labelName = result?.bundleUnitInfo?.bundleName ?: ""
        unit?.let {
            this.currentUnit = it
        }
        labelManagerView.changeLabelToggle(hasLabel, labelName)
        applyBanState(result?.bannedInfo, userId)
    }

    private fun applyBanState(bannedList: List<BannedInfo>?, userId: Long) {
        // Uses only the first entry whose banType is IN_GROUP. A null list or no such entry gives
        // an empty list.
        val inGroupList = bannedList
            ?.firstOrNull { it.banType == LabelScope.IN_GROUP.value }
            ?.bannedUnitList
            .orEmpty()
        // For userId 42 and units with ids [7, 42], this gives true. For userId 0, the match fails
        // hasBanUnit and gives false.
        val banned = if (inGroupList.isNotEmpty()) {
            hasBanUnit(inGroupList.firstOrNull { it.id == userId })
        } else {
            false
        }
        labelManagerView.changeBanUserToggle(banned)
    }

    private fun hasBanUnit(bannedInfo: BannedUnitInfo?): Boolean {
        return bannedInfo != null && bannedInfo.id != 0L
    }

    /**
     * A unit counts as a label only if its id and bundleId are non-zero and its bundleName is
     * non-empty.
     */
    private fun isValidUnit(u: Unit): Boolean =
        u.id != 0L && u.bundleId != 0 && !u.bundleName.isNullOrEmpty()

    private fun showCantAddToast() {
        // Runs on the main context because the full-user callback thread is not known to be the
        // main one.
        labelManagerView.viewScope?.launch(IssueManager.options.main) {
            Toast.makeText(labelManagerView.baseFragment.context, R.string.user_cant_add, Toast.LENGTH_SHORT).show()
        }
    }

    private fun saveBanInfo(bannedInfoSt: UserConfig.BannedInfoSt?) {
        UserConfig.getInstance(org.telegram.messenger.UserConfig.selectedAccount).setBannedInfo2(bannedInfoSt)
    }

    fun closeBanUser(userId: Long) {
        labelManagerView.viewScope?.launch(Dispatchers.IO) {
            val closeBanUserRequest = CloseBanUserRequest(LabelScope.IN_GROUP.value, userId)
            // The same response is both saved and used to drive the toggle. A failed call yields
            // null, which saves null and turns the toggle off.
            val response = labelApi.unsetBanUnit(closeBanUserRequest).await().getOrNull()
            withContext(IssueManager.options.main) {
                saveBanInfo(response)
                applyBanState(response?.bannedList, userId)
            }
        }
    }

    fun removeUserLabel(userId: Long) {
        labelManagerView.viewScope?.launch(Dispatchers.IO) {
            // Falls back to the USER peer type when no unit has been fetched or added yet.
            val bundleRequest = UnitRemoveRequest(currentUnit?.bundleType ?: PeerType.USER.value, listOf(userId))
            val commonResponse = labelApi.removeUnits(bundleRequest).await().getOrNull()
            withContext(IssueManager.options.main) {
                // On failure nothing changes. On success the toggle goes off but keeps the stale
                // name from currentUnit.
                if (commonResponse != null && commonResponse.success) {
                    NotificationCenter.getInstance(org.telegram.messenger.UserConfig.selectedAccount)
                        .postNotificationName(NotificationCenter.userLabelUpdated)
                    labelManagerView.changeLabelToggle(false, currentUnit?.bundleName ?: "")
                }
            }
        }
    }

    fun setBanUser(user: TLRPC.User) {
        labelManagerView.viewScope?.launch(Dispatchers.IO) {
            // The ban is always filed under the IN_GROUP scope, both in the request and in the
            // unit itself.
            val bundleRequest = SetBanUserRequest(
                LabelScope.IN_GROUP.value, BannedUnitInfo(
                    user.id, user.access_hash, UserObject.getUserName(user), PeerType.USER.value, LabelScope.IN_GROUP.value
                )
            )

            val response = labelApi.setBanUnit(bundleRequest).await().getOrNull()
            withContext(IssueManager.options.main) {
                saveBanInfo(response)
                applyBanState(response?.bannedList, user.id)
            }
        }
    }
}
