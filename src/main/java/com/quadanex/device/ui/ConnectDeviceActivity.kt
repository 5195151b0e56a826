/*
 * Runs a device-binding screen in steps. It reads the Wi-Fi credentials and product from the
 * launching intent, opens a Wi-Fi socket channel through the view model, and starts a wait
 * countdown. View-model events move currentStep from 1 to 4: device connected, SN and MAC
 * received, bind confirmed. At each step the loading animation is swapped for a check mark. A
 * timeout at step 2 or 3 shows a failure and a retry button, while any other step opens the error
 * screen; onDestroy tears down scanning, BLE links and the socket channel.
 */
package com.quadanex.device.ui

import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.clj.fastble.BleManager
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.bean.DeviceInfo
import com.quadanex.common.bean.ProductInfo
import com.quadanex.common.bean.ScanDev
import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.network.uitls.WifiUtils
import com.quadanex.common.utils.FileLogUtils
import com.quadanex.common.utils.FileU
import com.quadanex.device.R
import com.quadanex.device.databinding.ActivityConnectDeviceBinding
import com.quadanex.device.vm.ConnectVM
import me.hgj.jetpackmvvm.callback.databind.IntObservableField
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.view.visible
import me.hgj.jetpackmvvm.util.ActivityMessenger
import me.hgj.jetpackmvvm.util.checkDoubleClick
import me.hgj.jetpackmvvm.util.putExtras
import timber.log.Timber

/**
 * 绑定设备页面
 */
class ConnectDeviceActivity : BaseActivity<ConnectVM, ActivityConnectDeviceBinding>() {

    // 当前步骤
    val currentStep = IntObservableField(1)

    // wifi数据
    private var configNetworkData: ScanDev? = null

    // 产品详情数据
    private var configNetProduct: ProductInfo? = null

    /**
     * Filled by the step-2 handler so that step 3 can copy its mac and productId into the
     * confirmed device record.
     */
    var mDeviceInfo: DeviceInfo? = null


    private var isTryAgain = false
    override fun layoutId(): Int = R.layout.activity_connect_device

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = ProxyClick()
        mDatabind.activity = this
        mDatabind.statusBar = this
        setStatusBarColor(this, R.color.color_theme)
        // A missing extra leaves this null, so the view model then receives a null SSID and
        // password.
        configNetworkData = intent.getParcelableExtra<ScanDev>("config_info")
        mViewModel.wifiName.set(configNetworkData?.ssid)
        mViewModel.wifiPwd.set(configNetworkData?.password)
        // 记录bindKey
        mViewModel.setBindKey()
        configNetProduct = intent.getParcelableExtra<ProductInfo>("config_network_dev")
        Glide.with(this).load(configNetProduct?.photoUrl).into(findViewById<ImageView>(R.id.im_bind_step))
        initDataView()
    }

    private fun initDataView() {
        // Marks configuration as running; it is cleared when the SN arrives and again in
        // onDestroy.
        MqttManager.setConfigDevice(true)
        FileLogUtils.writeDeviceConfigLog("开始配网-->${configNetworkData?.ssid}")
        Timber.d("开始配网-->${configNetworkData?.ssid}")
        // 初始化wifi通道
        mViewModel.wifiSocketReconnect()
        // 开始等待绑定倒计时
        mViewModel.waiteCountDown()

        // Step 1 spins from the start and only turns into a check mark when connectDeviceEvent
        // fires.
        startLoading(findViewById(R.id.im_step_1), true)
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.bindDeviceTimeoutLiveData.observe(this) {
            // Only a true value acts. Nulling the job also makes a later SN event return early, so
            // the screen cannot advance after a timeout.
            if (it) {
                mViewModel.waitCountDownJob?.cancel()
                mViewModel.waitCountDownJob = null
                showError()
            }
        }

        //步骤1成功：连接设备成功
        mViewModel.connectDeviceEvent.observe(this) {
            //第一步停止
            startLoading(findViewById(R.id.im_step_1), false)
            //第二步开始
            startLoading(findViewById(R.id.im_step_2), true)
            currentStep.set(2)
        }

        //步骤2成功：获取到设备返回的SN和mac
        mViewModel.deviceSnEvent.observe(this) { deviceInfo ->
            eventViewModel.deviceSnEvent.value = deviceInfo
            MqttManager.setConfigDevice(false)
            // A null job means the countdown already ended, through a timeout or an earlier SN
            // event. The SN is still published and the config flag cleared above, but the step
            // does not advance.
            if (mViewModel.waitCountDownJob == null) {
                return@observe
            }
            //关闭第二步倒计时
            mViewModel.waitCountDownJob?.cancel()
            mViewModel.waitCountDownJob = null
            currentStep.set(3)
            //第二步停止
            startLoading(findViewById(R.id.im_step_2), false)
            //第三步开始绑定
            startLoading(findViewById(R.id.im_step_3), true)
            FileLogUtils.writeDeviceConfigLog("  获取到设备返回的sn和mac成功-->  反绑 ")
            Timber.d("onResponseArrays3==${deviceInfo.sn}")
            // A netWorkId of -1 or lower means there is no saved network to re-enable.
            configNetworkData?.let {
                val id = it.netWorkId
                if (id > -1) WifiUtils.enableNetworkId(id)
            }
            mDeviceInfo = deviceInfo
            // Starts step 3; its result comes back through bindConfirmDeviceEvent.
            mViewModel.getSweeperInfo(deviceInfo)
        }

        //步骤3：绑定设备,获取到设备状态
        mViewModel.bindConfirmDeviceEvent.apply {
            this.observe(this@ConnectDeviceActivity) { resultState ->
                parseState(resultState, {
                    // Null payloads are ignored, as are results after getSweeperInfoJob was
                    // cleared, so a duplicate or late result cannot repeat step 4.
                    if (it==null)return@parseState
                    if(mViewModel.getSweeperInfoJob == null) return@parseState
                    mViewModel.getSweeperInfoJob?.cancel()
                    mViewModel.getSweeperInfoJob = null
                    val deviceInforBean = DeviceInfo(
                        deviceId = it.deviceId,
                        isNew = it.isNew,
                        sn = it.sn,
                        mac = mDeviceInfo?.mac,
                        productId = mDeviceInfo?.productId
                    )
                    currentStep.set(4)
                    //第三步停止
                    startLoading(findViewById(R.id.im_step_3), false)
                    FileLogUtils.writeDeviceConfigLog("  反绑获取设备状态成功 -->    ")
                    Timber.d("反绑获取设备状态成功")
                    //完成按钮显示
                    findViewById<TextView>(R.id.tvTryAgain).visibility = View.VISIBLE
                    // tryAgain compares the button text with this string to choose between
                    // finishing and retrying.
                    findViewById<TextView>(R.id.tvTryAgain).text = getString(R.string.complete)
                })
            }
        }

        mViewModel.upLoadAppLogLiveData.observe(this) { resultState ->
            parseState(resultState, {
                // The local app log directory is removed only after the upload succeeds.
                FileU.deleteDir(FileLogUtils.getAppLogPath())
            })
        }
    }

    private fun showError() {
        // Falls back to an empty SN if step 2 never delivered one; the step number is appended
        // with no space, so a failure at step 3 sends "Bind device fail3".
        val sn = eventViewModel.deviceSnEvent.value?.sn ?: ""
        mViewModel.sendDeviceLog(sn, "Bind device fail" + currentStep.get())
        // Steps 2 and 3 fail in place: the spinner is hidden, the failure text is shown, and the
        // button offers a retry.
        if (currentStep.get() == 2) {
            findViewById<TextView>(R.id.tvFailSecond).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvTryAgain).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.im_step_2).visibility = View.GONE
            //重新尝试
            findViewById<TextView>(R.id.tvTryAgain).text = getString(R.string.try_again)
        } else if (currentStep.get() == 3) {
            findViewById<TextView>(R.id.tvFailThird).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvTryAgain).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.im_step_3).visibility = View.GONE
            findViewById<TextView>(R.id.tvTryAgain).text = getString(R.string.try_again)
        } else {
            // Any other step, such as step 1, leaves for the error screen and closes this one.
            ActivityMessenger.startActivity<ConfigNetworkErrActivity>(this)
            finish()
        }
    }

    /**
     * With isloading true, the view gets the loading drawable, which is cast to AnimationDrawable
     * and started if the cast yields one. Otherwise it shows the check mark. Either way the view
     * is made visible, because later steps start hidden.
     */
    fun startLoading(image : ImageView,isloading:Boolean) {
        if(isloading) {
            image.setImageResource(R.drawable.anim_loading)
            val frameAnimation = image.drawable as AnimationDrawable?
            frameAnimation?.start()
        }else{
            image.setImageResource(R.mipmap.img_check_black)
        }
        image.visible()
    }

    //代理点击
    inner class ProxyClick {
        fun toBack() {
            finish()
        }

        fun showFailView() {
            ActivityMessenger.startActivity<ConfigNetworkErrActivity>(this@ConnectDeviceActivity)
        }

        fun tryAgain() {
            // The button text decides the action: once it reads "complete", it opens the main page
            // as a new task.
            if(TextUtils.equals(findViewById<TextView>(R.id.tvTryAgain).text.toString(),getString(R.string.complete))){
                MqttManager.setConfigZone(true)
                ARouter.getInstance()
                    .build("/main/appMain")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .navigation()
            }else{
                // Sends the user back to Wi-Fi entry with the same product extra; the !! throws if
                // that extra is missing.
                ActivityMessenger.startActivity<WifiConfigActivity>(
                    this@ConnectDeviceActivity,
                    Pair("config_network_dev", intent.getParcelableExtra<Parcelable>("config_network_dev")!!)
                )
                finish()
            }
        }

    }

    /**
     * Stops scanning, clears the config flag, drops BLE links and closes the Wi-Fi socket before
     * the base class is destroyed.
     */
    override fun onDestroy() {
        mViewModel.stopScan()
        MqttManager.setConfigDevice(false)
        BleManager.getInstance().disconnectAllDevice()
        mViewModel.exitWifiSocketReconnect()
        mViewModel.discountWifiSocket()   //wifi通道
        super.onDestroy()
    }
}
