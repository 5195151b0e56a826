package com.quadanex.control.ui

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.quadanex.control.R
import kotlinx.coroutines.delay
import me.hgj.jetpackmvvm.ext.view.visible

// [tab] is the tab picked: the robot's answer to the stop redraws tabPosition from its custom_type.
internal suspend fun ControlMainActivity.stopCleanToChangeCleanMode(tab: Int) {
    mViewModel.setSweepType(0)
    // Half-second pause after setSweepType(0) before the clean plan is read.
    delay(500)

    // Without a clean plan, only the sweep type is reset.
    if (robotMapApi.getCleanPlanInfo() != null) {
        robotMapApi.resetSelectRoom(false)
        findViewById<TextView>(R.id.tv_set_point_tip).isVisible = false
        findViewById<ConstraintLayout>(R.id.ll_status_cleaning).visible()
        mViewModel.setPreferenceType(tab)
    }
}
