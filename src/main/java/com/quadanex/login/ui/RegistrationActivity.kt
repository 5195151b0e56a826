/*
 * Runs the account registration screen: the user enters an email or phone account, requests a
 * verification code, sets a password twice, agrees to the privacy terms and submits. Four text
 * watchers call checkButtonStatus and then checkPassword on every edit, so the submit button's
 * enabled state always reflects the latest input. ProxyClick actions start view model requests,
 * and createObserver turns the results into toasts or navigation. A server picker stores the
 * chosen index in CacheUtil, switches the Retrofit domain and asks for target URLs again, which
 * resetAllBaseUrl can turn into the global base URL and the MQTT URL.
 */
package com.quadanex.login.ui

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.widget.PopupWindowCompat

import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.bean.TargetUrls
import com.quadanex.common.bean.databean.RegisterReq
import com.quadanex.common.utils.CacheUtil
import com.quadanex.common.utils.Constant
import com.quadanex.common.utils.PwdCheckUtil
import com.quadanex.common.utils.SpanUtils
import com.quadanex.common.utils.ToastUtils
import com.quadanex.login.R
import com.quadanex.login.adapter.ServerListAdapter
import com.quadanex.login.databinding.ActivityRegistrationBinding
import com.quadanex.login.vm.VerificationVM
import com.quadanex.res.ext.dismissLoadingExt
import com.quadanex.res.ext.showLoadingExt

import java.util.Locale

import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.util.dp2px
import me.hgj.jetpackmvvm.ext.util.isEmail
import me.hgj.jetpackmvvm.ext.util.isPhone
import me.hgj.jetpackmvvm.ext.view.textString
import me.hgj.jetpackmvvm.util.ActivityMessenger
import me.jessyan.retrofiturlmanager.RetrofitUrlManager

import timber.log.Timber

/**
 * The view model type and the generated binding type come from the BaseActivity type arguments and
 * are reached through mViewModel and mDatabind.
 */
class RegistrationActivity : BaseActivity<VerificationVM, ActivityRegistrationBinding>() {

    override fun layoutId(): Int {
        return R.layout.activity_registration
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The binding receives the view model and a ProxyClick instance, so layout expressions can
        // read view model state and call the click actions below.
        mDatabind.setStatusBar(this)
        mDatabind.vm = mViewModel
        mDatabind.click = ProxyClick()
        try {
            // Resources.getFont needs API 26, so older devices keep the plain agreement text; any
            // exception while building the span is caught and the rest of setup still runs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                SpanUtils.with(findViewById<TextView>(R.id.tv_register_agree_privacy))
                    .append(getString(R.string.login_agree_privacy))
                    .appendSpace(dp2px(6))
                    .append(getString(R.string.login_agreement))
                    .setTypeface(resources.getFont(R.font.clan_pro_medium))
                    .setBold()
                    .setClickSpan(resources.getColor(R.color.colorAccent), false) {
                        // Tapping the bold agreement span opens the privacy policy screen without
                        // touching the checkbox state.
                        ActivityMessenger.startActivity<PrivacyPolicyActivity>(this@RegistrationActivity)
                    }
                    .create()
            }
        } catch (e: Exception) {
            e.message
        }

        // The account watcher also shows the clear icon only while the field has text.
        findViewById<AppCompatEditText>(R.id.ed_account).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // checkPassword must run after checkButtonStatus because it can only disable the
                // button; for example, a 7-character password passes the 6-character check here
                // and is then disabled by the 8-character rule.
                checkButtonStatus()
                checkPassword()
                findViewById<ImageView>(R.id.iv_empty_account).visibility =
                    if (!s.isNullOrEmpty()) View.VISIBLE else View.GONE
            }
        })

        // The code field has no clear icon, so its watcher only rechecks the button and the
        // password tip.
        findViewById<AppCompatEditText>(R.id.ed_register_code).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                checkButtonStatus()
                checkPassword()
            }
        })
        // Both password watchers toggle their own clear icons, like the account watcher.
        findViewById<AppCompatEditText>(R.id.ed_password).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                checkButtonStatus()
                checkPassword()
                findViewById<ImageView>(R.id.iv_pwd_register).visibility =
                    if (!s.isNullOrEmpty()) View.VISIBLE else View.GONE
            }
        })

        findViewById<AppCompatEditText>(R.id.ed_password_again).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                checkButtonStatus()
                checkPassword()
                findViewById<ImageView>(R.id.iv_pwd_register_again).visibility =
                    if (!s.isNullOrEmpty()) View.VISIBLE else View.GONE
            }
        })


        // The eye icon toggles masking of the first password field, and isHide tracks which state
        // comes next.
        findViewById<ImageView>(R.id.iv_register_is_show_pwd).setOnClickListener {
            // With isHide starting false, the first tap shows the text with the hide icon and sets
            // isHide to true, and the second tap masks it again.
            if (isHide) {
                findViewById<ImageView>(R.id.iv_register_is_show_pwd).setImageResource(R.mipmap.img_eye_show)
                findViewById<AppCompatEditText>(R.id.ed_password).transformationMethod =
                    PasswordTransformationMethod.getInstance()
            } else {
                findViewById<ImageView>(R.id.iv_register_is_show_pwd).setImageResource(R.mipmap.img_eye_hide)
                findViewById<AppCompatEditText>(R.id.ed_password).transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
            }
            // Changing the transformation method moves the cursor, so it is placed back at the end
            // of the text.
            val pos: Int = findViewById<AppCompatEditText>(R.id.ed_password).textString.length
            findViewById<AppCompatEditText>(R.id.ed_password).setSelection(pos)
            isHide = !isHide
        }
        // Same toggle for the confirmation field, driven by its own flag, so each field keeps its
        // own state.
        findViewById<ImageView>(R.id.iv_register_is_show_confirm_pwd).setOnClickListener {
            if (isHidePwd) {
                findViewById<ImageView>(R.id.iv_register_is_show_confirm_pwd).setImageResource(R.mipmap.img_eye_show)
                findViewById<AppCompatEditText>(R.id.ed_password_again).transformationMethod =
                    PasswordTransformationMethod.getInstance()
            } else {
                findViewById<ImageView>(R.id.iv_register_is_show_confirm_pwd).setImageResource(R.mipmap.img_eye_hide)
                findViewById<AppCompatEditText>(R.id.ed_password_again).transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
            }
            val pos: Int = findViewById<AppCompatEditText>(R.id.ed_password_again).textString.length
            findViewById<AppCompatEditText>(R.id.ed_password_again).setSelection(pos)
            isHidePwd = !isHidePwd
        }

        //国家与地区列表
        val serverList = mutableListOf(
            getString(R.string.server_cn),
            getString(R.string.server_eu),
            getString(R.string.server_us)
        )
        // The debug build adds a fourth entry, so index 3 is valid only when debugFlag is set.
        if (CacheUtil.debugFlag) {
            serverList.add(getString(R.string.server_test))
        }
        // The stored server index selects the label, so this list must keep the same order as the
        // one in showServerDialog and as Constant.ALL_SERVERS.
        findViewById<TextView>(R.id.tv_register_country).text = serverList[CacheUtil.serverIndex]
    }

    /**
     * Each observer passes a result state to parseState, which splits it into a success branch and
     * an error branch.
     */
    override fun createObserver() {
        super.createObserver()
        mViewModel.targetUrlsLiveData.observe(this) {
            // Target URL results go to a RegistrationDomainsHandler built with this activity.
            parseState(it, RegistrationDomainsHandler(this))
        }
        mViewModel.getVerCodeLiveData.observe(this) { resultState ->
            parseState(resultState, {
                ToastUtils.show(getString(R.string.login_verification_code_sent))
            }, {
                ToastUtils.show(it.errorMsg)
            })
        }

        mViewModel.registrationResultLiveData.observe(this) { resultState ->
            parseState(resultState, {
                ToastUtils.show(getString(R.string.mine_user_modify_psw_success))
                // After registration succeeds, the login screen is opened with a flag and the
                // account, and this screen finishes so back navigation does not return here.
                startActivity(Intent(this, LoginActivity::class.java).apply {
                    putExtra("REGISTRATION_RESULT", true)
                    // The account is read straight from the field, so a phone number is passed
                    // without the 86- prefix that was sent to the server.
                    putExtra("ACCOUNT", findViewById<AppCompatEditText>(R.id.ed_account).textString)
                })
                finish()
            }, {
                ToastUtils.show(it.errorMsg)
            })
        }
    }


    /**
     * Inner class so its methods can read this activity's views and view model.
     */
    inner class ProxyClick {
        fun selectCountry() {
            showServerDialog()
        }

        /**
         * Sends a code request for the account after the same normalization that startRegistered
         * uses.
         */
        fun getCode() {
            var account: String = findViewById<AppCompatEditText>(R.id.ed_account).text.toString()
            if (account.isEmpty()) {
                ToastUtils.show(getString(R.string.login_input_correct_phone))
                return
            }
            // A value that passes isPhone is sent as 86- followed by the digits, and an email is
            // lowercased with the default locale.
            if (account.isPhone()) {
                account = "86-$account"
            }
            if (account.isEmail()) {
                account = account.lowercase(Locale.getDefault())
            }
            writeClickBtnLog("用户点击获取验证码$account")
            mViewModel.getVerificationCode(account, 0)

        }

        /**
         * Checks run in order and stop at the first failure; only the privacy and mismatch checks
         * show a toast, while short code or confirmation fields return silently.
         */
        fun startRegistered() {
            // Each of the two fields gains focus and then loses it, so neither is focused when the
            // checks start.
            findViewById<AppCompatEditText>(R.id.ed_account).requestFocus()
            findViewById<AppCompatEditText>(R.id.ed_account).clearFocus()
            findViewById<AppCompatEditText>(R.id.ed_register_code).requestFocus()
            findViewById<AppCompatEditText>(R.id.ed_register_code).clearFocus()
            if (!findViewById<CheckBox>(R.id.iv_register_privacy_agree).isChecked) {
                ToastUtils.show(getString(R.string.login_agree_privacy_toast))
                return
            }
            // The code must have at least 6 characters; text is assumed non-null here.
            if (findViewById<AppCompatEditText>(R.id.ed_register_code).text!!.length < 6) {
                return
            }
            var account = findViewById<AppCompatEditText>(R.id.ed_account).text.toString()
            if (account.isPhone()) {
                account = "86-$account"
            }
            if (account.isEmail()) {
                account = account.lowercase(Locale.getDefault())
            }
            // Only the confirmation length is checked here, and the equality check that follows
            // covers the first password.
            if (findViewById<AppCompatEditText>(R.id.ed_password_again).text!!.length < 6) {
                return
            }
            if (findViewById<AppCompatEditText>(R.id.ed_password).text.toString()
                != findViewById<AppCompatEditText>(R.id.ed_password_again).text.toString()) {
                ToastUtils.show(getString(R.string.mine_user_modify_input_new_psw_inconsistent))
                return
            }
            writeClickBtnLog("用户点击重置密码")
            // The request carries the normalized account as username, plus the first password and
            // the raw code.
            val registerReq = RegisterReq(username = account)
            registerReq.apply {
                password = findViewById<AppCompatEditText>(R.id.ed_password).text.toString()
                authCode = findViewById<AppCompatEditText>(R.id.ed_register_code).text.toString()
            }
            mViewModel.startRegistration(registerReq)
        }

        /**
         * Clearing with setText fires the field's watcher, so the clear icon, button state and
         * password tip update as well.
         */
        fun toClearAccount() {
            findViewById<AppCompatEditText>(R.id.ed_account).setText("")
        }

        fun toClearPassword() {
            findViewById<AppCompatEditText>(R.id.ed_password).setText("")
        }

        fun toClearPwd() {
            findViewById<AppCompatEditText>(R.id.ed_password_again).setText("")
        }

        /**
         * Logs the tap before running the normal back handling.
         */
        fun toBackPress() {
            writeClickBtnLog("用户点击返回")
            onBackPressed()
        }
    }

    /**
     * Both flags start false, meaning the matching field is masked and the next tap reveals it.
     */
    private var isHide = false
    private var isHidePwd = false

    /**
     * Loading indicators shown by the base class go through the shared extension functions.
     */
    override fun dismissLoading() {
        dismissLoadingExt()
    }

    override fun showLoading() {
        showLoadingExt()
    }

    /**
     * 控制按钮的状态
     */
    private fun checkButtonStatus() {
        // Enabled only when all four fields hold at least 6 characters and the account passes
        // isEmail or isPhone; missing text counts as length 0.
        findViewById<Button>(R.id.btn_register_next).isEnabled =
            (findViewById<AppCompatEditText>(R.id.ed_account).text?.length ?: 0) >= 6
        && (findViewById<AppCompatEditText>(R.id.ed_password).text?.length ?: 0) >= 6
        && (findViewById<AppCompatEditText>(R.id.ed_password_again).text?.length ?: 0) >= 6
        && (findViewById<AppCompatEditText>(R.id.ed_register_code).text?.length ?: 0) >= 6
                && (findViewById<AppCompatEditText>(R.id.ed_account).text.toString()
            .isEmail() || findViewById<AppCompatEditText>(R.id.ed_account).text.toString()
            .isPhone())

    }

    /**
     * 检查密码
     */
    private fun checkPassword() {
        // The tip is reset first, so a previous mismatch message is cleared once the inputs
        // change.
        findViewById<TextView>(R.id.tv_register_password_tip).text = getString(R.string.login_password_tip)
        // Each failing rule turns the tip red, disables the button and returns; this method never
        // enables the button.
        if (findViewById<AppCompatEditText>(R.id.ed_password).text!!.length < 8) {
            findViewById<TextView>(R.id.tv_register_password_tip).setTextColor(resources?.getColor(R.color.red)!!)
            findViewById<Button>(R.id.btn_register_next).isEnabled = false
            return
        }
        if (!PwdCheckUtil.isContainAll(findViewById<AppCompatEditText>(R.id.ed_password).text.toString())) {
            findViewById<TextView>(R.id.tv_register_password_tip).setTextColor(resources?.getColor(R.color.red)!!)
            findViewById<Button>(R.id.btn_register_next).isEnabled = false
            return
        }

        // The confirmation field must meet the same 8-character and isContainAll rules as the
        // first password.
        if (findViewById<AppCompatEditText>(R.id.ed_password_again).text!!.length < 8) {
            findViewById<TextView>(R.id.tv_register_password_tip).setTextColor(resources?.getColor(R.color.red)!!)
            findViewById<Button>(R.id.btn_register_next).isEnabled = false
            return
        }
        if (!PwdCheckUtil.isContainAll(findViewById<AppCompatEditText>(R.id.ed_password_again).text.toString())) {
            findViewById<TextView>(R.id.tv_register_password_tip).setTextColor(resources?.getColor(R.color.red)!!)
            findViewById<Button>(R.id.btn_register_next).isEnabled = false
            return
        }
        // Only a mismatch replaces the tip text; the other failures keep the general tip and only
        // change its color.
        if (!TextUtils.equals(findViewById<AppCompatEditText>(R.id.ed_password).text.toString(), findViewById<AppCompatEditText>(R.id.ed_password_again).text.toString())) {
            findViewById<TextView>(R.id.tv_register_password_tip).text = getString(R.string.login_password_not_same)
            findViewById<TextView>(R.id.tv_register_password_tip).setTextColor(resources?.getColor(R.color.red)!!)
            findViewById<Button>(R.id.btn_register_next).isEnabled = false
            return
        }


        // All rules pass, so the tip goes back to black and the button keeps whatever state
        // checkButtonStatus gave it.
        findViewById<TextView>(R.id.tv_register_password_tip).text = getString(R.string.login_password_tip)
        findViewById<TextView>(R.id.tv_register_password_tip).setTextColor(resources?.getColor(R.color.color_black)!!)
    }


    /**
     * 显示服务器列表
     */
    private fun showServerDialog() {
        // currentIndex is captured when the popup opens; picking that same row leaves the popup
        // open and changes nothing.
        val currentIndex = CacheUtil.serverIndex
        val serverList = mutableListOf(
            getString(R.string.server_cn),
            getString(R.string.server_eu),
            getString(R.string.server_us)
        )
        if (CacheUtil.debugFlag) {
            serverList.add(getString(R.string.server_test))
        }
        // The adapter receives the current index along with the list, in the same order as the
        // label list in initView.
        val adapter = ServerListAdapter(this, serverList, currentIndex)
        val view = View.inflate(this, R.layout.layout_popup_server, null)
        val lvPopupServer = view.findViewById<ListView>(R.id.lv_popup_server)
        // Created non-focusable and then made focusable and outside-touchable, so a tap outside
        // the popup closes it.
        val popupWindow = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
        // 点击外部消失
        popupWindow.isFocusable = true
        // measure(0, 0) uses an unspecified spec for both sides, so measuredWidth is the content's
        // natural width, needed before showing to compute the offset.
        popupWindow.isOutsideTouchable = true
        popupWindow.isTouchable = true

        // 调用measure()方法去测量popupWindow的宽和高, 参数一是: 宽的测量规则 参数二是: 高的测量规则
        popupWindow.contentView.measure(0, 0)

        // 处理条目点击事件
        lvPopupServer.adapter = adapter
        // The row position is used directly as an index into CacheUtil, Constant.ALL_SERVERS and
        // serverList.
        lvPopupServer.setOnItemClickListener { _, _, position, _ ->
            if (currentIndex != position) {
                popupWindow.dismiss()
                Timber.d("选择服务器 $position , $currentIndex")
                // The index is saved before the domain switch, so the label update below reads the
                // new value.
                CacheUtil.serverIndex = position
                //  Retrofit Domain Name Dynamic Switching
                RetrofitUrlManager.getInstance().putDomain("originalUrl", Constant.ALL_SERVERS[position])
                // After the originalUrl domain is remapped, target URLs are requested again, and
                // the targetUrlsLiveData observer handles the result.
                mViewModel.getTargetUrl()
                findViewById<TextView>(R.id.tv_register_country).text = serverList[CacheUtil.serverIndex]
            }
        }
        // Right-aligns the popup under the country label: with a 300 px label and a 200 px popup,
        // the offset is 100 px and both right edges line up.
        val offsetX: Int = findViewById<TextView>(R.id.tv_register_country).width - popupWindow.contentView.measuredWidth
        PopupWindowCompat.showAsDropDown(popupWindow, findViewById<TextView>(R.id.tv_register_country), offsetX, 0, Gravity.START)
    }

    /**
     * 接口的基础地址全部根据targetUrls
     */
    fun resetAllBaseUrl(targetUrls: TargetUrls?) {
        // A null targetUrls leaves the base URL and the MQTT URL unchanged.
        val baseUrl: String
        if (targetUrls != null) {
            // The API host is appended to the HTTP prefix constant; baseUrl only seeds the working
            // copy.
            baseUrl = Constant.HTTP_HEAD_PIN + targetUrls.APP_api
            var tempBaseUrl = baseUrl
            // Everything after the first net: is dropped and net is added back, so a port or path
            // after that point is removed.
            if (tempBaseUrl.contains("net:")) {
                tempBaseUrl = tempBaseUrl.substringBefore("net:") + "net"
            }
            Timber.d("请求TargetUrls成功06=$tempBaseUrl")
            // The MQTT URL is set from the response whether or not the base URL was trimmed.
            Constant.MQTT_SERVER_URL = Constant.MQTT_HEAD_PIN + targetUrls.MQTT
            // The trimmed value becomes RetrofitUrlManager's global domain for later requests.
            RetrofitUrlManager.getInstance().setGlobalDomain(tempBaseUrl)
        }
    }

    /**
     * 按下时若触点不在当前焦点输入框内，则隐藏软键盘
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Only ACTION_DOWN is inspected; ev is assumed non-null and the !! throws otherwise.
        if (ev!!.action == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
            val v: View? = this.currentFocus
            // The focused view and the event go to isShouldHideKeyBord; on true, that view's
            // window token is passed to hideSoftInput.
            if (isShouldHideKeyBord(v, ev)) {
                hideSoftInput(v!!.windowToken)
            }
        }
        // The event is always dispatched normally, so taps still reach their targets after any
        // keyboard handling.
        return super.dispatchTouchEvent(ev)
    }
}
