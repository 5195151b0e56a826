/*
 * Lets the user pick which product to set up. It asks the view model for the full product list and
 * fills a one-column list when the LiveData delivers a non-empty result. A tap opens the tip page
 * with the chosen ProductInfo under the key config_network_dev.
 */
package com.quadanex.device.ui

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.utils.ToastUtils
import com.quadanex.device.R
import com.quadanex.device.adapter.DevicesSelectAdapter
import com.quadanex.device.databinding.ActivityConfigDeviceSelectBinding
import com.quadanex.device.vm.ConfigNetWorkVM
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.util.ActivityMessenger
import timber.log.Timber

/**
 * 选择要配网设备页面
 */
@Route(path = "/device/configDeviceSelect")
class ConfigDeviceSelectActivity:BaseActivity<ConfigNetWorkVM, ActivityConfigDeviceSelectBinding>(){

    /**
     * Starts empty, and each successful product load replaces its contents wholesale.
     */
    private val devicesSelectAdapter: DevicesSelectAdapter = DevicesSelectAdapter(ArrayList())

    override fun layoutId() = R.layout.activity_config_device_select

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.statusBar = this
        mDatabind.click = ProxyClick()
        mViewModel.getAllProduct()
        setStatusBarColor(this, R.color.color_theme)


        // A span count of 1 turns the grid into a single vertical column.
        val layoutManager = GridLayoutManager(applicationContext, 1)
        findViewById<RecyclerView>(R.id.rv_device_config_select).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.rv_device_config_select).adapter = devicesSelectAdapter
        devicesSelectAdapter.setOnItemClickListener { adapter, _, position ->
            val toNextActivity: FragmentActivity = this
           // The key must match the one ConfigTipActivity reads with getParcelableExtra; a null
           // item at the tapped position throws here.
           ActivityMessenger.startActivity<ConfigTipActivity>(toNextActivity, *arrayOf(Pair("config_network_dev",adapter.data[position]!!)))
        }
    }



    override fun createObserver() {
        super.createObserver()
        // On success, an empty list leaves the previous entries on screen; a failure only shows
        // the error text as a toast.
        mViewModel.getAllProductListLiveData.observe(this, Observer { resultState ->
            parseState(resultState, { list->
                 if (list.isNotEmpty()){
                     Timber.d("产品列表  ： $list")
                     devicesSelectAdapter.setList(list)
                     devicesSelectAdapter.notifyDataSetChanged()
                 }


            }, { errMsg ->
                ToastUtils.show(errMsg.errorMsg)
            })
        })
    }

    /**
     * 代理点击
     */
    inner class ProxyClick {
        fun toBack() {
            finish()
        }

    }



    private fun dip2px(dpValue: Float): Int {
        val scale = resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (dpValue * scale + 0.5f).toInt()
    }


}
