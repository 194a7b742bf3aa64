/*
 * Manages a host screen's labels ("bundles") against a remote API: loading, creating, renaming,
 * reordering and moving units between them. loadLabels fills the working list and keeps a separate
 * copied snapshot, and hasListChanged diffs the two to decide whether a save sends anything or
 * just closes the screen. Network calls run on Dispatchers.IO, and host UI updates switch back to
 * Main. loadLabels should finish before edits are saved, because until then both lists are empty
 * and no change is seen.
 */
package app.label

import android.widget.Toast
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import app.error.await
import app.error.getOrNull
import app.repository.BaseRepository
import app.search.resources.ViewUtils
import com.lanmerex.label_manage.CreateLabelRequest
import com.lanmerex.label_manage.CreateLabelResponse
import com.lanmerex.label_manage.GetLabelDataRequest
import com.lanmerex.label_manage.GetLabelDataResponse
import com.lanmerex.label_manage.ModifyLabelDataRequest
import com.lanmerex.label_manage.ModifyLabelDataResponse
import com.lanmerex.label_manage.Unit
import com.lanmerex.label_manage.UnitUpdateRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.telegram.messenger.NotificationCenter
import org.telegram.messenger.UserConfig
import org.lanmerex.im.R

class LabelManagePresenter(
    private val labelManagerView: LabelHost,
) : BaseRepository() {

    private val api = getService(LabelApi::class.java)

    /**
     * Working list that the host displays and that edits change in place; loadLabels replaces the
     * whole list object.
     */
    private var bundles: MutableList<com.lanmerex.label_manage.Bundle> = mutableListOf()
    /**
     * Holds copies made at load time, so in-place edits to bundles do not also change the
     * baseline.
     */
    private var snapshotBundles: MutableList<com.lanmerex.label_manage.Bundle> = mutableListOf()

    /**
     * Stays -1 until setSelectedBundleId is called.
     */
    private var selectedBundleId = -1

    private fun createBundle(id: Int, idx: Int, name: String): com.lanmerex.label_manage.Bundle {
        return com.lanmerex.label_manage.Bundle(
            PeerType.USER.value,
            id,
            idx,
            name,
            false
        )
    }

    // Compares the loaded snapshot against the current list.
    private fun hasListChanged(): Boolean {
        val diffCallback = LabelDiffCallback(snapshotBundles, bundles)
        // Any insert, remove, move or change reported by the diff sets the flag; what counts as a
        // change is decided by LabelDiffCallback.
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        var hasChanged = false
        diffResult.dispatchUpdatesTo(object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) { hasChanged = true }
            override fun onRemoved(position: Int, count: Int) { hasChanged = true }
            override fun onMoved(fromPosition: Int, toPosition: Int) { hasChanged = true }
            override fun onChanged(position: Int, count: Int, payload: Any?) { hasChanged = true }
        })
        return hasChanged
    }

    /**
     * Writes each bundle's position into idx, so for example a bundle dragged to position 2 gets
     * idx 2 before it is sent.
     */
    private fun reindex(list: List<com.lanmerex.label_manage.Bundle>) {
        list.forEachIndexed { index, bundle ->
            if (bundle.idx != index) {
                bundle.idx = index
            }
        }
    }

    /**
     * A null response or a bundleId of 0 counts as failure and shows a network error toast. On
     * success the bundle is appended with idx equal to the old size, so with 3 labels the new one
     * gets idx 3. The snapshot is not updated, so a later save sees the list as changed.
     */
    fun createLabel(labelName: String) {
        labelManagerView.viewScope.launch(Dispatchers.IO) {
            val request = CreateLabelRequest(labelManagerView.labelInfo.value, labelName)
            val result = (api.createLabel(request) as retrofit2.Call<Any>).await().getOrNull() as CreateLabelResponse?
            if (result == null || result.bundleId == 0) {
                withContext(Dispatchers.Main) {
                    Toast.makeText(
                        labelManagerView.context,
                        ViewUtils.getStringRes(labelManagerView.context, R.string.network_error),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                return@launch
            }
            bundles.add(createBundle(result.bundleId, bundles.size, labelName))
            withContext(Dispatchers.Main) {
                labelManagerView.setLabels(bundles)
            }
        }
    }

    /**
     * When nothing differs from the snapshot, the screen closes without a request. If
     * lifecycleScope is null, refreshBans still runs but nothing is sent.
     */
    fun updateLabels(newList: List<com.lanmerex.label_manage.Bundle>) {
        if (!hasListChanged()) {
            labelManagerView.finishFragment()
            return
        }
        labelManagerView.refreshBans()
        labelManagerView.lifecycleScope?.launch(Dispatchers.IO) {
            // toMutableList makes a new list holding the same Bundle objects, so the idx writes
            // also reach the items of newList that are sent.
            reindex(newList.toMutableList())
            val requestData = ModifyLabelDataRequest(
                labelManagerView.labelInfo.value,
                newList
            )
            val result = (api.modifyLabelData(requestData) as retrofit2.Call<Any>).await().getOrNull() as ModifyLabelDataResponse?
            withContext(Dispatchers.Main) {
                // The update notification is posted only when the response has bundles, but
                // refreshLabels runs either way.
                if (result?.bundleList?.isNotEmpty() == true) {
                    NotificationCenter.getInstance(UserConfig.selectedAccount)
                        .postNotificationName(NotificationCenter.userLabelUpdated)
                }
                labelManagerView.refreshLabels()
            }
        }

    }

    /**
     * Matches names exactly, including case.
     */
    fun hasLabel(labelName: String): Boolean {
        return !bundles.none { it.name == labelName }
    }

    fun loadLabels() {
        labelManagerView.viewScope.launch(Dispatchers.IO) {
            val loadRequest = GetLabelDataRequest(
                null,
                labelManagerView.labelInfo.value,
                false
            )
            val result = (api.getLabelData(loadRequest) as retrofit2.Call<Any>).await().getOrNull() as GetLabelDataResponse?
            withContext(Dispatchers.Main) {
                // A failed or empty response leaves bundles as they were and only asks the host to
                // refresh its units.
                if (result == null || result.bundleList.isNullOrEmpty()) {
                    labelManagerView.refreshUnits()
                    return@withContext
                }
                // Sorting by idx restores the saved order.
                bundles = result.bundleList!!.sortedBy { it.idx }.toMutableList()
                bundles.forEach { snapshotBundles.add(it.copy()) }
                labelManagerView.setLabels(bundles)
            }
        }
    }

    /**
     * Looks up the list by position, so the argument must be a valid index into bundles.
     */
    fun renameLabel(newLabelName: String, bundleId: Int) {
        bundles[bundleId].name = newLabelName
    }

    fun setSelectedBundleId(bundleId: Int) {
        selectedBundleId = bundleId
    }

    /**
     * The units are retagged in place before the early return, so they carry newBundleId even when
     * the screen just closes. -1 or the current selection means the units are not moving.
     */
    fun bindUnitsToBundle(unitEntityList: List<Unit>, newBundleId: Int, bundleList: List<com.lanmerex.label_manage.Bundle>) {
        val shouldNotifyUnits = newBundleId != -1 && newBundleId != selectedBundleId
        val shouldNotifyBundles = hasListChanged()

        val units = mutableListOf<Unit>()
        unitEntityList.forEach {
            it.bundleId = newBundleId
            units.add(it)
        }
        if (!shouldNotifyUnits && !shouldNotifyBundles) {
            labelManagerView.finishFragment()
            return
        }
        labelManagerView.refreshBans()
        labelManagerView.lifecycleScope?.launch {
            // The bundle update finishes before the unit update starts. Neither result is checked,
            // and the notification and refresh follow in all cases.
            withContext(Dispatchers.IO) {
                if (shouldNotifyBundles) {
                    reindex(bundleList.toMutableList())
                    val updateBundleRequest = ModifyLabelDataRequest(
                        labelManagerView.labelInfo.value,
                        bundleList
                    )
                    (api.modifyLabelData(updateBundleRequest) as retrofit2.Call<Any>).await()
                }
                if (shouldNotifyUnits) {
                    val updateUnitRequest = UnitUpdateRequest(units)
                    (api.updateUnits(updateUnitRequest) as retrofit2.Call<Any>).await()
                }
            }
            NotificationCenter.getInstance(UserConfig.selectedAccount)
                .postNotificationName(NotificationCenter.userLabelUpdated)
            labelManagerView.refreshLabels()
        }
    }
}
