/*
 * Hosts the main screen: a bottom navigation bar switches between a home fragment and a mine
 * fragment fetched by ARouter path. Both fragments are created on first use and then hidden or
 * shown, never replaced. On start it asks MainVM for an update check, and when the LiveData result
 * carries a package URL it shows a dialog whose OK button opens that URL. Two OkHttp checks post
 * the app version and cached user name to an upgrade service and show the same dialog when the
 * first returned package is newer. The screen also opens the map editor when a shared robot-status
 * flag asks for it, and it disconnects MQTT when destroyed.
 */
package com.quadanex.main.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.quadanex.common.IotApp
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.bean.DevOperation
import com.quadanex.common.bean.UpgradeResp
import com.quadanex.common.device.IotBase
import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.utils.AesUtil
import com.quadanex.common.utils.CacheUtil
import com.quadanex.common.utils.LogUtilsRobot
import com.quadanex.main.R
import com.quadanex.main.bean.BaseUrlReq
import com.quadanex.main.bean.BaseUrlRsp
import com.quadanex.main.databinding.ActivityHomeMainBinding
import com.quadanex.main.vm.MainVM
import com.quadanex.res.dialog.WarningTipDialog
import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import me.hgj.jetpackmvvm.ext.parseState
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber

/**
 * The two tab fragments live in fields, so switching tabs reuses the same instances for as long as
 * the activity lives.
 */
@Route(path = "/main/appMain")
class MainActivity : BaseActivity<MainVM, ActivityHomeMainBinding>() {

    /**
     * Stays null until the first showFrag(0), which creates and adds it. mineFragment follows the
     * same rule through showFrag(1).
     */
    private var homeFragment: HomeFragment? = null
    private var mineFragment: Fragment? = null
    private var backType: Int = 0  //back键操作类型

    private var isSelectAllDev = false //判断全选是否选中
    private var mSelectDevCount = 0 //当前选中设备的数目
    var isSelect = false //判断全选 是否可选
    private var mAllDevCount = 0 //当前账号下的全部设备数量
    var mIsSelfDevice = true  //是否为自有产品
    private var mDevOperaList: ArrayList<DevOperation>? = null //底部操作条

    private var llTopHeight = 0f  //全选条布局高度
    private var rvBottomHeight = 0f //工具条布局高度

    private val REQUEST_MANAGER_PERMISSION = 10010

    override fun layoutId() = R.layout.activity_home_main

    /**
     * The update check only starts the request. The answer arrives through updateResultLiveData,
     * which createObserver handles.
     */
    override fun initView(savedInstanceState: Bundle?) {
        setStatusBarColor(this, R.color.color_theme)

        // ProxyClick is bound as the layout's click variable. It has no members here.
        mDatabind.click = ProxyClick()
        initDataView()

        mViewModel.checkUpdateNew()
    }

    override fun createObserver() {
        super.createObserver()

        eventViewModel.noticeSaveMapEvent.observe(this) {
            Timber.d("isNoticeSaveMap: ${IotBase.currentRobotStatus?.isNoticeSaveMap}")
            // The flag is cleared before navigating, so a later event for the same status does not
            // open the map editor a second time.
            if (IotBase.currentRobotStatus?.isNoticeSaveMap == true) {
                IotBase.currentRobotStatus?.isNoticeSaveMap = false
                ARouter.getInstance().build("/editMap/editMapMain").navigation(this)
            }
        }

        mViewModel.updateResultLiveData.observe(this) { resultState ->
            try {
                // Success with a non-empty packageUrl shows the update dialog. Failure is only
                // logged with the error code, message and log. The surrounding try keeps an
                // exception from the parse or the dialog from escaping the observer.
                parseState(resultState, {
                    it?.let {
                        if (it.packageUrl.isNotEmpty()) {
                            // 1=强更
                            val isForce = it.feature == 1
                            // The file length is passed as 0 because the dialog does not use it.
                            showUpdateAppDialog(isForce, it.packageUrl, 0)
                        }
                    }
                }, {
                    LogUtilsRobot.e("查询升级回复  : ${it.errCode} , ${it.errorMsg} , ${it.errorLog}")
                })
            } catch (e: Exception) {
                LogUtilsRobot.e("查询升级回复  :  $e")
            }
        }
    }

    private fun initDataView() {
        showFrag(0)
        // Clearing the tint list makes the menu icons show their own drawable colours instead of a
        // tinted version.
        findViewById<BottomNavigationView>(R.id.bottomTab).itemIconTintList = null
        findViewById<BottomNavigationView>(R.id.bottomTab).setOnNavigationItemSelectedListener { item ->
            val itemId = item.itemId
            if (R.id.menu_main_home == itemId) {
                showFrag(0)
            } else if (R.id.menu_main_my == itemId) {
                showFrag(1)
            }
            // Returning true marks the tapped item as selected, whichever branch ran.
            true
        }
    }

    /**
     * Every call hides both existing fragments first, then adds or shows the one for the index. An
     * index other than 0 or 1 therefore just hides everything. Only one transaction is committed
     * per call.
     */
    private fun showFrag(index: Int) {
        val fragmentManager = supportFragmentManager
        val fragTran = fragmentManager.beginTransaction()
        hideFrag(fragTran)

        if (index == 0) {
            if (homeFragment == null) {
                homeFragment = HomeFragment()
                // The class name is the tag. The mine fragment uses Fragment's class name as its
                // tag instead.
                fragTran.add(R.id.fl_act_main, homeFragment!!, HomeFragment::class.java.name)
            } else fragTran.show(homeFragment as HomeFragment)
        } else if (1 == index) {
            if (mineFragment == null) {
                mineFragment =
                    ARouter.getInstance().build("/mine/mineMain").navigation() as Fragment
                fragTran.add(R.id.fl_act_main, mineFragment!!, Fragment::class.java.name)
            } else fragTran.show(mineFragment as Fragment)
        }
        fragTran.commit()
    }

    private fun hideFrag(fragTran: FragmentTransaction) {
        homeFragment?.let { fragTran.hide(it) }
        mineFragment?.let { fragTran.hide(it) }
    }

    private fun showUpdateDialog(packageInfo: UpgradeResp.Package) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("market://details?id=$packageName")
        try {
            startActivity(intent)
        } catch (e: Throwable) {
            // No market app available, fall back to the web store page
            intent.data =
                Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
            startActivity(intent)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A new intent always returns the user to the home tab. The bar's selection is then set to
        // its first item so the highlighted tab matches the shown fragment.
        showFrag(0)
        findViewById<BottomNavigationView>(R.id.bottomTab).selectedItemId =
            findViewById<BottomNavigationView>(R.id.bottomTab).menu.getItem(0).itemId
    }

    /**
     * Back sends the whole task to the background instead of finishing, so onDestroy, and with it
     * the MQTT disconnect, does not run on back. Other keys return false.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true)
            return true
        }
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        MqttManager.disConnect()
    }

    /**
     * Builds its own client with 30-second timeouts and header-level logging, then posts the
     * installed version and the user name. The callback runs on an OkHttp background thread, which
     * is why the dialog is posted with runOnUiThread.
     */
    private fun checkAppUpdate() {
        val client = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.HEADERS))
            .build()
        val versionCode =
            IotApp.appContext.packageManager.getPackageInfo(IotApp.appContext.packageName, 0).versionCode
        val versionName =
            IotApp.appContext.packageManager.getPackageInfo(IotApp.appContext.packageName, 0).versionName

        // A missing user or a failed decrypt gives an empty name. The replace call removes every
        // "86-" in the name, not just the leading one.
        var userName: String = AesUtil.decrypt(CacheUtil.getUser()?.username) ?: ""
        if (userName.startsWith("86-")) {
            userName = userName.replace("86-", "")
        }

        val baseUrlReq = BaseUrlReq(IotBase.tenantId, IotBase.projectType, versionName, versionCode, userName)
        baseUrlReq.robotType = "sweeper"
        // The body is whatever BaseUrlReq.toString() returns, sent with a JSON content type.
        val reqBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull()!!, baseUrlReq.toString())

        val request = Request.Builder()
            .url("https://ota.upgrade-host.example:8001/service-publish/open/upgrade/try_upgrade").post(reqBody).build()

        LogUtilsRobot.d("checkAppUpdate $baseUrlReq ")

        client.newCall(request).enqueue(object : Callback {
            // A failed request shows nothing and logs nothing.
            override fun onFailure(call: Call, e: IOException) {

            }

            override fun onResponse(call: Call, response: Response) {
                if (response.body != null) {
                    val baseUrlRspStr = response.body!!.string()
                    // Only a response with a non-null result and a non-empty package list goes
                    // further. Only the first package in that list is compared.
                    val baseUrlRsp = Gson().fromJson(baseUrlRspStr, BaseUrlRsp::class.java)

                    if (baseUrlRsp.result != null) {
                        val result = baseUrlRsp.result!!

                        LogUtilsRobot.d("checkAppUpdate ...  $result")

                        val packageList: List<BaseUrlRsp.ResultBean.PackageInfoBean> = result.packageList
                        if (packageList.isNotEmpty()) {
                            val item = packageList[0]
                            // This is a strict comparison. A server version of 12 against an
                            // installed versionCode of 11 shows the dialog, while 11 against 11
                            // shows nothing.
                            if (item.version > versionCode) {
                                runOnUiThread {
                                    showUpdateAppDialog(item.isForce, item.downloadUrl, item.size)
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Follows the same steps as checkAppUpdate: the same request, the same first-package version
     * comparison, and the same UI-thread dialog.
     */
    private fun checkAppUpdateNew() {
        val client = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.HEADERS))
            .build()
        val versionCode =
            IotApp.appContext.packageManager.getPackageInfo(IotApp.appContext.packageName, 0).versionCode
        val versionName =
            IotApp.appContext.packageManager.getPackageInfo(IotApp.appContext.packageName, 0).versionName

        var userName: String = AesUtil.decrypt(CacheUtil.getUser()?.username) ?: ""
        if (userName.startsWith("86-")) {
            userName = userName.replace("86-", "")
        }

        val baseUrlReq = BaseUrlReq(IotBase.tenantId, IotBase.projectType, versionName, versionCode, userName)
        baseUrlReq.robotType = "sweeper"
        val reqBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull()!!, baseUrlReq.toString())

        val request = Request.Builder()
            .url("https://ota.upgrade-host.example:8001/service-publish/open/upgrade/try_upgrade").post(reqBody).build()

        LogUtilsRobot.d("checkAppUpdate $baseUrlReq ")

        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {

            }

            override fun onResponse(call: Call, response: Response) {
                if (response.body != null) {
                    val baseUrlRspStr = response.body!!.string()
                    val baseUrlRsp = Gson().fromJson(baseUrlRspStr, BaseUrlRsp::class.java)

                    if (baseUrlRsp.result != null) {
                        val result = baseUrlRsp.result!!

                        LogUtilsRobot.d("checkAppUpdate ...  $result")

                        val packageList: List<BaseUrlRsp.ResultBean.PackageInfoBean> = result.packageList
                        if (packageList.isNotEmpty()) {
                            val item = packageList[0]
                            if (item.version > versionCode) {
                                runOnUiThread {
                                    showUpdateAppDialog(item.isForce, item.downloadUrl, item.size)
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Clicking OK opens downloadUrl in whatever app handles ACTION_VIEW. An empty URL does
     * nothing, and a failed launch is only logged. Cancelling a forced update closes the app.
     */
    fun showUpdateAppDialog(isForce: Boolean, downloadUrl: String, fileLength: Int) {
        WarningTipDialog.newInstance().setTitle(getString(R.string.note))
            .setContent(getString(R.string.setting_has_new_version))
            .setOnClickListener(object : WarningTipDialog.OnButtonClickListener {
                override fun onCancel() {
                    // For an optional update, cancelling leaves the activity open.
                    if (isForce) finish()
                }

                override fun onOK() {
                    try {
                        if (TextUtils.isEmpty(downloadUrl)) {
                            return
                        } else {
                            val intent = Intent()
                            intent.action = Intent.ACTION_VIEW
                            // The URL is handed to whichever app resolves ACTION_VIEW for it, not
                            // downloaded by this activity.
                            val updateUrl = Uri.parse(downloadUrl)
                            intent.data = updateUrl
                            startActivity(intent)
                        }
                    } catch (e: Exception) {
                        LogUtilsRobot.e("查询升级 跳转链接 :  $e")
                    }
                }

            }).show(supportFragmentManager, "showUpdateAppDialog")
    }

    /**
     * An instance is assigned to mDatabind.click in initView.
     */
    inner class ProxyClick
}
