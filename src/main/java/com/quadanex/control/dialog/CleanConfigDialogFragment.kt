/*
 * Shows a bottom sheet with a four-step power tab, a water-level tab and two mode buttons (edge
 * and spot), and reports each user choice to an OnCleanConfigChangeListener. Callers build it with
 * newInstance and chain setOnCleanConfigChangeListener and setEdgeAndSpotIndex before showing it.
 * edgeAndSpotIndex is applied in onViewCreated, and the listener is read on every click. onCreate
 * fills the label arrays, and onCreateView binds the layout. onViewCreated then builds both tabs
 * from IotBase.currentDevProperties, wires the mode buttons, applies edgeAndSpotIndex and hides
 * the water controls for two project names. Mode highlighting is redrawn by hand through
 * resetResource, and the listener receives 1-based levels and 0-based mode indexes.
 */
package com.quadanex.control.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quadanex.common.device.IotBase
import com.quadanex.control.R
import com.quadanex.control.databinding.FragmentCleanConfigDialogBinding
import com.quadanex.res.ui.JustChangeBgItemView

import me.hgj.jetpackmvvm.ext.view.gone
import me.majiajie.pagerbottomtabstrip.NavigationController
import me.majiajie.pagerbottomtabstrip.PageNavigationView
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem

class CleanConfigDialogFragment : BottomSheetDialogFragment() {
    /**
     * Stays null until setOnCleanConfigChangeListener is called; every callback uses a safe call,
     * so tab and mode clicks still update the view without one.
     */
    private var listener: OnCleanConfigChangeListener? = null
    /**
     * String resource ids indexed by 0-based tab position; filled in onCreate, so they exist by
     * the time the tab listeners and initial labels read them with !!.
     */
    private var waterLvNameList: Array<Int>? = null
    private var powerNameList: Array<Int>? = null
    private var powerNavigationController: NavigationController? = null
    private var waterLvNavigationController: NavigationController? = null
    /**
     * 0 selects edge and 1 selects spot; any other value, including this default of 2, leaves both
     * mode buttons grey when setEdgeAndSpotSelect runs in onViewCreated.
     */
    private var edgeAndSpotIndex = 2

    lateinit var mDataBind: FragmentCleanConfigDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here in onCreate, before the dialog itself is created, for the
        // bottom-sheet theme to apply.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        waterLvNameList = arrayOf(
            R.string.control_home_water_1,
            R.string.control_home_water_2,
            R.string.control_home_water_3
        )
        powerNameList = arrayOf(
            R.string.control_home_power_quiet,
            R.string.control_home_power_stand,
            R.string.control_home_power_mid,
            R.string.control_home_power_strong
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is built from the inflated view; the !! throws if the layout does not yield
        // a FragmentCleanConfigDialogBinding.
        mDataBind = DataBindingUtil.bind(
            inflater.inflate(
                R.layout.fragment_clean_config_dialog,
                container,
                false
            )
        )!!
        mDataBind.lifecycleOwner = this

        return mDataBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The tabs are built before the mode selection is applied, and all of it runs after
        // onCreateView, since each step reads mDataBind or requireView().
        setUpPowerTab()
        setUpWaterTab()
        setModeChangeTab()
        mDataBind.imClose.setOnClickListener {
            dismiss()
        }
        setEdgeAndSpotSelect(edgeAndSpotIndex)
        // For these two project names the water tab and its title row are hidden; the water tab is
        // still built above, so its controller and initial selection exist either way.
        when (IotBase.projectName) {
            "3i.3i330A",
            "3i.330A" -> {
                requireView().findViewById<PageNavigationView>(R.id.pnv_water_lv_tab).gone()
                requireView().findViewById<LinearLayout>(R.id.fl_water_title_content).gone()
            }
        }
    }

    /**
     * 功率档
     */
    private fun setUpPowerTab() {
        val builder =
            mDataBind.pnvPowerTab.custom()
                .addItem(newItem(R.mipmap.ic_power_quiet, R.mipmap.ic_power_quiet_grey))
                .addItem(newItem(R.mipmap.ic_power_normal, R.mipmap.ic_power_normal_grey))
                .addItem(newItem(R.mipmap.ic_power_mid_range, R.mipmap.ic_power_mid_range_grey))
                .addItem(newItem(R.mipmap.ic_power_strong, R.mipmap.ic_power_strong_grey))
        powerNavigationController = builder.build()
        // Tab positions 0..3 index powerNameList and reach the listener as levels 1..4, e.g.
        // tapping the third icon shows control_home_power_mid and sends 2 + 1 = 3.
        powerNavigationController?.addSimpleTabItemSelectedListener { index, _ ->
            mDataBind.txtPowerName.setText(powerNameList!![index])
            listener?.onPowerLvChange(index + 1)
        }


        // wind is 1-based, so it is shifted down and clamped into 0..3: wind 0 gives -1, clamped
        // to 0 (quiet); wind 6 gives 5, clamped to 3 (strong).
        var initPower = IotBase.currentDevProperties.wind - 1
        if (initPower < 0) {
            initPower = 0
        }
        if (initPower > 3) {
            initPower = 3
        }
        // The starting tab is selected with false as the second argument, and the label is set by
        // hand on the next line instead of through the selected listener.
        powerNavigationController!!.setSelect(initPower, false)

        mDataBind.txtPowerName.setText(powerNameList!![initPower])
    }

    /**
     * 设置水量档
     */
    private fun setUpWaterTab() {
        val builder =
            mDataBind.pnvWaterLvTab.custom()
                .addItem(newItem(R.mipmap.ic_water_1, R.mipmap.ic_water_1_grey))
                .addItem(newItem(R.mipmap.ic_water_2, R.mipmap.ic_water_2_grey))
                .addItem(newItem(R.mipmap.ic_water_3, R.mipmap.ic_water_3_grey))
                // empty, non-clickable placeholder item
                .addItem(
                    newItem(
                        R.drawable.shape_bg_empty,
                        R.drawable.shape_bg_empty,
                        false
                    )
                )
        waterLvNavigationController = builder.build()
        // Same mapping as power: positions 0..2 index waterLvNameList and reach the listener as
        // 1..3; the fourth item is created with isClickable false.
        waterLvNavigationController?.addSimpleTabItemSelectedListener { index, _ ->
            mDataBind.txtWaterLvName.setText(waterLvNameList!![index])
            listener?.onWaterLvChange(index + 1)
        }

        // water 1..3 maps to positions 0..2; water 0 clamps to 0 and water 4 clamps to 2, so the
        // placeholder at position 3 is never the starting tab.
        var initWater = IotBase.currentDevProperties.water - 1
        if (initWater < 0) {
            initWater = 0
        }
        if (initWater > 2) {
            initWater = 2
        }
        waterLvNavigationController!!.setSelect(initWater, false)

        mDataBind.txtWaterLvName.setText(waterLvNameList!![initWater])
    }

    /**
     * 清扫模式切换
     */
    private fun setModeChangeTab() {
        // Each mode button first greys both modes via resetResource, then highlights only itself,
        // so at most one mode looks selected; edge reports 0 and spot reports 1.
        requireView().findViewById<LinearLayout>(R.id.ll_mode_edge).setOnClickListener {
            resetResource()
            requireView().findViewById<ImageView>(R.id.iv_mode_edge)
                .setImageResource(R.mipmap.ic_home_edge)
            requireView().findViewById<TextView>(R.id.tv_mode_edge)
                .setTextColor(resources.getColor(R.color.colorAccent))
            listener?.onModeChange(0)

        }
        requireView().findViewById<LinearLayout>(R.id.ll_mode_spot).setOnClickListener {
            resetResource()
            requireView().findViewById<ImageView>(R.id.iv_mode_spot)
                .setImageResource(R.mipmap.ic_home_spot)
            requireView().findViewById<TextView>(R.id.tv_mode_spot)
                .setTextColor(resources.getColor(R.color.colorAccent))
            listener?.onModeChange(1)
        }
    }

    /**
     * Highlights a mode without calling the listener, unlike the click handlers; it reads views
     * through requireView(), so it must run only after the view is created.
     */
    fun setEdgeAndSpotSelect(index: Int) {
        if (requireView().findViewById<ImageView>(R.id.iv_mode_edge) == null) {
            return
        }
        when (index) {
            0 -> {
                resetResource()
                requireView().findViewById<ImageView>(R.id.iv_mode_edge)
                    .setImageResource(R.mipmap.ic_home_edge)
                requireView().findViewById<TextView>(R.id.tv_mode_edge)
                    .setTextColor(resources.getColor(R.color.colorAccent))

            }
            1 -> {
                resetResource()
                requireView().findViewById<ImageView>(R.id.iv_mode_spot)
                    .setImageResource(R.mipmap.ic_home_spot)
                requireView().findViewById<TextView>(R.id.tv_mode_spot)
                    .setTextColor(resources.getColor(R.color.colorAccent))
            }

            else -> {
                resetResource()
            }
        }
    }

    /**
     * Puts both mode buttons back to their grey icon and secondary text colour; every highlight
     * path calls this first.
     */
    private fun resetResource() {
        requireView().findViewById<ImageView>(R.id.iv_mode_edge)
            .setImageResource(R.mipmap.ic_home_edge_grey)
        requireView().findViewById<ImageView>(R.id.iv_mode_spot)
            .setImageResource(R.mipmap.ic_home_spot_grey)
        requireView().findViewById<TextView>(R.id.tv_mode_edge)
            .setTextColor(resources.getColor(R.color.textColorSecondary))
        requireView().findViewById<TextView>(R.id.tv_mode_spot)
            .setTextColor(resources.getColor(R.color.textColorSecondary))
    }

    /**
     * 创建新图标
     */
    private fun newItem(
        checkedDrawable: Int,
        srcDrawable: Int,
        isClickable: Boolean = true
    ): BaseTabItem {
        // setItemClick receives isClickable before initialize receives the checked and unchecked
        // drawables; the water placeholder passes false here.
        return JustChangeBgItemView(requireContext()).apply {
            setItemClick(isClickable)
            initialize(checkedDrawable, srcDrawable)
        }
    }

    /**
     * 设置状态改变监听
     */
    fun setOnCleanConfigChangeListener(onCleanConfigChangeListener: OnCleanConfigChangeListener): CleanConfigDialogFragment {
        this.listener = onCleanConfigChangeListener
        return this
    }

    /**
     * Only stored; it takes effect when onViewCreated calls setEdgeAndSpotSelect, so setting it
     * after the view exists does not redraw the buttons.
     */
    fun setEdgeAndSpotIndex(edgeAndSpotIndex: Int): CleanConfigDialogFragment {
        this.edgeAndSpotIndex = edgeAndSpotIndex
        return this
    }

    /**
     * Power and water levels arrive 1-based (1..4 and 1..3); the mode arrives as 0 for edge and 1
     * for spot.
     */
    interface OnCleanConfigChangeListener {
        fun onWaterLvChange(waterLv: Int)
        fun onPowerLvChange(powerLv: Int)
        fun onModeChange(index: Int)
    }

    companion object {
        @JvmStatic
        fun newInstance() =
            CleanConfigDialogFragment()
    }
}
