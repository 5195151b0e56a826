/*
 * Screen that lists the personal and device information held for the account, in two RecyclerViews
 * inside one NestedScrollView. initView requests the data from the view model, and createObserver
 * receives it through appPrivacyListLiveData. The observer sorts each item into the user list or
 * the device list by its field, decrypts values where needed and pushes both lists into their
 * adapters. Each list starts with a header row built from string resources, placed before any
 * server item.
 */
package com.quadanex.mine.ui.security

import android.os.Bundle
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.bean.AppPrivacyResp
import com.quadanex.common.utils.AesUtil
import com.quadanex.common.utils.LogUtilsRobot
import com.quadanex.mine.R
import com.quadanex.mine.adapter.PersonInfoAdapter
import com.quadanex.mine.databinding.ActivityAppPrivacySecurityPersonInfoBinding
import com.quadanex.mine.vm.AppPrivacySecurityVM
import com.quadanex.res.ext.init
import me.hgj.jetpackmvvm.ext.parseState

class AppPrivacySecurityPersonInfoActivity :
    BaseActivity<AppPrivacySecurityVM, ActivityAppPrivacySecurityPersonInfoBinding>() {
    /**
     * Both adapters start empty and are filled only by the observer, and each fill replaces the
     * whole list.
     */
    val adapter = PersonInfoAdapter(mutableListOf())
    val deviceAdapter = PersonInfoAdapter(mutableListOf())

    override fun layoutId(): Int {
        return R.layout.activity_app_privacy_security_person_info
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setStatusBar(this)
        mDatabind.click = ProxyClick()
        mViewModel.getAppPrivacyList()
        val rvPersonInfo: RecyclerView = findViewById(R.id.rv_person_info)
        rvPersonInfo.init(
            LinearLayoutManager(this@AppPrivacySecurityPersonInfoActivity), adapter
        )
        val rvDeviceInfo: RecyclerView = findViewById(R.id.rv_device_info)
        rvDeviceInfo.init(
            LinearLayoutManager(this@AppPrivacySecurityPersonInfoActivity), deviceAdapter
        )
        // 解决recycle和scrollview滑动冲突,让recycle滚动，scrollview不跟着滚动
        rvPersonInfo.setOnTouchListener { _, _ ->
            findViewById<NestedScrollView>(R.id.sv_person_info).requestDisallowInterceptTouchEvent(true)
            // Returning false leaves the event unconsumed, so the RecyclerView still handles and
            // scrolls it itself.
            false
        }
        rvDeviceInfo.setOnTouchListener { _, _ ->
            findViewById<NestedScrollView>(R.id.sv_person_info).requestDisallowInterceptTouchEvent(true)
            false
        }
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.appPrivacyListLiveData.observe(this) { list ->
            parseState(list, {
                LogUtilsRobot.d("个人信息 $it")
                val userList = mutableListOf<AppPrivacyResp>()
                val deviceList = mutableListOf<AppPrivacyResp>()
                //项目
                val project = getString(R.string.settings_personal_information_project)
                //内容
                val content = getString(R.string.settings_personal_information_content)
                //目的
                val purPose = getString(R.string.settings_personal_information_purpose)
                //场景
                val sence = getString(R.string.settings_personal_information_sence)
                val info = getString(R.string.settings_personal_information_info)
                // This first row uses the column titles as its values, so it acts as the table
                // header. Server items follow it in the order they were received.
                userList.add(AppPrivacyResp(content = content, project = project, purpose = purPose, scene = sence, info = info))
                //项目
                val deviceProject = getString(R.string.settings_personal_information_project)
                //内容
                val deviceContent = getString(R.string.settings_personal_information_content)
                //目的
                val devicePurPose = getString(R.string.settings_personal_information_purpose)
                //场景
                val deviceSence = getString(R.string.settings_personal_information_sence)
                val deviceInfo = getString(R.string.settings_personal_information_info)
                // The device list gets its own header row, built from the same five strings.
                deviceList.add(AppPrivacyResp(content = deviceContent, project = deviceProject, purpose = devicePurPose, scene = deviceSence, info = deviceInfo))
                // Items are routed by field. country goes to the user list unchanged, username and
                // phoneBrand are decrypted first, and any other field is dropped.
                it.forEach { resp ->
                    if (resp.field == "country") {
                        userList.add(resp)
                    } else if (resp.field == "username") {
                        var decryptUserName = AesUtil.decrypt(resp.content)
                        // replace removes every occurrence of "86-", so a decrypted "86-12345"
                        // becomes "12345".
                        if (decryptUserName.startsWith("86-")) {
                            decryptUserName = decryptUserName.replace("86-", "")
                        }
                        resp.content = decryptUserName
                        val info1 = getString(R.string.settings_personal_information_info_look)
                        // The server item is changed in place: its content and info are
                        // overwritten before it is added, so whatever the server sent in info is
                        // replaced.
                        resp.info = info1
                        userList.add(resp)
                    } else if (resp.field == "phoneBrand") {
                        resp.content = AesUtil.decrypt(resp.content)
                        deviceList.add(resp)
                    }
                }
                adapter.setList(userList)
                // Both lists are rebuilt from scratch on each emission, so a repeated result shows
                // the same rows rather than duplicates.
                adapter.notifyDataSetChanged()
                deviceAdapter.setList(deviceList)
                deviceAdapter.notifyDataSetChanged()
            })
        }
    }

    inner class ProxyClick {
        fun toBackAppPersonInfo() {
            this@AppPrivacySecurityPersonInfoActivity.onBackPressed()
        }
    }
}
