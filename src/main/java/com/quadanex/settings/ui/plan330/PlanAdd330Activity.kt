/*
 * Reads the plan being edited, if any, from the intent and shows its suction and water levels as
 * one line of text. A tap on that line opens PlanConfigDialogFragment seeded with the current
 * levels. The two public fields hold the activity's levels, and setCleanConfigText turns any pair
 * of levels into the label.
 */
package com.quadanex.settings.ui.plan330

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.settings.R
import com.quadanex.settings.bean.OrderData330
import com.quadanex.settings.databinding.ActivityPlanAdd330Binding
import com.quadanex.settings.dialog.PlanConfigDialogFragment
import com.quadanex.settings.vm.PlanVM
import kotlin.jvm.internal.Ref

/**
 * The 330 models' schedule editor, only as far as its callers need: Plans330Activity opens it (with
 * the plan as "OrderData" when editing) and PlanConfigListener hands it the suction and water levels
 * saved in PlanConfigDialogFragment.
 */
class PlanAdd330Activity : BaseActivity<PlanVM, ActivityPlanAdd330Binding>() {

    /**
     * Both start at 0, so a new plan shows the quiet suction label and the water_1 label.
     */
    var mPowerLv: Int = 0
    var mWaterLv: Int = 0

    override fun layoutId(): Int = R.layout.activity_plan_add_330

    override fun initView(savedInstanceState: Bundle?) {
        (intent.getSerializableExtra("OrderData") as? OrderData330)?.let {
            mPowerLv = it.wind
            mWaterLv = it.water
        }
        // Runs whether or not a plan was passed, so the label is never left empty.
        setCleanConfigText(mPowerLv, mWaterLv)
        findViewById<LinearLayout>(R.id.ll_clean_config).setOnClickListener {
            // The dialog's changes stay in the refs until it is saved.
            val tempPowerLv = Ref.IntRef().apply { element = mPowerLv }
            val tempWater = Ref.IntRef().apply { element = mWaterLv }
            // Each tap builds fresh refs from the current fields and hands them, along with this
            // activity, to the listener. The dialog opens with the same values.
            PlanConfigDialogFragment.newInstance().setCleanConfig(mPowerLv, mWaterLv)
                .setOnCleanConfigChangeListener(PlanConfigListener(tempPowerLv, tempWater, this))
                .show(supportFragmentManager, "PlanConfigDialogFragment")
        }
    }

    /**
     * Values outside the listed cases fall back to the lowest labels. Example: powerLv 3 and
     * waterLv 2 give the strong suction and water_3 labels, joined by " | ".
     */
    fun setCleanConfigText(powerLv: Int, waterLv: Int) {
        val power = when (powerLv) {
            1 -> R.string.control_home_power_stand
            2 -> R.string.control_home_power_mid
            3 -> R.string.control_home_power_strong
            else -> R.string.control_home_power_quiet
        }
        val water = when (waterLv) {
            1 -> R.string.control_home_water_2
            2 -> R.string.control_home_water_3
            else -> R.string.control_home_water_1
        }
        findViewById<TextView>(R.id.tv_clean_config).text = "${getString(power)} | ${getString(water)}"
    }
}
