/*
 * Guides the user onto the device's Wi-Fi hotspot and moves on once the phone is connected to it.
 * initView reads the scanned device and the product from the intent, shows the product's hotspot
 * image and instructions, and records the current network id on the scanned device. Each onResume,
 * including the return from system Wi-Fi settings, compares the current SSID with the device's
 * hotspot alias. On a match it opens ConnectDeviceActivity with both objects and closes this page.
 */
package com.quadanex.device.ui

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.gson.JsonParser
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.bean.ProductInfo
import com.quadanex.common.bean.ScanDev
import com.quadanex.common.network.uitls.WifiUtils
import com.quadanex.device.R
import com.quadanex.device.databinding.ActivityConnectDevHostPotBinding
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.network.NetworkUtil
import me.hgj.jetpackmvvm.util.ActivityMessenger

/**
 * 连接设备热点页面
 */
class ConnectDevHostPotActivity : BaseActivity<BaseViewModel, ActivityConnectDevHostPotBinding>() {

    private var configDev: ScanDev? = null

    private var configNetworkData: ProductInfo? = null

    override fun layoutId() = R.layout.activity_connect_dev_host_pot

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.statusBar = this
        mDatabind.click = ProxyClick()
        setStatusBarColor(this, R.color.color_theme)
        // Casting to the nullable type yields null when config_info is absent.
        configDev = intent.getParcelableExtra("config_info") as ScanDev?

        configNetworkData = intent?.getParcelableExtra<ProductInfo>("config_network_dev")!!

        if (configNetworkData != null) {
            Glide.with(appContext)
                    .load(configNetworkData?.hotspotImgUrl)
                    .transition(DrawableTransitionOptions.withCrossFade(300))
                    .into(findViewById<ImageView>(R.id.ivWifiGuideTip))
            // The instruction text comes from describe when that is set; otherwise it is taken
            // from the JSON array in distributionNetworkStep.
            if (configNetworkData?.describe.isNullOrEmpty()){
                try {
                    val parser = JsonParser()
                    val elementArray = parser.parse(configNetworkData?.distributionNetworkStep)
                    val array = elementArray.asJsonArray
                    // Each object with a value key overwrites tvDevName, so the last non-empty
                    // value wins. Any parse error is swallowed and leaves the text as the layout
                    // sets it.
                    for (element in array) {
                        val element1 = element.asJsonObject
                        if (element1.has("value")) {
                            val value = element1["value"].asString
                            // Turns literal escape sequences into real characters: a stored
                            // backslash followed by n becomes a line break, and a backslash before
                            // a quote is dropped.
                            val asString = value.replace("\\n", "\n").replace("\\\"", "\"")
                            if (value.isNotEmpty()) {
                                val deviceName = findViewById<TextView>(R.id.tvDevName)
                                deviceName.text =asString
                            }
                        }
                    }

                }catch (e:Exception){

                }
            }else{
                val deviceName = findViewById<TextView>(R.id.tvDevName)
                deviceName.text = configNetworkData?.describe
            }
        }



        // Records the network id that is active before the user switches to the hotspot; it is set
        // on configDev before that object is passed to the next page.
        configDev?.netWorkId = WifiUtils.getNetWorkId()

    }

    override fun onResume() {
        super.onResume()
        updateWifiInfo()
    }

    /**
     * 刷新当前网络信息
     */
    private fun updateWifiInfo() {
        val currentSsid = NetworkUtil.getCurrentSsid(this)
        if (!TextUtils.isEmpty(currentSsid)) {
            //判断连接的wifi是否是设备热点
            if (currentSsid.contains(configDev?.wifiAlia!!, true)) {
                ActivityMessenger.startActivity<ConnectDeviceActivity>(this@ConnectDevHostPotActivity, *arrayOf(Pair("config_info", configDev!!),Pair("config_network_dev",configNetworkData!!)))
                finish()

            }
        }
    }


    /**
     * 代理点击
     */
    inner class ProxyClick {
        fun toBack() {
            finish()
        }

        fun selectWifi() {
            // Sends the user to the system Wi-Fi settings; onResume detects the switch to the
            // hotspot when they return.
            val wifiSettingsIntent = Intent(Settings.ACTION_WIFI_SETTINGS)
            startActivity(wifiSettingsIntent)

        }


    }
}
