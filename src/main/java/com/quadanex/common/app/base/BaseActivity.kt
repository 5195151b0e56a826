/*
 * Base for data-binding MVVM screens. onCreate styles the status bar, records its height, logs
 * entry to the run log and registers a ConnectReceiver; onDestroy reverses the registration.
 * createObserver ties each screen to the app-wide EventViewModel: forwarded messages go to the
 * screen's own ViewModel, a restored network removes the banner added by showNetWorkExceptionView,
 * and a server kick-out clears credentials, finishes tracked activities and routes to login.
 * Keyboard helpers decide from touch coordinates whether to hide the soft input.
 */
package com.quadanex.common.app.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout

import androidx.databinding.ViewDataBinding

import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.quadanex.common.IotApp
import com.quadanex.common.R
import com.quadanex.common.app.event.AppViewModel
import com.quadanex.common.app.event.EventViewModel
import com.quadanex.common.bean.UserInfo
import com.quadanex.common.network.http.HttpClient
import com.quadanex.common.network.mqtt.util.ButtonUtil
import com.quadanex.common.network.receiver.ConnectReceiver
import com.quadanex.common.utils.CacheUtil
import com.quadanex.common.utils.Constant
import com.quadanex.common.utils.FileLogUtils
import com.quadanex.common.utils.StatusBarUtil
import com.quadanex.common.utils.ToastUtils
import com.quadanex.res.ext.dismissLoadingExt
import com.quadanex.res.ext.showLoadingExt
import com.readystatesoftware.systembartint.SystemBarTintManager

import me.hgj.jetpackmvvm.base.BaseApp
import me.hgj.jetpackmvvm.base.activity.BaseVmDbActivity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.IntObservableField
import me.hgj.jetpackmvvm.ext.util.dp2px

import timber.log.Timber

abstract class BaseActivity<VM : BaseViewModel, DB : ViewDataBinding>
    : BaseVmDbActivity<VM, DB>() {

    /**
     * Registered in onCreate and unregistered in onDestroy; that pairing must be kept, because
     * unregistering a receiver that was never registered throws.
     */
    private lateinit var connectReceiver: ConnectReceiver

    /**
     * Starts as a dimen resource id, not a pixel value; onCreate replaces it with the measured
     * status bar height in pixels.
     */
    var statusBarHeight: IntObservableField = IntObservableField(R.dimen.header_main_padding_horizontal)

    /**
     * Application全局的ViewModel，里面存放了一些账户信息，基本配置信息等
     */
    val appViewModel: AppViewModel by lazy {
        // Resolved lazily from the application-scoped provider, so every activity shares one
        // instance; a non-BaseApp application throws on first access.
        val app = application as? BaseApp
            ?: throw NullPointerException("你的Application没有继承框架自带的BaseApp类，暂时无法使用getAppViewModel该方法")
        app.getAppViewModelProvider()[AppViewModel::class.java]
    }

    val eventViewModel: EventViewModel by lazy {
        val app = application as? BaseApp
            ?: throw NullPointerException("你的Application没有继承框架自带的BaseApp类，暂时无法使用getAppViewModel该方法")
        app.getAppViewModelProvider()[EventViewModel::class.java]
    }

    /**
     * Holds the banner only while it is on screen; it is reset to null when the banner is removed.
     */
    private var disConectView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //初始化沉浸式

        setStatusBarTextColor(true)
        setStatusBarColor(this, R.color.color_theme)
        statusBarHeight = IntObservableField(ImmersionBar.getStatusBarHeight(this))
        FileLogUtils.writeAppRunLog("App进入-->${this.javaClass.simpleName}")
        val filter = IntentFilter()
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        connectReceiver = ConnectReceiver()
        // Delivers connectivity broadcasts to ConnectReceiver for as long as this activity lives.
        registerReceiver(connectReceiver, filter)
    }

    protected open fun setStatusBarTextColor(isDark: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //设置状态栏文字颜色为黑色或白色

            val decorView = window.decorView ?: return

            // Read-modify-write keeps the other UI flags; only the light-status-bar bit is set or
            // cleared.
            var systemUi = decorView.systemUiVisibility

            systemUi = if (isDark) {
                //黑色字体
                systemUi or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                //白色字体
                systemUi and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }

            decorView.systemUiVisibility = systemUi
        }
    }


    open fun setStatusBarColor(activity: Activity, colorId: Int) {
        // API 19–20 tints a translucent status bar through SystemBarTintManager, API 21+ sets the
        // window color directly, and older versions get nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // 低于5.0的手机
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                //透明状态栏
                StatusBarUtil.setTranslucentStatus(activity)
                val tintManager = SystemBarTintManager(activity)
                tintManager.setStatusBarTintEnabled(true)
                tintManager.setStatusBarTintResource(colorId);
            }
        } else {
            //5.0及以上直接设置状态栏颜色
            activity.window.statusBarColor = activity.resources.getColor(colorId)
        }
    }

    override fun createObserver() {
        eventViewModel.onTransmitMessageEvent.observe(this, {
            mViewModel.onTransmitMessage(it)
        })

        eventViewModel.updateNetWorkState.observe(this, {
            // A lost connection is ignored here; the banner appears only when
            // showNetWorkExceptionView is called.
            if (it == Constant.NETWORK_DISCOUNT) {
                // 断网时不做处理
            } else if (it == Constant.NETWORK_NORMAL) {
                if (null != disConectView) {
                    (disConectView?.parent as ViewGroup).removeView(disConectView)
                    disConectView = null
                }
            }

        })
        eventViewModel.kickOutFromServerEvent.observe(this,{
            // When ButtonUtil reports true for this task id, the event is dropped; only a false
            // result leads to the kick-out below.
            var isHttpKickOutBack = ButtonUtil.getInstance()?.isFastOneSecondUpLoad(this.taskId)
            if(!isHttpKickOutBack!!){
                Timber.d("isNoticeSaveMapkickOutFromServerEvent: ${'$'}1$taskId  , ${javaClass.simpleName}")
                // Login and password screens are excluded so they do not tear themselves down and
                // reopen login.
                if (javaClass.simpleName != "SetPasswordActivity" && javaClass.simpleName != "LoginActivity") {
                    val msg = getString(R.string.ver_code_not_exist)
                    ToastUtils.show(msg)
                    val userInfo: UserInfo? = CacheUtil.getUser()
                    // Removes the auth value from the cached user and saves it, then clears
                    // cookies so later requests carry no session before all activities close and
                    // login opens.
                    userInfo?.auth = null
                    CacheUtil.setUser(userInfo)
                    HttpClient.INSTANCE.cookieJar.clear()
                    IotApp.instance.finishAllActivity()
                    ARouter.getInstance().build("/login/loginMain").navigation()
                }
            }

        })
    }


    /**
     * Overlays a banner 42dp tall, 75dp from the top with 20dp side margins on top of the content;
     * tapping it opens system settings.
     */
    fun showNetWorkExceptionView() {
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.gravity = Gravity.TOP
        layoutParams.topMargin = dp2px(75)
        layoutParams.leftMargin = dp2px(20);
        layoutParams.rightMargin = dp2px(20);
        layoutParams.height = dp2px(42);
        val inflaterView = LayoutInflater.from(this).inflate(R.layout.dialog_network_discount, null)
        disConectView = inflaterView
        disConectView!!.setBackgroundResource(R.drawable.btn_sharp_white_conner_for_fifteen)
        addContentView(disConectView, layoutParams)
        disConectView!!.setOnClickListener {
            val intent = Intent(Settings.ACTION_SETTINGS)
            // NEW_TASK starts Settings in its own task, separate from this app's back stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
    }

    override fun showLoading() {
        showLoadingExt()
    }

    override fun dismissLoading() {
        dismissLoadingExt()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Dismisses any loading dialog so it cannot outlive the activity, then unregisters the
        // receiver.
        dismissLoadingExt()
        unregisterReceiver(connectReceiver)
        FileLogUtils.writeAppRunLog("App退出-->${this.javaClass.simpleName}")
    }


    /**
     * Writes the click to logcat and to the run log, tagged with the activity's class name.
     */
    fun writeClickBtnLog(str: String) {
        Timber.i("点击事件/ $str")
        FileLogUtils.writeAppRunLog("${this.javaClass.simpleName}<->${str}")
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     *
     * @param v
     * @param ev
     * @return
     */
    protected open fun isShouldHideKeyBord(v: View?, ev: MotionEvent): Boolean {
        if (v is EditText) {
            val v = v
            val l = intArrayOf(0, 0)
            v.getLocationInWindow(l)
            val left = l[0]
            val top = l[1]
            val bottom = top + v.height
            val right = left + v.width
            // True only for an EditText touched outside its bounds; for example, a field at
            // (40,300) sized 200x50 yields false for a touch at (100,320) and true at (100,400),
            // and touches exactly on an edge also count as outside.
            return !(ev.x > left && ev.x < right
                    && ev.y > top && ev.y < bottom)
        }
        // 如果焦点不是EditText则忽略
        return false
    }

    /**
     * 获取InputMethodManager，隐藏软键盘
     *
     * @param token
     */
    protected open fun hideSoftInput(token: IBinder?) {
        // A null window token is ignored, so nothing is hidden.
        if (token != null) {
            val im = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            im.hideSoftInputFromWindow(token, 0)
        }
    }

    /**
     * 获取InputMethodManager，显示软键盘
     *
     * @param view
     */
    protected open fun showSoftInput(view: View?) {
        if (view != null) {
            val imm =
                applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // SHOW_FORCED requests the keyboard even when the user has not explicitly asked for
            // input.
            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED)
        }
    }

    /**
     * Redeclared abstract so every concrete screen must supply its view setup.
     */
    abstract override fun initView(savedInstanceState: Bundle?)

    abstract override fun layoutId(): Int
}
