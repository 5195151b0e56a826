/*
 * Entry screen for help and feedback. It sets up the status bar and a toolbar whose close icon
 * goes back. The layout's click handlers lead to the FAQ list or the feedback page, and both are
 * started without extras.
 */
package com.quadanex.settings.ui.help

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.res.ext.initClose
import com.quadanex.settings.R
import com.quadanex.settings.adapter.FaqIssueListAdapter
import com.quadanex.settings.databinding.ActivityRobotHelpAndFeedbackBinding
import com.quadanex.settings.vm.SettingsVM
import me.hgj.jetpackmvvm.util.ActivityMessenger

/**
 * 帮助与反馈
 */
class RobotHelpAndFeedBackActivity : BaseActivity<SettingsVM, ActivityRobotHelpAndFeedbackBinding>() {

    val adapter: FaqIssueListAdapter = FaqIssueListAdapter(arrayListOf())

    override fun layoutId(): Int = R.layout.activity_robot_help_and_feedback

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setStatusBar(this)
        mDatabind.click = ProxyClick()
        // The safe call skips the toolbar setup when the layout has no view with this id. The
        // activity's own title becomes the toolbar text.
        findViewById<Toolbar>(R.id.toolbar)?.initClose(title.toString(),
            R.mipmap.ic_arrow_left) {
            onBackPressed()
        }
    }

    override fun createObserver() {
        super.createObserver()
    }

    inner class ProxyClick() {
        //返回
        fun toBackHelpAndFeedback() {
            onBackPressed()
        }

        fun toFAQ(){
            // The qualified this is required because, inside the inner class, plain this is the
            // ProxyClick, not a Context.
            ActivityMessenger.startActivity<RobotHelpActivity>(this@RobotHelpAndFeedBackActivity)

        }
        fun toFeedBack(){
            ActivityMessenger.startActivity<RobotFeedBackActivity>(this@RobotHelpAndFeedBackActivity)
        }
    }
}
