/*
 * Collects user feedback about the current robot, checks the two text fields, and submits it
 * through FeedbackVM, optionally followed by an app log upload. Clicks reach the activity through
 * ProxyClick, which is bound on the layout. Both send paths build the request with getFeedback.
 * createObserver reacts to the view model's two LiveData results by showing a toast, finishing, or
 * deleting the local log files.
 */
package com.quadanex.settings.ui.help

import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.bean.databean.FeedbackRes
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.CacheUtil
import com.quadanex.common.utils.FileLogUtils
import com.quadanex.common.utils.FileU
import com.quadanex.common.utils.LogUtilsRobot
import com.quadanex.common.utils.ToastUtils
import com.quadanex.res.dialog.RobotDialogBottom
import com.quadanex.res.ext.dismissLoadingExt
import com.quadanex.res.ext.initClose
import com.quadanex.res.ext.showLoadingExt
import com.quadanex.settings.R
import com.quadanex.settings.adapter.FaqIssueListAdapter
import com.quadanex.settings.databinding.ActivityRobotFeedbackBinding
import com.quadanex.settings.vm.FeedbackVM
import me.hgj.jetpackmvvm.ext.launch
import me.hgj.jetpackmvvm.ext.parseState
import java.io.File

class RobotFeedBackActivity : BaseActivity<FeedbackVM, ActivityRobotFeedbackBinding>() {

    val adapter: FaqIssueListAdapter = FaqIssueListAdapter(arrayListOf())

    override fun layoutId(): Int {
        return R.layout.activity_robot_feedback
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setStatusBar(this)
        mDatabind.click = ProxyClick()
        // The toolbar lookup is null-safe, so a layout without R.id.toolbar gets no close button,
        // and the title comes from the activity label.
        findViewById<Toolbar>(R.id.toolbar)?.initClose(getTitle().toString(), R.mipmap.ic_arrow_left) {
            onBackPressed()
        }
    }

    override fun createObserver() {
        super.createObserver()
        // On success the activity closes after the toast. On failure, error code 1002 shows the
        // localized network message, and any other code shows the server's errorMsg text.
        mViewModel.uploadFeebBackLiveData.observe(this, Observer { resultState ->
            parseState(resultState, {
                //提交成功
                ToastUtils.show(getString(R.string.settings_feedback_submit_success))
                finish()
            }, { error ->
                if (error.errCode == 1002) {
                    ToastUtils.show(getString(R.string.network_exception))
                }else {
                    ToastUtils.show(error.errorMsg)
                }
            })
        })

        //上传APP log 到服务器
        mViewModel.upLoadAppLogLiveData.observe(this, Observer { resultState ->
            parseState(resultState, {
                //上传成功
                var file = File(FileLogUtils.getUploadAppLogPath())
                file.delete()
                FileU.deleteDir(FileLogUtils.getAppLogPath())
                dismissLoadingExt()
                ToastUtils.show(getString(R.string.about_upload_log_success))
            })
        })
    }

    override fun showLoading() {
        super.showLoading()
    }

    /**
     * Reads both EditTexts at call time, so it must run after the layout is set. The username
     * field fills phone. Robot-derived fields are null when IotBase has no current robot.
     * routerModel and title are sent blank and type is fixed at "1".
     */
    fun getFeedback(imageUrl: String): FeedbackRes {
        LogUtilsRobot.d("getFeedback $imageUrl")
        val feedbackRes =  FeedbackRes()

        feedbackRes.phone = findViewById<EditText>(R.id.ed_feedback_username).text.toString()//反馈邮箱

        feedbackRes.question = findViewById<EditText>(R.id.ed_feedback_question).text.toString()//问题

        feedbackRes.questionType = IotBase.getCurrentRobotInfo()?.modeType

        feedbackRes.routerModel = ""//路由器型号

        feedbackRes.title = ""//问题标题

        feedbackRes.type = "1"//问题类型

        feedbackRes.productId = IotBase.getCurrentRobotInfo()?.productId

        feedbackRes.url = imageUrl//图片地址

        //需要获取APP用户ID
        feedbackRes.userId = IotBase.getUserId()

        // The cached country code wins, and only a null value falls back to IotBase, so an empty
        // cached string is still sent.
        val zone = CacheUtil.getCurrentCountryCode() ?: IotBase.getZone()

        feedbackRes.zone = zone

        return feedbackRes
    }

    /**
     * Bound through mDatabind.click. Both send handlers check the question before the username, so
     * with both fields empty only the question hint appears.
     */
    inner class ProxyClick {
        fun toBackFeedback() {
            onBackPressed()
        }

        fun toSendFeed() {
            val qesTxt = findViewById<EditText>(R.id.ed_feedback_question).text.toString()
            if (qesTxt.isEmpty()) {
                ToastUtils.show(getString(R.string.settings_commons_device_feedback_hint))
                return
            }
            val usrText = findViewById<EditText>(R.id.ed_feedback_username).text.toString()
            if (usrText.isEmpty()) {
                ToastUtils.show(getString(R.string.login_input_account))
                return
            }
            // The direct path submits with no image URL and uploads no logs.
            mViewModel.uploadFeedBack(getFeedback(""))
        }

        fun toSendFeedFaq() {
            val qesTxt = findViewById<EditText>(R.id.ed_feedback_question).text.toString()
            if (qesTxt.isEmpty()) {
                ToastUtils.show(getString(R.string.settings_commons_device_feedback_hint))
                return
            }
            val usrText = findViewById<EditText>(R.id.ed_feedback_username).text.toString()
            if (usrText.isEmpty()) {
                ToastUtils.show(getString(R.string.login_input_account))
                return
            }
            showSendFeedbackFaqDialog()
        }
    }


    /**
     * Asks for confirmation first. The positive button starts the feedback upload and the log
     * upload together. The first launch block only logs, and upLoadAppLogFile runs in its success
     * callback.
     */
    private fun showSendFeedbackFaqDialog() {
        RobotDialogBottom(this@RobotFeedBackActivity).builder()
            .setTitle(getString(R.string.note))
            .setMessage(getString(R.string.settings_commons_device_feedback_send_tip))
            .setPositiveButton(getString(R.string.settings_commons_device_feedback_send)) {
                showLoadingExt()
                //上传反馈
                mViewModel.uploadFeedBack(getFeedback(""))

                //上报日志
                mViewModel.launch({
                    LogUtilsRobot.d("uploadFeedBack 写入文件 log")
                }, {
                    //上传 log到服务器
                    LogUtilsRobot.d("uploadFeedBack 写入文件 log 上传")
                    mViewModel.upLoadAppLogFile()
                }, {
                    //报错
                })
            }
            .setNegativeButton(getString(R.string.cancel)) {
            }
            .show()
    }
}
