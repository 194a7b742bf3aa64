/*
 * Receives the loaded list of privacy detection items and passes it to the activity for display.
 */
package com.lanmerex.TmExApp.ui.security

import app.privacy.ItemPrivacyDetectionModel
import app.util2.ResultCallback

internal class DataListCallback(private val activity: PrivacyDetectionActivity) :
    ResultCallback {
    override fun success(data: Any?) {
        onDataLoaded(@Suppress("UNCHECKED_CAST") data as ArrayList<ItemPrivacyDetectionModel>)
    }

    override fun onError(message: String?) {
    }


    /**
     * An empty list leaves the activity untouched, so showItems never receives zero items.
     */
    private fun onDataLoaded(itemDataList: ArrayList<ItemPrivacyDetectionModel>) {
        if (itemDataList.size > 0) {
            activity.showItems(itemDataList)
        }
    }
}
