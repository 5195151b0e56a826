/*
 * Shows setup guidance for the product chosen on the selection page and holds the user there until
 * a confirmation checkbox is ticked. The ProductInfo arrives under config_network_dev and feeds
 * the guide image and text. It is passed on under the same key to WifiConfigActivity when the user
 * taps next.
 */
package com.quadanex.device.ui

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.bean.ProductInfo
import com.quadanex.device.R
import com.quadanex.device.databinding.ActivityConfigTipBinding
import com.quadanex.device.vm.ConfigNetWorkVM
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.util.ActivityMessenger
import timber.log.Timber

/**
 * 选择要配网设备后的弹框说明页面
 */
class ConfigTipActivity:BaseActivity<ConfigNetWorkVM, ActivityConfigTipBinding>(){

    private var mConfigDev:ProductInfo? = null

    /**
     * Mirrors the checkbox state drawn in ivCheck; checkLight reads it before flipping it.
     */
    private var isCheckLight = false

    override fun layoutId() = R.layout.activity_config_tip

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.statusBar = this
        mDatabind.click = ProxyClick()
        setStatusBarColor(this, R.color.color_theme)

        mConfigDev = intent?.getParcelableExtra<ProductInfo>("config_network_dev")!!
        Timber.d("选择产品 $mConfigDev")
        if (mConfigDev!=null){
            // Glide is bound to the application context, so the load is not tied to this
            // activity's lifecycle; the image fades in over 300 ms.
            Glide.with(appContext)
                    .load(mConfigDev?.guideUrl)
                    .transition(DrawableTransitionOptions.withCrossFade(300))
                    .into(findViewById<ImageView>(R.id.iv_robot_guide_image))

            val describe = findViewById<TextView>(R.id.tvGuideText)
            describe.text = mConfigDev?.guideDesc

        }
        initDataView()
    }

    override fun createObserver() {
        super.createObserver()

    }

    private fun initDataView() {


    }


    /**
     * 代理点击
     */
    inner class ProxyClick {
        fun toBack() {
            finish()
        }

        fun checkLight(){
            // Branches on the state before the tap. Unchecked turns the check icon on, enables the
            // next button and paints it in the theme colour; checked reverses all three and uses
            // the grey color_d4.
            if (!isCheckLight) {
                mDatabind.ivCheck.setImageResource(R.mipmap.icon_check)
                mDatabind.tvConfigNext.isEnabled = true
                mDatabind.tvConfigNext.setBackgroundColor(ContextCompat.getColor(applicationContext, R.color.color_theme))
            } else {
                mDatabind.ivCheck.setImageResource(R.mipmap.icon_check_not)
                mDatabind.tvConfigNext.isEnabled = false
                mDatabind.tvConfigNext.setBackgroundColor(ContextCompat.getColor(applicationContext, R.color.color_d4))

            }
            // Flipping after the branch keeps the field in step with what was just drawn.
            isCheckLight = !isCheckLight

        }
        
        fun toNext() {
            // With no product, an empty ProductInfo is sent so the next page still gets a non-null
            // extra.
            if (mConfigDev==null){
               mConfigDev = ProductInfo()
            }
             ActivityMessenger.startActivity<WifiConfigActivity>(this@ConfigTipActivity,*arrayOf(Pair("config_network_dev",mConfigDev!!)))
        }
    }
}
