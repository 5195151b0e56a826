/*
 * Holds power and water level picks from the clean-config dialog in shared int holders and copies
 * them into the activity on save.
 */
package com.quadanex.settings.ui.plan330

import com.quadanex.settings.dialog.PlanConfigDialogFragment
import kotlin.jvm.internal.Ref

class PlanConfigListener(
    private val tempPowerLv: Ref.IntRef,
    private val tempWater: Ref.IntRef,
    private val activity: PlanAdd330Activity
) : PlanConfigDialogFragment.OnCleanConfigChangeListener {
    override fun onPowerLvChange(powerLv: Int) {
        tempPowerLv.element = powerLv
    }

    override fun onWaterLvChange(waterLv: Int) {
        tempWater.element = waterLv
    }

    /**
     * The activity's levels change only here, and the label is refreshed from the fields just
     * assigned.
     */
    override fun onSaveChange() {
        activity.mPowerLv = tempPowerLv.element
        activity.mWaterLv = tempWater.element
        activity.setCleanConfigText(activity.mPowerLv, activity.mWaterLv)
    }
}
