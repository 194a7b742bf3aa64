/*
 * Lets the user pick one label for a list of units, using LabelManageFragment with dragging turned
 * off and a SelectableLabelAdapter. initData preselects that unit's bundle only when exactly one
 * unit is given, and does so before the base setup runs. saveLabels passes the selected id, the
 * units and the current bundle list to the view model.
 */
package com.lanmerex.label_manage

import app.label.PeerType
import label.SelectableLabelAdapter

class PersonalLabelManageFragment(
    private val unitEntityList: List<Unit>,
    private val bundleType: PeerType,
) : LabelManageFragment(bundleType) {

    private var labelSource: SelectableLabelAdapter = SelectableLabelAdapter()

    override fun saveLabels() {
        // update units
        val bundleId = labelSource.selectedId
        viewModel.bindUnitsToBundle(
            unitEntityList = unitEntityList,
            newBundleId = bundleId,
            bundleList = labelSource.data,
        )

    }

    override fun isDragEnabled(): Boolean {
        return false
    }

    override fun provideAdapter(): LabelAdapter {
        return labelSource
    }

    override fun initData() {
        if (unitEntityList.size == 1) {
            labelSource.selectedId = unitEntityList[0].bundleId
            viewModel.setSelectedBundleId(unitEntityList[0].bundleId)
        }
        super.initData()
    }
}
