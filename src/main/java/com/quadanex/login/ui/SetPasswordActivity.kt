/*
 * Screen where the user types and confirms a new password, then submits it either as a
 * registration or as a password reset, depending on the mode passed in the intent. After every
 * edit, each field's watcher runs checkButtonStatus and then checkPassword, so the length-based
 * enabling can be switched off again by the stricter check. toRegistered writes the confirmed
 * password into the RegisterReq taken from the intent and starts the matching view-model call.
 * createObserver handles both result streams, showing a toast and opening LoginActivity on
 * success.
 */
package com.quadanex.login.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.MotionEvent
import android.view.View

import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.bean.databean.RegisterReq
import com.quadanex.common.utils.PwdCheckUtil
import com.quadanex.common.utils.ToastUtils
import com.quadanex.login.R
import com.quadanex.login.databinding.ActivitySetPasswordBinding
import com.quadanex.login.vm.ResetPwdVM
import com.quadanex.res.ext.dismissLoadingExt
import com.quadanex.res.ext.showLoadingExt

import kotlinx.android.synthetic.main.activity_set_password.*

import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.view.textString
import me.hgj.jetpackmvvm.util.ActivityMessenger

class SetPasswordActivity : BaseActivity<ResetPwdVM, ActivitySetPasswordBinding>() {

    /**
     * Starts false, and the first click switches the field to plain text, so true means the
     * password is currently visible; isHidePwd does the same for the confirm field.
     */
    private var isHide: Boolean = false
    private var isHidePwd: Boolean = false
    /**
     * Replaced in initView by the "registerReq" extra; only its password is set here before it is
     * sent.
     */
    var verifiedAccountInfo =RegisterReq()
    /**
     * 1 selects the reset flow and relabels the button; any other value registers.
     */
    var mode = 0

    override fun layoutId() = R.layout.activity_set_password

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setStatusBar(this)
        // The cast throws if the extra is absent or is not a RegisterReq; the same holds for
        // "mode", which must be an Int.
        verifiedAccountInfo = intent.getSerializableExtra("registerReq") as RegisterReq
        mode = intent.getSerializableExtra("mode") as Int
        if (mode==1) {
            btn_register.text = getString(R.string.complete)
        }
        ed_set_password.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // 监听密码框文本变化
                checkButtonStatus()
                // Runs after checkButtonStatus so its stricter rules get the last word on
                // btn_register.isEnabled.
                checkPassword()
                // The clear icon appears only while the field holds text.
                iv_pwd_reset.visibility = if(s==null||s.isEmpty()) View.GONE else View.VISIBLE
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // 在文本改变之前调用
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // 在文本改变时调用
            }
        })

        ed_set_confirm_pwd.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // 监听确认密码框文本变化
                checkButtonStatus()
                checkPassword()
                iv_pwd_reset_again.visibility = if(s==null||s.isEmpty()) View.GONE else View.VISIBLE
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // 在文本改变之前调用
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // 在文本改变时调用
            }
        })

        iv_reset_is_show_pwd.setOnClickListener {
            if (isHide) {
                iv_reset_is_show_pwd.setImageResource(R.mipmap.img_eye_show)
                ed_set_password.transformationMethod =
                    PasswordTransformationMethod.getInstance()
            } else {
                iv_reset_is_show_pwd.setImageResource(R.mipmap.img_eye_hide)
                ed_set_password.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
            }
            // Moves the caret to the end of the text after the transformation method is swapped.
            ed_set_password.setSelection(ed_set_password.textString.length)
            isHide= !isHide
        }

        iv_reset_is_show_confirm_pwd.setOnClickListener {
            if (isHidePwd) {
                iv_reset_is_show_confirm_pwd.setImageResource(R.mipmap.img_eye_show)
                ed_set_confirm_pwd.transformationMethod =
                    PasswordTransformationMethod.getInstance()
            } else {
                iv_reset_is_show_confirm_pwd.setImageResource(R.mipmap.img_eye_hide)
                ed_set_confirm_pwd.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
            }
            ed_set_confirm_pwd.setSelection(ed_set_confirm_pwd.textString.length)
            isHidePwd= !isHidePwd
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
        mViewModel.registrationResultLiveData.observe(this) {
            parseState(it, {
                ToastUtils.show(getString(R.string.register_success))
                ActivityMessenger.startActivity<LoginActivity>(this)
            }, {
                // Error code 1002 gets a generic network message instead of the server's errorMsg;
                // the reset observer below does the same.
                if(it.errCode == 1002){
                    ToastUtils.show(getString(R.string.network_exception))
                }else{
                    ToastUtils.show(it.errorMsg)
                }
            })
        }

        mViewModel.resetPwdResultLiveData.observe(this) {
            parseState(it, {
                ToastUtils.show(getString(R.string.login_forget_reset_password_success))
                ActivityMessenger.startActivity<LoginActivity>(this)
            }, {
                if(it.errCode == 1002){
                    ToastUtils.show(getString(R.string.network_exception))
                }else{
                    ToastUtils.show(it.errorMsg)
                }
            })
        }
    }

    /**
     * Lengths 6 and 7 enable the button and 5 and 6 do not, but checkPassword then disables
     * anything under 8 characters.
     */
    private fun checkButtonStatus() {
        // 两个密码框都至少有6位时，将按钮设置为可点击状态
        btn_register.isEnabled = (ed_set_password.text?.length ?: 0)>=6 && (ed_set_confirm_pwd.text?.length ?: 0)>=6
    }

    fun toRegistered(view: View) {
        ed_set_password.requestFocus()
        ed_set_password.clearFocus()
        ed_set_confirm_pwd.requestFocus()
        ed_set_confirm_pwd.clearFocus()
        // Only the confirm field's length is tested here; if it is shorter than 6, the tap does
        // nothing and shows no message.
        if ((ed_set_confirm_pwd.text?.length ?: 0)>=6) {
            if(ed_set_password.text.toString() != ed_set_confirm_pwd.text.toString()){
                ToastUtils.show(getString(R.string.mine_user_modify_input_new_psw_inconsistent))
                return
            }
            // The same log text is written in both register and reset mode.
            writeClickBtnLog("用户点击重置密码")
            // Equal to the first field at this point because of the mismatch check above.
            verifiedAccountInfo.password = ed_set_confirm_pwd.text.toString()
            if(mode==1){
                mViewModel.startRestPwd(verifiedAccountInfo)
            }else{
                mViewModel.startRegistration(verifiedAccountInfo)
            }

        }
    }

    fun toClearPassword(view: View) {
        ed_set_password.setText("")
    }

    fun toClearPwd(view: View) {
        ed_set_confirm_pwd.setText("")
    }

    fun toBackPress(view: View) {
        writeClickBtnLog("用户点击返回")
        onBackPressed()
    }

    /**
     * Both fields must be at least 8 characters long and pass PwdCheckUtil.isContainAll. If they
     * also match, for example "abc12345" twice, the default tip is shown in black. If they pass
     * but differ, a red not-same tip is shown and the button is disabled. In every other case the
     * default tip turns red and the button is disabled. This method never enables the button.
     */
    private fun checkPassword() {
        tv_set_password_tip.text = getString(R.string.login_password_tip)
        if (ed_set_password.text!!.length>=8&&PwdCheckUtil.isContainAll(ed_set_password.text.toString())&&ed_set_confirm_pwd.text!!.length>=8&&PwdCheckUtil.isContainAll(ed_set_confirm_pwd.text.toString())) {
            if (TextUtils.equals(ed_set_password.text.toString(), ed_set_confirm_pwd.text.toString())) {//密码相同
                tv_set_password_tip.text = getString(R.string.login_password_tip)
                tv_set_password_tip.setTextColor(resources?.getColor (R.color.color_black)!!)
            } else {//密码不相同
                tv_set_password_tip.text = getString(R.string.login_password_not_same)
                tv_set_password_tip.setTextColor(resources?.getColor (R.color.red)!!)
                btn_register.isEnabled = false
            }
        } else {//密码过于简单，不可用
            tv_set_password_tip.setTextColor(resources?.getColor (R.color.red)!!)
            btn_register.isEnabled = false
        }
    }

    /**
     * On each touch-down, hides the keyboard for the focused view when isShouldHideKeyBord
     * approves, then always passes the event on.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v: View? = currentFocus
            if (isShouldHideKeyBord(v, ev)) {
                hideSoftInput(v!!.windowToken)
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
