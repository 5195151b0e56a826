/*
 * Login screen: it fills the account field from the cached user, enables the login button only
 * while the input passes its checks, and sends the credentials to LoginVM. Login,
 * verification-code, target-URL and WeChat results come back through LiveData observers and are
 * passed to handler objects built with this activity. The server popup stores the chosen index in
 * CacheUtil, points RetrofitUrlManager's "originalUrl" domain at the matching entry of
 * Constant.ALL_SERVERS, and asks for target URLs again. resetAllBaseUrl then applies fetched URLs
 * to the global Retrofit domain and the MQTT address. When no base URL is cached, both startup and
 * the login tap fetch target URLs instead of logging in.
 */
package com.quadanex.login.ui

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.PopupWindow
import androidx.core.widget.PopupWindowCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.bean.TargetUrls
import com.quadanex.common.utils.AesUtil
import com.quadanex.common.utils.CacheUtil
import com.quadanex.common.utils.Constant
import com.quadanex.common.utils.LogUtilsRobot
import com.quadanex.common.utils.PwdCheckUtil
import com.quadanex.common.utils.SpanUtils
import com.quadanex.common.utils.ToastUtils
import com.quadanex.login.R
import com.quadanex.login.adapter.ServerListAdapter
import com.quadanex.login.databinding.ActivityLoginBinding
import com.quadanex.login.vm.LoginVM
import kotlinx.android.synthetic.main.activity_login.*
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.util.dp2px
import me.hgj.jetpackmvvm.ext.util.isEmail
import me.hgj.jetpackmvvm.ext.util.isPhone
import me.hgj.jetpackmvvm.ext.view.textString
import me.hgj.jetpackmvvm.util.ActivityMessenger
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import timber.log.Timber

/**
 * Registered under this router path so other modules can open the screen by path.
 */
@Route(path = "/login/loginMain")
class LoginActivity : BaseActivity<LoginVM, ActivityLoginBinding>() {


    override fun layoutId() = R.layout.activity_login

    override fun initView(savedInstanceState: Bundle?) {
        //沉浸式状态栏
        mDatabind.statusBar = this
        // The layout's click bindings call the methods of this ProxyClick instance.
        mDatabind.click = ProxyClick()
        mDatabind.vm = mViewModel

        initViewData()

        if (CacheUtil.getBaseUrl() == null) {
            mViewModel.getTargetUrl()
        }
        // onDestroy cancels getRegisterIdJob when it is set.
        mViewModel.getRegisterId()
    }

    override fun onResume() {
        super.onResume()
        // Labels are ordered cn, eu, us, with test added only under the debug flag. The cached
        // server index selects the label, so index 3 is valid only while the debug flag is set.
        val serverNames = mutableListOf<String>(getString(R.string.server_cn), getString(R.string.server_eu), getString(R.string.server_us))
        if (CacheUtil.getDebugFlag()) {
            serverNames.add(getString(R.string.server_test))
        }
        tv_server_login.text = serverNames[CacheUtil.getServerIndex()]
        // Unticked on every resume, so the user must tick it again before login passes the check
        // in ProxyClick.login.
        iv_privacy_agree.isChecked = false
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.loginResultLiveData.observe(this) {
            LogUtilsRobot.d("登录结果： $it")
            parseState(it, LoginSuccessHandler(this), LoginErrorHandler(this))
        }
        mViewModel.getVerCodeLiveData.observe(this) {
            // Success is ignored here; only errors reach the user, as a toast.
            parseState(it, { }, { error -> ToastUtils.show(error.errorMsg) })
        }
        mViewModel.targetUrlsLiveData.observe(this) {
            parseState(it, LoginDomainsHandler(this))
        }

        // A WeChat authorisation code posted on the shared event view model is forwarded to the
        // view model request.
        eventViewModel.weChartLoginEvent.observe(this) {code ->
            mViewModel.requestWechatData(code)
        }
    }

    private fun initViewData() {

        try {
            // Resources.getFont needs API 26, so the styled agreement link is built only on O and
            // above. Below that, tv_agree_privacy is left untouched.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                SpanUtils.with(tv_agree_privacy)
                        .append(getString(R.string.login_agree_privacy))
                        .appendSpace(dp2px(6))
                        .append(getString(R.string.login_agreement))
                        .setTypeface(resources.getFont(R.font.clan_pro_medium))
                        .setBold()
                        .setClickSpan(resources.getColor(R.color.black), false) { _ ->
                            ActivityMessenger.startActivity<PrivacyPolicyActivity>(this@LoginActivity)
                        }.create()
            }
        } catch (e: Exception) {
            // A failure while building the span is caught, so the screen still opens.
            e.message
        }

        val user = CacheUtil.getUser()
        if (user != null){
            // The cached username is stored AES-encrypted. After decryption "86-" is removed, e.g.
            // "86-13800000000" is shown as "13800000000".
            val accountStr = AesUtil.decrypt(user.username)
            val replace =if (accountStr.startsWith("86-"))accountStr.replace("86-","") else accountStr
            et_account_login.setText(replace)
        }
        // Set by hand because the setText above ran before the watcher was attached and did not
        // fire it.
        iv_empty_account_login.visibility = if (et_account_login.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        et_account_login.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                checkButtonStatus()
                iv_empty_account_login.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        // checkButtonStatus runs before checkPassword, so a weak password can switch off a button
        // that the first check just enabled.
        et_pwd_login.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                checkButtonStatus()
                checkPassword()
                iv_hide_pwd_login.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        iv_login_is_show_pwd.setOnClickListener {

            // isHide starts false, so the first tap shows the password in plain text and the next
            // tap masks it again.
            if (isHide) {
                iv_login_is_show_pwd.setImageResource(R.mipmap.img_eye_show)
                et_pwd_login.transformationMethod = PasswordTransformationMethod.getInstance()
            } else {
                iv_login_is_show_pwd.setImageResource(R.mipmap.img_eye_hide)
                et_pwd_login.transformationMethod = HideReturnsTransformationMethod.getInstance()
            }
            // Puts the cursor back at the end of the text after the transformation changes.
            et_pwd_login.setSelection(et_pwd_login.textString().length)
            isHide = !isHide
        }

    }


    /**
     * Flipped on each eye tap. True means the password is currently shown in plain text.
     */
    private var isHide = false

    /**
     * A null argument changes nothing. The base URL is the HTTP prefix plus APP_api, cut after the
     * first "net:", e.g. "…example.net:8080/x" becomes "…example.net". The MQTT address is written
     * into Constant at the same time.
     */
    internal fun resetAllBaseUrl(targetUrls: TargetUrls?) {
        if (targetUrls != null) {
            var baseUrl = Constant.HTTP_HEAD_PIN + targetUrls.APP_api
            if (baseUrl.contains("net:")) {
                baseUrl = baseUrl.substringBefore("net:") + "net"
            }
            Timber.d( "请求TargetUrls成功06=$baseUrl")
            Constant.MQTT_SERVER_URL = Constant.MQTT_HEAD_PIN + targetUrls.MQTT
            RetrofitUrlManager.getInstance().setGlobalDomain(baseUrl)
        }
    }

    private fun checkButtonStatus() {
        // Needs at least 6 characters in each field and an account that is an email or a phone
        // number. A 5-character password keeps the button disabled.
        btn_login.isEnabled = (et_account_login.text?.length?:0) >= 6
                && (et_pwd_login.text?.length?:0) >= 6
                && (et_account_login.text.toString().isEmail() || et_account_login.text.toString().isPhone())

    }

    private fun checkPassword() {
        tv_login_password_tip.text = getString(R.string.login_password_tip)
        // A password counts as valid only with 8 or more characters and a
        // PwdCheckUtil.isContainAll pass. Otherwise the tip turns red and the button is disabled,
        // overriding checkButtonStatus. In effect, editing the password raises its minimum from 6
        // to 8.
        if (et_pwd_login.text!!.length >= 8 && PwdCheckUtil.isContainAll(et_pwd_login.text.toString())) {
            tv_login_password_tip.text = getString(R.string.login_password_tip)
            tv_login_password_tip.setTextColor(if(resources != null) resources.getColor(R.color.color_black) else null!!)
        } else {
            tv_login_password_tip.setTextColor(if(resources != null) resources.getColor(R.color.red) else null!!)
            btn_login.isEnabled = false
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        intent?.apply {
            // isCloseApp takes priority: the screen finishes and the other extras are ignored.
            val isCloseApp = getBooleanExtra("isCloseApp", false)
            val accountDelete = getBooleanExtra("accountDelete", false)
            if (isCloseApp) {
                finish()
            } else {
                // accountDelete clears both fields. A registration result then refills the account
                // from the "ACCOUNT" extra.
                if(accountDelete){
                    et_account_login.setText("")
                    et_pwd_login.setText("")
                }
                // 注册成功回到登录页时带回账号
                if (getBooleanExtra("REGISTRATION_RESULT", false)) et_account_login.setText(getStringExtra("ACCOUNT"))
            }
        }
    }

    /**
     * Inner class, so its handlers reach the activity's views, view model and helpers directly.
     */
    inner class ProxyClick {

        /** 去注册 */
        fun toRegistered() {
            writeClickBtnLog("用户点击注册")
            ActivityMessenger.startActivity<RegistrationActivity>(this@LoginActivity)
        }

        /** 选择服务器 */
        fun selectCountry() {
            showServerDialog()
        }

        /** 清空账号输入 */
        fun toClearAccount() {
            et_account_login.setText("")
        }

        /** 清空密码 */
        fun toClearPassword() {
            et_pwd_login.setText("")
        }

        /** 登录 */
        fun login() {
            et_account_login.requestFocus()
            et_account_login.clearFocus()
            et_pwd_login.requestFocus()
            et_pwd_login.clearFocus()
            writeClickBtnLog("用户点击登录")
            // The privacy agreement is checked before anything else. Without it, only a toast is
            // shown.
            if (!iv_privacy_agree.isChecked) {
                ToastUtils.show(getString(R.string.login_agree_privacy_toast))
                return
            }
            // With no cached base URL, the tap fetches target URLs instead and sends no
            // credentials.
            if (CacheUtil.getBaseUrl() == null) {
                mViewModel.getTargetUrl()
            } else {
                mViewModel.loginByAccount(et_account_login.text.toString(), et_pwd_login.text.toString())
            }
        }

        /** 忘记密码 */
        fun toForgetPwd() {
            writeClickBtnLog("用户点击忘记密码")
            ActivityMessenger.startActivity<ForgetPasswodActivity>(this@LoginActivity)
        }

        fun toAboutUS() {
            writeClickBtnLog("用户点击关于我们")
            ActivityMessenger.startActivity<AboutActivity>(this@LoginActivity)
        }

    }


    /**
     * Builds a new popup on each call, listing the same labels as onResume with the stored index
     * highlighted by the adapter.
     */
    private fun showServerDialog() {
        val selectedIndex = CacheUtil.getServerIndex()
        val serverNames = mutableListOf<String>(getString(R.string.server_cn), getString(R.string.server_eu), getString(R.string.server_us))
        if (CacheUtil.getDebugFlag()) {
            serverNames.add(getString(R.string.server_test))
        }
        val adapter = ServerListAdapter(this, serverNames, selectedIndex)

        val view = View.inflate(this@LoginActivity, R.layout.layout_popup_server, null)
        val lvServer = view.findViewById<ListView>(R.id.lv_popup_server)
        val popupWindow = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
        // Focusable and outside-touchable, so a tap outside the popup or the back key dismisses
        // it.
        popupWindow.isFocusable = true
        popupWindow.isOutsideTouchable = true
        popupWindow.isTouchable = true
        // Measured with unspecified size so that measuredWidth is known before showing, for the
        // offset below.
        popupWindow.contentView.measure(0, 0)
        lvServer.adapter = adapter
        lvServer.setOnItemClickListener { _, _, position, _ ->
            if (selectedIndex == position) {
                return@setOnItemClickListener
            }
            popupWindow.dismiss()
            Timber.d("%s%s", "选择服务器 $position , ", selectedIndex)
            CacheUtil.setServerIndex(position)
            // ALL_SERVERS is indexed with the same position as the labels, so both must list
            // servers in the same order.
            RetrofitUrlManager.getInstance()
                    .putDomain("originalUrl", Constant.ALL_SERVERS[position])
            // Target URLs are fetched again for the new server, so their handler can reset the
            // base URLs.
            mViewModel.getTargetUrl()
            tv_server_login.text = serverNames[CacheUtil.getServerIndex()]
        }
        // Aligns the popup's right edge with the label's right edge, e.g. a 300px label and a
        // 200px popup give xOff 100.
        val xOff = tv_server_login.width - popupWindow.contentView.measuredWidth
        PopupWindowCompat.showAsDropDown(popupWindow, tv_server_login, xOff, 0, Gravity.START)
    }

    override fun onBackPressed() {
        // Finishes with the activity's exit transition instead of the default back handling.
        finishAfterTransition()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any pending register-id job and drops the reference when the screen is
        // destroyed.
        if (mViewModel.getRegisterIdJob != null) {
            mViewModel.getRegisterIdJob?.cancel()
            mViewModel.getRegisterIdJob = null
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // On each touch-down, the keyboard is hidden when isShouldHideKeyBord accepts the focused
        // view and event. The event is still dispatched normally.
        if (ev!!.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (isShouldHideKeyBord(v, ev)) {
                hideSoftInput(v!!.windowToken)
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
