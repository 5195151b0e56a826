/*
 * Shows the answers for one FAQ category. initView titles the toolbar from the faqTitle extra and
 * requests content for the TypeId extra, both put there by RobotHelpActivity. When
 * getFaqDataLiveData reports success, the observer builds a new adapter from the result's records
 * and attaches it to the list.
 */
package com.quadanex.settings.ui.help

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.utils.LogUtilsRobot
import com.quadanex.common.utils.ToastUtils
import com.quadanex.res.ext.init
import com.quadanex.res.ext.initClose
import com.quadanex.settings.R
import com.quadanex.settings.adapter.FaqIssueDetailAdapter
import com.quadanex.settings.databinding.ActivityRobotHelpDetailBinding
import com.quadanex.settings.vm.SettingsVM
import me.hgj.jetpackmvvm.ext.parseState

/**
 * FAQ问题详情页
 */
class RobotHelpDetailActivity : BaseActivity<SettingsVM, ActivityRobotHelpDetailBinding>() {

    override fun layoutId(): Int = R.layout.activity_robot_help_detail

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setStatusBar(this)
        mDatabind.click = ProxyClick()
        val faqTitle = intent.getStringExtra("faqTitle")
        // Falls back to the activity's title when the faqTitle extra is absent.
        findViewById<Toolbar>(R.id.toolbar)?.initClose(faqTitle ?: title.toString(),
            R.mipmap.ic_arrow_left) {
            onBackPressed()
        }
        //获取问题详情数据
        val typeId =intent.getStringExtra("TypeId")
        // The not-null assertion makes a missing TypeId extra throw NullPointerException, so this
        // screen must always be started with that extra.
        mViewModel.getFaqContent(typeId!!)
    }

    override fun createObserver() {
        super.createObserver()
        //FAQ问题详情数据
        mViewModel.getFaqDataLiveData
            .observe(this, Observer { resultState ->
                parseState(resultState, { faqTypeDto ->
                    LogUtilsRobot.d("FAQ列表$faqTypeDto")
                    // A fresh adapter and layout manager are set on every success, replacing the
                    // previous list rather than updating it. The records are copied into a mutable
                    // list for the adapter.
                    val faqDetailAdapter =
                        FaqIssueDetailAdapter(faqTypeDto.records.toMutableList())
                    findViewById<RecyclerView>(R.id.rvFaqIssueDetail).init(
                        LinearLayoutManager(this),
                        faqDetailAdapter
                    )

                }, {
                    // Failures only show a toast, leaving whatever list is already shown.
                    ToastUtils.show(it.errorMsg)
                })
            })

    }

    inner class ProxyClick() {
        //返回
        fun toBackHelpDetail() {
            onBackPressed()
        }

    }
}
