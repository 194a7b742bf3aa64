/*
 * Reacts to the outcome of applying privacy settings to one item of a batch and hands the outcome
 * on to the batch's outer callback.
 */
package com.lanmerex.TmExApp.ui.security

import android.util.Log
import app.core2.AppUtils
import app.navigation.ViewScopeHelper
import app.privacy.ItemPrivacyDetectionModel
import app.util2.ResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ApplySettingsCallback(
    private val activity: PrivacyDetectionActivity,
    private val item: ItemPrivacyDetectionModel,
    private val index: Int,
    private val position: Int,
    private val position1: List<Int>,
    private val callback: ResultCallback
) :
    ResultCallback {

    override fun success(data: Any?) {
        onPrivacyApplied(data as Boolean?)
    }

    override fun onError(message: String?) {
        Log.d(AppUtils.getTag(this), "Error applying privacy settings: $message")
        callback.onError(message)
    }


    /**
     * Refreshes the item first, then launches removeItem on the main dispatcher in the scope tied
     * to the root view, passing the batch index so each item's removal is staggered by its place
     * in the batch.
     */
    private fun onPrivacyApplied(isApplied: Boolean?) {
        activity.refreshItem(item)
        val scope = ViewScopeHelper.getViewScope(activity.binding.getRoot())
        scope.launch(Dispatchers.Main) {
            activity.removeItem(index, position, position1, callback)
        }
    }
}
