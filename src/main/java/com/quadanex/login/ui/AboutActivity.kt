/*
 * Shows the app's about screen: a version label, the cache size with a confirm-to-clear dialog,
 * links to the agreement and privacy screens, a hidden tap counter that flips CacheUtil.debugFlag,
 * and a popup for picking the backend server. Clicks from the bound layout arrive through
 * ProxyClick, which calls the private helpers below. Log upload runs in stages: catchLog writes
 * logcat to a file and then asks the FileManagerVM to upload it, while the observers in
 * createObserver pass each emitted URL on to uploadAppRunLog and delete the local log files on
 * success. The debug flag also decides whether the server list offers a fourth, test entry.
 */
package com.quadanex.login.ui

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.AdapterView.OnItemClickListener
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.PopupWindowCompat

import com.alibaba.android.arouter.facade.annotation.Route
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.app.model.FileManagerVM
import com.quadanex.common.utils.CacheUtil
import com.quadanex.common.utils.CheckUtils
import com.quadanex.common.utils.Constant
import com.quadanex.common.utils.FileLogUtils
import com.quadanex.common.utils.FileU
import com.quadanex.common.utils.LogUtilsRobot
import com.quadanex.common.utils.LogcatUtils
import com.quadanex.common.utils.ToastUtils
import com.quadanex.login.R
import com.quadanex.login.adapter.ServerListAdapter
import com.quadanex.login.databinding.ActivityAboutBinding
import com.quadanex.login.util.CacheSizeUtil
import com.quadanex.res.dialog.RobotDialogBottom
import com.quadanex.res.ext.dismissLoadingExt
import com.quadanex.res.ext.showLoadingExt

import java.io.File

import me.hgj.jetpackmvvm.ext.launch
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.util.ActivityMessenger
import me.jessyan.retrofiturlmanager.RetrofitUrlManager

import timber.log.Timber

// 关于界面
@Route(path = "/login/aboutUs")
class AboutActivity : BaseActivity<FileManagerVM, ActivityAboutBinding>() {
    /**
     * Counts taps on the about area since the last debug toggle; only the click listener in
     * initView reads or changes it.
     */
    private var count = 0
    override fun layoutId(): Int = R.layout.activity_about

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.statusBar = this
        mDatabind.click = ProxyClick()
        setStatusBarColor(this, R.color.color_theme)
        findViewById<TextView>(R.id.tv_about_version).text = getVersionName(this)
        findViewById<TextView>(R.id.tv_about_clear_cache).text = CacheSizeUtil.getTotalCacheSize(this)
        // Read once here; after that the listener keeps this local copy and CacheUtil.debugFlag in
        // step, and toggles flip this copy rather than reread the cache.
        var isDebug = CacheUtil.debugFlag
        // The check runs before count++, so the first toggle comes on the 12th tap (count reads
        // 11), count then goes to 0 and 1, and each later toggle takes 11 more taps.
        findViewById<ConstraintLayout>(R.id.cl_about).setOnClickListener {
            when {
                isDebug && count > 10 -> {
                    isDebug = false
                    CacheUtil.debugFlag = isDebug
                    ToastUtils.show("关闭日志")
                }
                !isDebug && count > 10 -> {
                    ToastUtils.show("打开日志")
                    isDebug = true
                    CacheUtil.debugFlag = isDebug
                }
            }
            if (count > 10) {
                count = 0
            }
            count++
        }
    }

    override fun showLoading() {
        showLoadingExt()
    }

    override fun dismissLoading() {
        dismissLoadingExt()
    }

    override fun createObserver() {
        super.createObserver()
        // Each URL emitted by the view model goes straight to uploadAppRunLog, whose result
        // arrives on upLoadAppLogLiveData below.
        mViewModel.getUrlAfterUploadOSSLiveData.observe(this) {
            mViewModel.uploadAppRunLog(it)
        }
        mViewModel.upLoadAppLogLiveData.observe(this) { resultState ->
            Timber.d("uploga ${resultState}")
            // Only a success handler is given. It removes the upload file and the whole app log
            // folder, so the next upload starts from empty, and it closes the loading indicator.
            parseState(resultState, {
                //上传成功后，删除文件
                File(FileLogUtils.getUploadAppLogPath()).delete()
                FileU.deleteDir(FileLogUtils.getAppLogPath())
                this@AboutActivity.dismissLoadingExt()
                ToastUtils.show(getString(R.string.about_upload_log_success))
            })
        }
    }


    /**
     * Holds the handlers bound through mDatabind.click; being inner, they reach the activity's
     * views, helpers and view model.
     */
    inner class ProxyClick {

        fun toBackPress() {
            writeClickBtnLog("用户点击返回")
            onBackPressed()
        }

        fun toAgreement() {
            ActivityMessenger.startActivity<UserAgreementActivity>(this@AboutActivity)
        }

        fun toPrivacyPolicy() {
            ActivityMessenger.startActivity<PrivacyPolicyActivity>(this@AboutActivity)
        }

        fun selectCountry() {
            showServerDialog()
        }

        fun toUploadLog() {
            Timber.i("upLoadAppLog: ")
            // catchLog runs only when CheckUtils.isDoubleClick() returns true; otherwise the tap
            // is just logged.
            if (CheckUtils.isDoubleClick()) {
                catchLog()
            }
        }

        fun toClearCache() {
            // Decides from the label text. deleteCache sets the label to exactly "0B", so a tap
            // after clearing shows the no-cache toast without opening a dialog.
            if (findViewById<TextView>(R.id.tv_about_clear_cache).text.toString() == "0B") {
                ToastUtils.show(getString(R.string.no_cache))
            } else {
                deleteCache()
            }
        }
    }

    /**
     * Returns this package's versionName, or the empty string if the package lookup throws
     * NameNotFoundException.
     */
    private fun getVersionName(context: Context): String {
        // 获取packageManager的实例
        var tempName = ""
        val packageManager = context.packageManager
        try {
            val packInfo = packageManager.getPackageInfo(context.packageName, 0)
            tempName = packInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return tempName
    }

    /**
     * 清除对应缓存文件的大小
     */
    private fun deleteCache() {
        // Clearing happens only in the positive-button callback; the negative button has a null
        // listener.
        val dialog = RobotDialogBottom(this).builder()
        dialog.setTitle(getString(R.string.note))
            .setMessage(getString(R.string.clear_cache_file) + "?")
            .setPositiveButton(
                getString(R.string.ok)
            ) { v ->
                CacheSizeUtil.clearAllCache(this)
                // Set by hand instead of measuring again, so it matches the "0B" check in
                // toClearCache.
                findViewById<TextView>(R.id.tv_about_clear_cache).text =
                    "0B"
                ToastUtils.show(getString(R.string.cache_delet_success))
            }
            .setNegativeButton(getString(R.string.cancel), null)
            .show()
    }


    /**
     * Entries are indexed in step with Constant.ALL_SERVERS: positions 0 to 2 are CN, EU and US,
     * and position 3 (test) is added only while debugFlag is on.
     */
    private fun showServerDialog() { //数据源
        val chooseIndex = CacheUtil.serverIndex
        val dates = mutableListOf<String>()
        dates.add(getString(R.string.server_cn))
        dates.add(getString(R.string.server_eu))
        dates.add(getString(R.string.server_us))
        if (CacheUtil.debugFlag) {
            dates.add(getString(R.string.server_test))
        }
        //适配器
        val mAdapter = ServerListAdapter(this, dates, chooseIndex)
        //显示的布局
        val contentView =
            View.inflate(this, R.layout.layout_popup_server, null)
        //PopupWindow的listView
        val selectListView =
            contentView.findViewById<ListView>(R.id.lv_popup_server)
        // Created non-focusable; the next lines make it focusable and outside-touchable, so a
        // touch outside the popup dismisses it.
        val popupWindow = PopupWindow(contentView, WRAP_CONTENT, WRAP_CONTENT, false)
        //设置外部可触摸
        popupWindow.isFocusable = true
        popupWindow.isOutsideTouchable = true
        //设置可触摸
        popupWindow.isTouchable = true
        //测量内容大小
        popupWindow.contentView.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        // The content was measured with UNSPECIFIED just above, so measuredWidth is already known
        // when xoff is computed.
        selectListView.adapter = mAdapter
        //列表项点击切换服务器
        selectListView.onItemClickListener = OnItemClickListener { parent, view, position, id ->
            if (chooseIndex == position) {
                // Tapping the current server leaves the popup open and changes nothing.
                return@OnItemClickListener
            }
            popupWindow!!.dismiss()
            //保存选中的索引，下次打开时展示该索引的值
            CacheUtil.serverIndex = position
            // Points the "originalUrl" domain at the chosen server. The list position is used
            // directly as an index into ALL_SERVERS.
            RetrofitUrlManager.getInstance()
                .putDomain(
                    "originalUrl",
                    Constant.ALL_SERVERS[position]
                )
            mViewModel.getTargetPath()
            findViewById<TextView>(R.id.tv_server_about).text = dates[CacheUtil.serverIndex]
        }
        //显示PopupWindow
        val xoff =
            findViewById<TextView>(R.id.tv_server_about).width - popupWindow.contentView.measuredWidth
        // xoff lines up the right edges of the popup and the label. With a 300 px label and a 200
        // px popup, xoff is 100, which shifts the START-aligned popup 100 px to the right.
        PopupWindowCompat.showAsDropDown(
            popupWindow,
            findViewById<TextView>(R.id.tv_server_about),
            xoff,
            0,
            Gravity.START
        )
    }


    /**
     * 写入文件日志
     */
    private fun catchLog() {
        // The first block writes logcat to a file, and the second block starts the upload once the
        // write finishes. The third block is empty, so a failed write starts no upload.
        mViewModel.launch({
            LogUtilsRobot.d("写入文件 log")
            LogcatUtils.getInstance(this@AboutActivity).writeLogToFile()
        }, {
            //日志文件写完开始上传
            LogUtilsRobot.d("写入文件 log 上传")
            mViewModel.upLoadAppLogFile()
        }, {
        })
    }
}
