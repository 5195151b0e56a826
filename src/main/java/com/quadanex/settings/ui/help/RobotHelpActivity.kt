/*
 * Shows the FAQ category list. initView requests the categories from SettingsVM and attaches the
 * shared adapter to the list. When getFaqListLiveData reports success, the observer fills that
 * adapter. Tapping a row opens RobotHelpDetailActivity, passing the row's value as the page title
 * and its label as the type id. The list stays empty until the observer receives a success state.
 */
package com.quadanex.settings.ui.help

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quadanex.cleanrobot.bean.FaqResp
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.utils.LogUtilsRobot
import com.quadanex.common.utils.ToastUtils
import com.quadanex.res.ext.init
import com.quadanex.settings.R
import com.quadanex.settings.adapter.FaqIssueListAdapter
import com.quadanex.settings.databinding.ActivityRobotHelpBinding
import com.quadanex.settings.vm.SettingsVM
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.util.ActivityMessenger

/**
 * FAQ帮助中心
 */
@Route(path = "/settings/faq")
class RobotHelpActivity : BaseActivity<SettingsVM, ActivityRobotHelpBinding>() {

    /**
     * Starts with an empty list. The observer replaces its contents, and the click listener reads
     * rows from the same data, so a tapped position matches the row on screen.
     */
    val adapter: FaqIssueListAdapter = FaqIssueListAdapter(arrayListOf())

    override fun layoutId(): Int = R.layout.activity_robot_help

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setStatusBar(this)
        mDatabind.click = ProxyClick()
        setStatusBarColor(this, R.color.color_theme)
        // The result is not returned here but arrives asynchronously through getFaqListLiveData.
        mViewModel.getFaqTypeList()
        //faq列表
        findViewById<RecyclerView>(R.id.rvFaqIssue).init(LinearLayoutManager(this), adapter)
        // The lambda's adapter parameter shadows the field. Each item is cast to FaqResp, so data
        // of any other type would throw ClassCastException. The extra keys must match the ones
        // RobotHelpDetailActivity reads, or the detail page gets null.
        adapter.setOnItemClickListener { adapter, view, position ->
            val faqTypeData = adapter.data[position] as FaqResp
            //跳转FAQ详情页
            ActivityMessenger.startActivity<RobotHelpDetailActivity>(
                this,
                "faqTitle" to faqTypeData.value,
                "TypeId" to faqTypeData.label
            )
        }
    }

    override fun createObserver() {
        super.createObserver()
        //FAQ问题目录数据
        mViewModel.getFaqListLiveData
            .observe(this, Observer { resultState ->
                parseState(resultState, { faqTypeList ->
                    LogUtilsRobot.d("FAQ列表$faqTypeList")
                    // setList swaps in the new categories. An empty result simply leaves the list
                    // with no rows.
                    adapter.setList(faqTypeList)
                    adapter.notifyDataSetChanged()
                }, {
                    // On failure only a toast is shown, and the previously displayed categories
                    // stay untouched.
                    ToastUtils.show(it.errorMsg)
                })
            })

    }

    inner class ProxyClick() {
        //返回
        fun toBackPress() {
            // The tap is logged before leaving, so the back action is recorded even though the
            // activity then closes.
            writeClickBtnLog("用户点击返回")
            onBackPressed()
        }

        fun toPrivacy() {

        }
    }
}
