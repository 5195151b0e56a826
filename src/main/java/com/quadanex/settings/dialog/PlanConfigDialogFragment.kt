/*
 * A bottom sheet dialog that shows two icon tab strips: one with four suction levels and one with
 * three water levels. Each strip shows a text label for the selected index. Callers build it with
 * newInstance(), then call setCleanConfig and setOnCleanConfigChangeListener before the view is
 * created, because onViewCreated reads the stored levels only once. Each tab selection updates its
 * label and reports the zero-based index to the listener. The save button calls onSaveChange and
 * then dismisses the sheet.
 */
package com.quadanex.settings.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quadanex.common.device.IotBase
import com.quadanex.res.ui.JustChangeBgItemView
import com.quadanex.settings.R
import com.quadanex.settings.databinding.FragmentPlanConfigDialogBinding
import me.hgj.jetpackmvvm.ext.view.gone
import me.majiajie.pagerbottomtabstrip.NavigationController
import me.majiajie.pagerbottomtabstrip.PageNavigationView
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem

/**
 * 清扫方案设置弹窗
 */
class PlanConfigDialogFragment : BottomSheetDialogFragment() {

    lateinit var mDataBind: FragmentPlanConfigDialogBinding

    /**
     * When this is null, tab changes and saving still update the label and dismiss the sheet, but
     * nothing else is told.
     */
    private var listener: OnCleanConfigChangeListener? = null //当点击设置时会触发此回调，可对本地设置项做出更新

    /**
     * Zero-based suction index, read only in onViewCreated. It must be 0..3 because it indexes
     * powerNameList directly, and a larger value throws ArrayIndexOutOfBoundsException.
     */
    private var mPowerLv = 0

    /**
     * Zero-based water index. It must be 0..2 to stay within waterLvNameList's three entries.
     */
    private var mWaterLv = 0

    private lateinit var powerNavigationController: NavigationController

    private lateinit var waterLvNavigationController: NavigationController

    /**
     * The entry order must match the order of the tab items added in setUpWaterTab, because the
     * controller's index is used as the array position.
     */
    private lateinit var waterLvNameList: Array<Int>

    private lateinit var powerNameList: Array<Int>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //设置样式，设置下拉拖拽类型带圆角的dialog
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)

        //水量档名称数组
        waterLvNameList = arrayOf(
            R.string.control_home_water_1,
            R.string.control_home_water_2,
            R.string.control_home_water_3
        )
        //吸力档名称数组
        powerNameList = arrayOf(
            R.string.control_home_power_quiet,
            R.string.control_home_power_stand,
            R.string.control_home_power_mid,
            R.string.control_home_power_strong
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // bind returns a generic binding, so it is cast to the generated type for this layout.
        // Setting the lifecycle owner lets LiveData in the layout update the views.
        mDataBind = DataBindingUtil.bind<ViewDataBinding>(
            inflater.inflate(
                R.layout.fragment_plan_config_dialog, container, false
            )
        ) as FragmentPlanConfigDialogBinding
        mDataBind.lifecycleOwner = this
        return mDataBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both setups use mDataBind, so they can only run after onCreateView has inflated the
        // layout.
        setUpPowerTab(mPowerLv)
        setUpWaterTab(mWaterLv)

        mDataBind.imSave.setOnClickListener {
            listener?.onSaveChange()
            dismiss()
        }

        //如果型号是3i330a
        when (IotBase.getProjectName()) {
            "3i.3i330A", "3i.330A" -> {
                //隐藏水量档设置
                requireView().findViewById<PageNavigationView>(R.id.pnv_water_lv_tab).gone()
                // Both strips are built before this check, so on these project names the water tab
                // still exists and keeps its listener, just hidden.
                requireView().findViewById<LinearLayout>(R.id.fl_water_title_content).gone()
            }
        }
    }

    /**
     * 设置吸力档tab
     * @param powerLv Int
     */
    private fun setUpPowerTab(powerLv: Int){
        powerNavigationController = mDataBind.pnvPowerTab.custom()
            .addItem(newItem( R.mipmap.ic_power_quiet, R.mipmap.ic_power_quiet_grey))
            .addItem(newItem( R.mipmap.ic_power_normal, R.mipmap.ic_power_normal_grey))
            .addItem(newItem( R.mipmap.ic_power_mid_range, R.mipmap.ic_power_mid_range_grey))
            .addItem(newItem( R.mipmap.ic_power_strong, R.mipmap.ic_power_strong_grey))
            .build()
        // The callback gets the newly selected position. For example, tapping the third icon gives
        // index 2, so the label becomes the mid-range suction string and onPowerLvChange(2) is
        // called.
        powerNavigationController.addSimpleTabItemSelectedListener { index, old -> //回调
            mDataBind.txtPowerName.setText(powerNameList[index])
            listener?.onPowerLvChange(index)
        }
        powerNavigationController.setSelect(powerLv,false)
        // The label is set directly for the initial state instead of relying on the selection
        // listener.
        mDataBind.txtPowerName.setText(powerNameList[powerLv])
    }

    /**
     * 设置水量档tab
     * @param waterLv Int
     */
    private fun setUpWaterTab(waterLv: Int){
        waterLvNavigationController = mDataBind.pnvWaterLvTab.custom()
            .addItem(newItem( R.mipmap.ic_water_1, R.mipmap.ic_water_1_grey))
            .addItem(newItem( R.mipmap.ic_water_2, R.mipmap.ic_water_2_grey))
            .addItem(newItem( R.mipmap.ic_water_3, R.mipmap.ic_water_3_grey))
            .build()
        waterLvNavigationController.addSimpleTabItemSelectedListener { index, old -> //回调
            mDataBind.txtWaterLvName.setText(waterLvNameList[index])
            listener?.onWaterLvChange(index)
        }
        waterLvNavigationController.setSelect(waterLv,false)
        mDataBind.txtWaterLvName.setText(waterLvNameList[waterLv])
    }

    /**
     * 创建tab的item
     * @param checkedDrawable Int
     * @param srcDrawable Int
     * @param isClickable Boolean
     * @return BaseTabItem
     */
    private fun newItem(checkedDrawable: Int, srcDrawable: Int, isClickable: Boolean = true): BaseTabItem {
        // Every call site uses the default isClickable, so all tab items accept taps.
        val normalItemView = JustChangeBgItemView(requireContext())
        normalItemView.setItemClick(isClickable)
        normalItemView.initialize(checkedDrawable, srcDrawable)
        return normalItemView
    }

    /**
     * 设置吸力档、水量档
     * @param powerLv Int
     * @param waterLv Int
     */
    fun setCleanConfig(powerLv: Int, waterLv: Int): PlanConfigDialogFragment {
        // The values are only stored here. They take effect when the view is next created, and the
        // call returns this so it can be chained after newInstance().
        this.mPowerLv = powerLv
        this.mWaterLv = waterLv
        return this
    }

    fun setOnCleanConfigChangeListener(onCleanConfigChangeListener: OnCleanConfigChangeListener): PlanConfigDialogFragment {
        this.listener = onCleanConfigChangeListener
        return this
    }

    /**
     * The factory takes no arguments; the levels and the listener are supplied through the chained
     * setters.
     */
    companion object {
        @JvmStatic
        fun newInstance(): PlanConfigDialogFragment {
            return PlanConfigDialogFragment()
        }
    }

    /**
     * All level callbacks pass zero-based tab positions, not device-specific level codes.
     */
    interface OnCleanConfigChangeListener {
        fun onSaveChange()

        fun onWaterLvChange(waterLv: Int)

        fun onPowerLvChange(powerLv: Int)
    }

}
