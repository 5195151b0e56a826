/*
 * Lets the user edit one room's custom cleaning settings (repeat count, mode, suction power and
 * water level) and returns the edited settings to the caller. A CustomBean arrives in the
 * launching intent under "CustomBean", and each tab strip is preselected from its fields, falling
 * back to the current device properties where the bean or a field is null. Tapping a tab writes
 * its index back into the bean. Changing the mode rebuilds the power and water panels' state,
 * because mop mode disables power and sweep mode disables water. Saving marks the bean checked and
 * sends it back as the activity result under the same extra key.
 */
package com.quadanex.control.ui

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.bean.mqtt.DevProperties
import com.quadanex.common.device.IotBase
import com.quadanex.control.R
import com.quadanex.control.databinding.ActivityCustomCleanSettingsBinding
import com.quadanex.control.vm.ControlVM
import com.quadanex.res.ext.dismissLoadingExt
import com.quadanex.res.ext.showLoadingExt
import com.quadanex.res.ui.JustChangeBgItemView
import com.mivevo.bean.CustomBean

import me.majiajie.pagerbottomtabstrip.NavigationController
import me.majiajie.pagerbottomtabstrip.PageNavigationView

import timber.log.Timber

@Route(path = "/control/customRoom")
class CustomCleanSettingsActivity: BaseActivity<ControlVM, ActivityCustomCleanSettingsBinding>()  {

    /**
     * Holds the room settings being edited. If it is null, the ?. writes in the tab listeners do
     * nothing and preselection reads the current device properties instead.
     */
    private var customBean : CustomBean? = null

    override fun layoutId(): Int = R.layout.activity_custom_clean_settings

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setStatusBar(this)
        mDatabind.click = ProxyClick()
        // The same "CustomBean" key is used when the result is returned in toSave, so the caller
        // reads back the same type it sent.
        customBean = intent.getParcelableExtra("CustomBean")
        findViewById<TextView>(R.id.tv_control_custom_title).text = customBean?.roomName?:""

        Timber.d("设置定制数据   当前房间 %s", customBean)
        // These item lists must be filled before the setUp*Tab calls below, because those methods
        // add items by index 0 to 3. In the mode and water lists the fourth entry is an empty,
        // non-clickable filler.
        modeItemList = mutableListOf(
            newItem(R.drawable.shape_bg_theme_color, R.mipmap.ic_sweep_grey, true),
            newItem(R.drawable.shape_bg_theme_color, R.mipmap.ic_sweep_and_mop_grey, true),
            newItem(R.drawable.shape_bg_theme_color, R.mipmap.ic_mop_grey, true),
            newItem(R.drawable.shape_bg_empty, R.drawable.shape_bg_empty, false)
        )
        powerItemList = mutableListOf(
            newItem(R.drawable.shape_bg_theme_color, R.mipmap.ic_power_quiet_grey, true),
            newItem(R.drawable.shape_bg_theme_color, R.mipmap.ic_power_normal_grey, true),
            newItem(R.drawable.shape_bg_theme_color, R.mipmap.ic_power_mid_range_grey, true),
            newItem(R.drawable.shape_bg_theme_color, R.mipmap.ic_power_strong_grey, true)
        )
        waterItemList = mutableListOf(
            newItem(R.drawable.shape_bg_theme_color, R.mipmap.ic_water_1_grey, true),
            newItem(R.drawable.shape_bg_theme_color, R.mipmap.ic_water_2_grey, true),
            newItem(R.drawable.shape_bg_theme_color, R.mipmap.ic_water_3_grey, true),
            newItem(R.drawable.shape_bg_empty, R.drawable.shape_bg_empty, false)
        )
        setUpRepeatTab()
        // Mode, power and water all receive the mode value, not their own field. Power and water
        // use it only to decide clickability, and take their selection from customBean.wind and
        // customBean.water.
        setUpModeTab(customBean?.mode?: IotBase.getCurrentDevProperties().mode)
        setUpPowerTab(customBean?.mode?:IotBase.getCurrentDevProperties().mode)
        setUpWaterTab(customBean?.mode?:IotBase.getCurrentDevProperties().mode)

        mViewModel.getProperty()

    }

    override fun createObserver() {
        super.createObserver()

        eventViewModel.devPropertyEvent.observe(this) { devProperties: DevProperties? ->
            Timber.d("定制界面收到 设备属性-->>->    %s" ,devProperties)

        }
    }

    /**
     * Each name array is indexed by tab position, so its order must match the order of the items
     * built in initView.
     */
    private var modeNameList = arrayOf(R.string.control_home_status_clean,R.string.control_home_status_clean_and_mop,R.string.control_home_status_mop)
    private var powerNameList = arrayOf(R.string.control_home_power_quiet,R.string.control_home_power_stand,R.string.control_home_power_mid,R.string.control_home_power_strong)
    private var waterLvNameList = arrayOf(R.string.control_home_water_1,R.string.control_home_water_2,R.string.control_home_water_3)

    private fun setUpRepeatTab() {
        val repeatNameList = arrayOf(R.string.control_home_custom_clean,R.string.control_home_custom_clean_repeat)
        // The repeat strip has two real choices and two empty, non-clickable fillers, which keeps
        // it at four slots like the other strips.
        val uiList = findViewById<PageNavigationView>(R.id.pnv_repeat_tab).custom()
        uiList.addItem(newItem(R.drawable.shape_bg_theme_color, R.mipmap.img_plan_clean_1_gray))
        uiList.addItem(newItem(R.drawable.shape_bg_theme_color, R.mipmap.img_plan_clean_2_gray))
        uiList.addItem(newItem(R.drawable.shape_bg_empty, R.drawable.shape_bg_empty ,false))
        uiList.addItem(newItem(R.drawable.shape_bg_empty, R.drawable.shape_bg_empty ,false))
        val currentNavigationController = uiList.build()
        currentNavigationController.addSimpleTabItemSelectedListener { index, _ ->
            findViewById<TextView>(R.id.txt_repeat_name).setText(repeatNameList[index])
            customBean?.repeat = index
        }

        val index = customBean?.repeat?: IotBase.getCurrentDevProperties().repeat_state
        // The stored repeat value is capped at 1 so it maps to one of the two real tabs. For
        // example, a repeat_state of 3 selects tab 1. The label on the next line uses the same
        // cap.
        currentNavigationController.setSelect( if (index <= 1) index else 1,false)
        findViewById<TextView>(R.id.txt_repeat_name).setText(repeatNameList[ if (index <= 1) index else 1])
    }


    private var modeItemList = mutableListOf<JustChangeBgItemView>()
    /**
     * Stays null until the first setUpModeTab call builds the strip. Later calls skip the build
     * and only reselect and toggle clickability, so listeners are not added twice.
     */
    private var modeNavigationController :NavigationController? = null

    private fun setUpModeTab(mode : Int = IotBase.getCurrentDevProperties().mode,
                             isSweepClickable:Boolean = true ,
                             isSweepAndMopClickable:Boolean = true,
                             isMopClickable:Boolean = true) {


        if(modeNavigationController==null){
            val uiList = findViewById<PageNavigationView>(R.id.pnv_mode_tab).custom()
            uiList.addItem(modeItemList[0])
            uiList.addItem(modeItemList[1])
            uiList.addItem(modeItemList[2])
            uiList.addItem(modeItemList[3])
            modeNavigationController = uiList.build()
            // Selecting a mode stores it and then re-runs the power and water setup. Because those
            // controllers already exist, the re-run only reselects their saved values and switches
            // which items can be tapped for the new mode.
            modeNavigationController?.addSimpleTabItemSelectedListener { index, _ ->
                findViewById<TextView>(R.id.txt_mode_name).setText(modeNameList[index])
                customBean?.mode = index
                //改变功率和强度面板的显示
                setUpPowerTab(customBean?.mode?: IotBase.getCurrentDevProperties().mode)
                setUpWaterTab(customBean?.mode?: IotBase.getCurrentDevProperties().mode)
            }
        }


        // Clamps mode into 0..2 to stay inside modeNameList. For example, 5 becomes 2 and -1
        // becomes 0.
        val index = if (mode <= 2) mode else 2
        val realIndex = if (index < 0) 0 else index
        modeNavigationController?.setSelect(realIndex,false)
        findViewById<TextView>(R.id.txt_mode_name).setText(modeNameList[realIndex])
        // Only the three real mode items get their clickability changed. The fourth filler keeps
        // the non-clickable state it was given in initView.
        for(i  in 0 until 3){
            when(i){
                 0 ->{
                     modeItemList[i].setItemClick(isSweepClickable)
                 }
                1->{
                    modeItemList[i].setItemClick(isSweepAndMopClickable)
                }
                2->{
                    modeItemList[i].setItemClick(isMopClickable)
                }
                else ->{
                }
            }
        }

    }



    private var powerItemList = mutableListOf<JustChangeBgItemView>()
    private var powerNavigationController :NavigationController? = null
    private fun setUpPowerTab(mode : Int = IotBase.getCurrentDevProperties().mode) {
        if(powerNavigationController==null) {
            val powerUiList = findViewById<PageNavigationView>(R.id.pnv_power_lv_tab).custom()
            powerUiList.addItem(powerItemList[0])
            powerUiList.addItem(powerItemList[1])
            powerUiList.addItem(powerItemList[2])
            powerUiList.addItem(powerItemList[3])
            powerNavigationController = powerUiList.build()
            powerNavigationController?.addSimpleTabItemSelectedListener { index, _ ->
                Timber.d("setItemClick   ， ${IotBase.getCurrentDevProperties().mode}  ,${customBean?.mode}")
                // In mode 2 the tap is ignored, which leaves the label and the wind value
                // unchanged. This matches the loop at the end, which makes every power item
                // non-clickable in that mode.
                if((customBean?.mode?:IotBase.getCurrentDevProperties().mode)!=2){
                    findViewById<TextView>(R.id.txt_power_lv_name).setText(powerNameList[index])
                    customBean?.wind = index
                }
            }
        }

        // Uses 0 when there is no bean or no wind value, then clamps into 0..3. For example, a
        // wind of 7 selects the last power tab.
        val oldWind =  customBean?.wind?:0

        Timber.d("songdebug "+oldWind+"  mode "+mode)
        val index = if (oldWind <= 3) oldWind else 3
        val realIndex = if (index < 0) 0 else index
        powerNavigationController?.setSelect(realIndex,false)
        findViewById<TextView>(R.id.txt_power_lv_name).setText(powerNameList[realIndex])

        // All four power items are real choices, so all of them follow the mode. They are
        // clickable in every mode except 2.
        for (item in powerItemList){
            item.setItemClick(mode != 2)
        }
    }

    private var waterItemList = mutableListOf<JustChangeBgItemView>()
    private var waterLvNavigationController :NavigationController? = null
    private fun setUpWaterTab(mode : Int = IotBase.getCurrentDevProperties().mode) {
        if(waterLvNavigationController==null){
            val waterUiList = findViewById<PageNavigationView>(R.id.pnv_water_tab).custom()
            waterUiList.addItem(waterItemList[0])
            waterUiList.addItem(waterItemList[1])
            waterUiList.addItem(waterItemList[2])
            waterUiList.addItem(waterItemList[3])
            waterLvNavigationController = waterUiList.build()
            waterLvNavigationController?.addSimpleTabItemSelectedListener { index, _ ->
                if((customBean?.mode?:IotBase.getCurrentDevProperties().mode)!=0){
                    findViewById<TextView>(R.id.txt_water_name).setText(waterLvNameList[index])
                    customBean?.water = index
                }
            }
        }

        // The ?: binds more loosely than <=, so this reads as water ?: (0 <= 2). A non-null water
        // is used as it is. The 0..2 clamp applies only on the fallback path, so only realIndex on
        // the next line limits the lower end.
        val index = if (customBean?.water?:0 <= 2) customBean?.water?:0 else 2
        val realIndex = if (index < 0) 0 else index
        waterLvNavigationController?.setSelect(realIndex,false)
        findViewById<TextView>(R.id.txt_water_name).setText(waterLvNameList[realIndex])

        // Only the three real water items are toggled. The fourth filler stays non-clickable.
        for (i  in 0 until 3){
            waterItemList[i].setItemClick(mode != 0)
        }

    }


    /**
     * Clickability is set before initialize runs, with the checked and unchecked backgrounds
     * passed as given.
     */
    private fun newItem(checked: Int, unchecked: Int,clickable:Boolean = true): JustChangeBgItemView {
        val itemView = JustChangeBgItemView(this)
        itemView.setItemClick(clickable)
        itemView.initialize(checked, unchecked)
        return itemView
    }





    // ***************************** 以下为按钮点击事件 begin *******************************

    inner class ProxyClick {
        //返回
        fun toBackCustom() = onBackPressed()

        //保存返回定制数据
        fun toSave() {
            // Sets check to 1 only on save. Leaving by the back button returns no result and does
            // not set the flag.
            customBean?.check = 1
            Timber.d("保存定制 " + customBean)
            // The tab listeners have already written every tab change into customBean, so the
            // returned object carries all the edits made on this screen.
            setResult(RESULT_OK, Intent().putExtra("CustomBean",customBean))
            finish()
        }
    }

    /**
     * Loading indicators are delegated to the shared extension functions. The base class decides
     * when they are shown or hidden.
     */
    override fun showLoading() {
        showLoadingExt()
    }

    override fun dismissLoading() {
        dismissLoadingExt()
    }

    override fun onDestroy() {
        super.onDestroy()
    }



}
