/*
 * Receives the result Intent that GhostFragment delivers from the common or custom cleaning-plan
 * screen. When the intent carries "OrderData", it stores the plan and the "isEdit" flag on
 * PlanAddActivity. It then labels tv_clean_params as custom when preferType is 1 and as common
 * otherwise.
 */
package com.quadanex.settings.ui.plan

import android.content.Intent
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.quadanex.settings.R
import com.quadanex.settings.bean.OrderData

import timber.log.Timber

import me.hgj.jetpackmvvm.util.GhostFragment

/**
 * 接收GhostFragment 常用/自定义方案返回结果
 */
class SetCleanParamsResultCallback(
    private val fm: FragmentManager,
    private val fragment: GhostFragment,
    private val activity: PlanAddActivity
) :
    Function1<Intent?, Unit> {
    override fun invoke(data: Intent?) {
        if (data != null && data.hasExtra("OrderData")) {
            // The cast throws if the extra is present but is not an OrderData.
            val orderData = data.getSerializableExtra("OrderData") as OrderData
            val boolean = data.getBooleanExtra("isEdit", false)
            activity.mIsEdit=boolean
            Timber.d("设置后 清扫方案 "+orderData)
            //记录清扫方案
            activity.mOrderData =orderData

            Timber.d("设置后 清扫方案 "+ activity.mOrderData)

            //设置显示选择项目
            activity.findViewById<TextView>(R.id.tv_clean_params).text = if (orderData.preferType==1) {
                activity.getString(R.string.control_home_custom)
            } else {
                activity.getString(R.string.control_home_common)
            }
        }
        // Runs for every result, including null or cancelled ones, so the ghost fragment is always
        // removed. Allowing state loss lets removal go ahead even after the activity has saved its
        // state.
        fm.beginTransaction().remove(fragment as Fragment).commitAllowingStateLoss()
    }
}
