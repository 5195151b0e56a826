/*
 * Shows the guide screen for building a new map. initView starts a looping Lottie animation and
 * fills a scrollable tip text. ProxyClick, bound to the layout, handles the build and back
 * buttons. The build button only proceeds when charge_state is 1; it then calls buildMap, waits
 * 500 ms, calls setRoomClean and finishes. Separately, createObserver listens for MQTT replies,
 * and a successful build_map reply opens the control main screen and finishes.
 */
package com.quadanex.maps.ui

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.bean.mqtt.DevProperties
import com.quadanex.common.bean.mqtt.MqttDevProUpload
import com.quadanex.common.bean.mqtt.MqttResp
import com.quadanex.common.bean.mqtt.MqttTopicUtil
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.ToastUtils
import com.quadanex.maps.R
import com.quadanex.maps.adapter.NewMapGuideAdapter
import com.quadanex.maps.bean.MapBean
import com.quadanex.maps.bean.MapGuideBean
import com.quadanex.maps.databinding.ActivityMapCreateTipBinding
import com.quadanex.maps.vm.MapsVM
import com.quadanex.res.dialog.RobotDialogBottom
import kotlinx.coroutines.delay
import me.hgj.jetpackmvvm.ext.launch
import me.hgj.jetpackmvvm.ext.view.gone
import timber.log.Timber
import java.util.ArrayList

class MapCreateTipActivity : BaseActivity<MapsVM, ActivityMapCreateTipBinding>() {

    /**
     * updatePointLayout appends every dot ImageView it creates to this list.
     */
    private val guidePointList = ArrayList<ImageView>()         // 地图向导 导航点 集合
    /** 地图向导图集合 */
    private val mapGuideList = intArrayOf(
        R.mipmap.img_new_map_1,
        R.mipmap.img_new_map_2,
        R.mipmap.img_new_map_3
    )

    private var mapBean: MapBean? = null                              // 地图实体类
    private var modifyNameDialog: RobotDialogBottom? = null     // 底部弹框 dialog

    override fun layoutId(): Int {
        return R.layout.activity_map_create_tip
    }

    /**
     * The click proxy is set on the binding here, so the layout's buttons reach ProxyClick from
     * the start.
     */
    override fun initView(savedInstanceState: Bundle?) {
        // 导航栏的处理
        mDatabind.setStatusBar(this)
        mDatabind.click = ProxyClick()
        setStatusBarColor(this, R.color.color_theme)

        startCleanGif("map_create_guide")
        // The three tips are joined with a blank line after each one, including the last. The
        // movement method on the next line lets the TextView scroll its own overflow.
        findViewById<TextView>(R.id.tv_map_create_tip).text= getString(R.string.settings_map_create_tip1) + "\n\n" + getString(R.string.settings_map_create_tip2) + "\n\n" + getString(R.string.settings_map_create_tip3) + "\n\n"
        findViewById<TextView>(R.id.tv_map_create_tip).movementMethod = ScrollingMovementMethod.getInstance()
    }

    override fun createObserver() {
        super.createObserver()
        //接收到 返回
        eventViewModel.onTransmitMessageEvent.observe(this, Observer<MqttResp> { response ->
            Timber.d("主界面收到回复 --->>> type   topic=${response.topic}")
                when (response.topic) {
                    MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("build_map") -> { //新建地图
                        // Only code 0 navigates and finishes; any other reply code leaves this
                        // screen open with no message.
                        if (response.code == 0) {
                            ARouter.getInstance().build("/control/controlMain").navigation()
                            finish()
                        }
                    }
                }
            })

        // Heartbeat properties are only parsed for the log. Nothing on this screen uses them.
        eventViewModel.devStateEvent.observe(this, Observer<MqttDevProUpload> {
            if (it.params != null) {
                Timber.d("设备心跳 ${Gson().fromJson(it.params.toString(), DevProperties::class.java)}")
            }
        })
    }

    /**
     * 自动加载gif 动画
     */
    private fun startCleanGif(assetName: String) {
        // The isAnimating check keeps a running animation from being restarted.
        if (!findViewById<LottieAnimationView>(R.id.map_create_gif_view).isAnimating) {
            // Lottie loads the animation's images from the images/ assets folder and the JSON
            // named by assetName.
            findViewById<LottieAnimationView>(R.id.map_create_gif_view).setImageAssetsFolder("images/")
            findViewById<LottieAnimationView>(R.id.map_create_gif_view).setAnimation("${assetName}.json")//json为动画名称
            findViewById<LottieAnimationView>(R.id.map_create_gif_view).loop(true)//循环播放gif
            findViewById<LottieAnimationView>(R.id.map_create_gif_view).playAnimation()//开始播放
        }
    }

    private fun cancelCleanGif() {
        // Only a visible view is cancelled and set to gone, so a second call does nothing.
        if (findViewById<LottieAnimationView>(R.id.map_create_gif_view).visibility == View.VISIBLE) {
            findViewById<LottieAnimationView>(R.id.map_create_gif_view).cancelAnimation()
            findViewById<LottieAnimationView>(R.id.map_create_gif_view).gone()
        }
    }

    /**
     * The animation is cancelled while the views are still attached, before the base class tears
     * down.
     */
    override fun onDestroy() {
        cancelCleanGif()
        super.onDestroy()
    }


    private fun initViewPager() {
        // tips is indexed by the same i as mapGuideList, so it needs at least as many entries, or
        // tips[i] throws.
        val tips = arrayOf<String>(getString(R.string.settings_map_create_tip1), getString(R.string.settings_map_create_tip2) ,getString(R.string.settings_map_create_tip3))

        val mapGuideData = ArrayList<MapGuideBean>()
        for (i in mapGuideList.indices) {
            MapGuideBean().apply {
                id = i
                imageRes = mapGuideList[i]
                mapText = tips[i]
                mapGuideData.add(this)
            }
        }

        NewMapGuideAdapter(this, mapGuideData).apply {
            mDatabind.vpNewMap.adapter = this
            //设置缓存页面
            mDatabind.vpNewMap.offscreenPageLimit = 3
            //设置 的两个View相隔一段距离，可以看到另一个View
            mDatabind.vpNewMap.pageMargin = -resources.getDimensionPixelSize(R.dimen.dp_06)
            mDatabind.vpNewMap.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                override fun onPageScrollStateChanged(state: Int) {}
                override fun onPageSelected(position: Int) {
                    updatePointLayout(position)
                }
            })
            // The adapter is already attached at this point, so this refreshes the pager with the
            // built list.
            notifyDataSetChanged()
        }
    }

    /**
     * 根据当前页更新指针位置
     */
    fun updatePointLayout(position: Int) {
        // The dot row is rebuilt from scratch on every page change.
        mDatabind.llPointNewMap.removeAllViews()
        val count = mapGuideList.size
        // With one page or none, the row stays empty.
        if (count <= 1) return
        for (i in 0 until count) {
            val imageView = ImageView(this)
            val w = resources.getDimensionPixelSize(R.dimen.dp_08)
            val spacing = resources.getDimensionPixelSize(R.dimen.dp_02)
            val params: LinearLayout.LayoutParams
            // Both branches give the same w×w size; only the background shows which dot is
            // selected. For example, position 1 with count 3 gives unselected, selected,
            // unselected.
            if (position == i) {
                imageView.layoutParams = ViewGroup.LayoutParams(w, w)
                imageView.setBackgroundResource(R.drawable.shape_tip_selected)
                params = LinearLayout.LayoutParams(ViewGroup.LayoutParams(w, w))
            } else {
                imageView.layoutParams = ViewGroup.LayoutParams(w, w)
                imageView.setBackgroundResource(R.drawable.shape_tip_no_selected)
                params = LinearLayout.LayoutParams(ViewGroup.LayoutParams(w, w))
            }
            guidePointList.add(imageView)
            // Each dot gets spacing on both sides, so two neighbouring dots sit 2×spacing apart.
            params.leftMargin = spacing
            params.rightMargin = spacing
            mDatabind.llPointNewMap.addView(imageView, params)
        }

        // The build button is shown only on index 2, the third and last guide page.
        if (position != 2) {
            findViewById<TextView>(R.id.tv_create_map_new).setVisibility(View.INVISIBLE);
        } else {
            findViewById<TextView>(R.id.tv_create_map_new).setVisibility(View.VISIBLE);
        }
    }

    inner class ProxyClick {

        /**
         * 新建地图
         */
        fun toNewMap() {
            // Building a map requires charge_state to equal 1. Otherwise a toast is shown and
            // nothing is sent.
            if (IotBase.currentDevProperties.charge_state != 1) {
                ToastUtils.show(getString(R.string.settings_map_build_tip))
                return
            }

            // The steps run in order: buildMap, a 500 ms pause, then setRoomClean with 0, 1 and an
            // empty list. The activity finishes after them, so it may close before the build_map
            // reply arrives.
            mViewModel.launch({
                (mViewModel as MapsVM).buildMap()
                delay(500)
                (mViewModel as MapsVM).setRoomClean(0, 1, ArrayList<Int>())
                finish()
            },{

            })
        }

        /**
         * 返回
         */
        fun toBackPress() {
            // The click is logged before the back action runs.
            writeClickBtnLog("用户点击返回")
            onBackPressed()
        }
    }
}
