/*
 * Runs a change-password screen with three fields for the old, new and confirmed password. Each
 * field's text watcher shows or hides its clear icon and recomputes the submit button's state; the
 * new and confirm watchers also update the rule hint. On submit, the old and confirmed values go
 * to the view model, and its LiveData result drives a toast plus either navigation to the login
 * route or an error message. Three flags track whether each field's text is currently shown or
 * masked.
 */
package com.quadanex.mine.ui.password

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText

import com.alibaba.android.arouter.launcher.ARouter
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.utils.PwdCheckUtil
import com.quadanex.common.utils.ToastUtils
import com.quadanex.mine.R
import com.quadanex.mine.databinding.ActivityModifyPasswordBinding
import com.quadanex.mine.vm.ModifyPasswordVM
import com.quadanex.res.ext.dismissLoadingExt
import com.quadanex.res.ext.showLoadingExt

import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.view.textString

class ModifyPasswordActivity : BaseActivity<ModifyPasswordVM,ActivityModifyPasswordBinding>() {

    /**
     * Tracks the old-password field's toggle: false means the next tap on its eye icon reveals the
     * text, and true means it masks it again.
     */
    private var isHide = false
    private var isHidePwd = false
    private var isHidePwdAgain=false

    override fun layoutId(): Int =R.layout.activity_modify_password

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setStatusBar(this)

        // The old-password watcher only runs checkButtonStatus, not checkPassword, so typing here
        // can re-enable the button after checkPassword has disabled it.
        findViewById<AppCompatEditText>(R.id.ed_old_password).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?,
                                           start: Int,
                                           count: Int,
                                           after: Int) {

            }

            override fun onTextChanged(s: CharSequence?,
                                       start: Int,
                                       before: Int,
                                       count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                checkButtonStatus()
                findViewById<ImageView>(R.id.iv_cur_pwd).visibility =
                    if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        })

        findViewById<AppCompatEditText>(R.id.ed_new_password).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?,
                                           start: Int,
                                           count: Int,
                                           after: Int) {

            }

            override fun onTextChanged(s: CharSequence?,
                                       start: Int,
                                       before: Int,
                                       count: Int) {
            }

            // The order matters here: checkButtonStatus may enable the button, and checkPassword
            // then runs last and can disable it, so checkPassword has the final say.
            override fun afterTextChanged(s: Editable?) {
                checkButtonStatus()
                checkPassword()
                findViewById<ImageView>(R.id.iv_new_pwd).visibility =
                    if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        })

        findViewById<AppCompatEditText>(R.id.ed_new_confirm_pwd).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?,
                                           start: Int,
                                           count: Int,
                                           after: Int) {

            }

            override fun onTextChanged(s: CharSequence?,
                                       start: Int,
                                       before: Int,
                                       count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                checkButtonStatus()
                checkPassword()
                findViewById<ImageView>(R.id.iv_again_pwd).visibility =
                    if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        })

        // The first tap switches to HideReturnsTransformationMethod so the text shows, swaps the
        // icon to img_eye_hide, and then flips the flag; the next tap reverses all of this.
        findViewById<ImageView>(R.id.iv_show_pwd_modify).setOnClickListener {
            if (isHide) {
                findViewById<ImageView>(R.id.iv_show_pwd_modify).setImageResource(R.mipmap.img_eye_show)
                findViewById<AppCompatEditText>(R.id.ed_old_password).transformationMethod =PasswordTransformationMethod.getInstance()
            } else {
                findViewById<ImageView>(R.id.iv_show_pwd_modify).setImageResource(R.mipmap.img_eye_hide)
                findViewById<AppCompatEditText>(R.id.ed_old_password).transformationMethod =HideReturnsTransformationMethod.getInstance()
            }
            // Moves the cursor to the end of the text after the transformation method changes.
            findViewById<AppCompatEditText>(R.id.ed_old_password).setSelection(findViewById<AppCompatEditText>(R.id.ed_old_password).textString().length)
            isHide = !isHide
        }

        findViewById<ImageView>(R.id.iv_show_new_pwd_modify).setOnClickListener {
            if (isHidePwd) {
                findViewById<ImageView>(R.id.iv_show_new_pwd_modify).setImageResource(R.mipmap.img_eye_show)
                findViewById<AppCompatEditText>(R.id.ed_new_password).transformationMethod =PasswordTransformationMethod.getInstance()
            } else {
                findViewById<ImageView>(R.id.iv_show_new_pwd_modify).setImageResource(R.mipmap.img_eye_hide)
                findViewById<AppCompatEditText>(R.id.ed_new_password).transformationMethod =HideReturnsTransformationMethod.getInstance()
            }
            findViewById<AppCompatEditText>(R.id.ed_new_password).setSelection(findViewById<AppCompatEditText>(R.id.ed_new_password).textString().length)
            isHidePwd = !isHidePwd
        }

        findViewById<ImageView>(R.id.iv_show_again_pwd_modify).setOnClickListener {
            if (isHidePwdAgain) {
                findViewById<ImageView>(R.id.iv_show_again_pwd_modify).setImageResource(R.mipmap.img_eye_show)
                findViewById<AppCompatEditText>(R.id.ed_new_confirm_pwd).transformationMethod =PasswordTransformationMethod.getInstance()
            } else {
                findViewById<ImageView>(R.id.iv_show_again_pwd_modify).setImageResource(R.mipmap.img_eye_hide)
                findViewById<AppCompatEditText>(R.id.ed_new_confirm_pwd).transformationMethod =HideReturnsTransformationMethod.getInstance()
            }
            findViewById<AppCompatEditText>(R.id.ed_new_confirm_pwd).setSelection(findViewById<AppCompatEditText>(R.id.ed_new_confirm_pwd).textString().length)
            isHidePwdAgain = !isHidePwdAgain
        }
    }

    override fun showLoading() {
        showLoadingExt()
    }

    override fun dismissLoading() {
        dismissLoadingExt()
    }

    /**
     * parseState splits the result into a success callback and an error callback. On success, the
     * user is sent to the "/login/loginMain" route and this screen is finished. On error, code
     * 1002 shows the network_exception string, and any other code shows the message the error
     * carries.
     */
    override fun createObserver() {
        super.createObserver()
        mViewModel.modifyPasswordLiveData.observe(this){
            parseState(it,{
                ToastUtils.show(getString(R.string.modify_success))
                ARouter.getInstance().build("/login/loginMain").navigation()
                finish()
            },{
                if (it.errCode == 1002){
                    ToastUtils.show(getString(R.string.network_exception))
                }else{
                    ToastUtils.show(it.errorMsg)
                }
            })
        }
    }

    /**
     * Enables the button once the new and confirm fields both hold at least 6 characters, with a
     * null text counted as 0. The old-password field is not checked.
     */
    private fun checkButtonStatus(){
        findViewById<Button>(R.id.btn_register).apply {
            isEnabled = this@ModifyPasswordActivity.findViewById<AppCompatEditText>(R.id.ed_new_password).text?.length?:0 >=6  && this@ModifyPasswordActivity.findViewById<AppCompatEditText>(R.id.ed_new_confirm_pwd).text?.length?:0 >=6
        }
    }

    // Shows the password rule hint; turns it red and disables the button unless both entries are valid and equal
    private fun checkPassword() {
        // Resets the hint text first, so a leftover "not same" message is cleared whenever a later
        // check fails.
        findViewById<TextView>(R.id.tv_change_password_tip).text = getString(R.string.login_password_tip)
        // Each nested if has only the next if as its body, so when any condition fails, control
        // falls through to the red colour and the disabled button at the end. For example, a new
        // password "abc12345" with confirm "abc1234" fails at the confirm-length check.
        if (findViewById<AppCompatEditText>(R.id.ed_new_password).text!!.length >= 8)
            if (PwdCheckUtil.isContainAll(findViewById<AppCompatEditText>(R.id.ed_new_password).text.toString()))
                if (findViewById<AppCompatEditText>(R.id.ed_new_confirm_pwd).text!!.length >= 8)
                    if (PwdCheckUtil.isContainAll(findViewById<AppCompatEditText>(R.id.ed_new_confirm_pwd).text.toString()))
                        if (!TextUtils.equals(findViewById<AppCompatEditText>(R.id.ed_new_password).text.toString(), findViewById<AppCompatEditText>(R.id.ed_new_confirm_pwd).text.toString())) {
                            findViewById<TextView>(R.id.tv_change_password_tip).text =
                                getString(R.string.login_password_not_same)
                            findViewById<TextView>(R.id.tv_change_password_tip).setTextColor(resources?.getColor(R.color.red)!!)
                            findViewById<Button>(R.id.btn_register).isEnabled = false
                            return
                        } else {
                            findViewById<TextView>(R.id.tv_change_password_tip).text = getString(R.string.login_password_tip)
                            findViewById<TextView>(R.id.tv_change_password_tip).setTextColor(resources?.getColor(R.color.color_black)!!)
                            return
                        }
        findViewById<TextView>(R.id.tv_change_password_tip).setTextColor(resources?.getColor(R.color.red)!!)
        findViewById<Button>(R.id.btn_register).isEnabled = false
    }

    /**
     * The View parameter is not used.
     */
    fun toModify(view: View) {
        // Gives focus to each new-password field and then takes it away again, which leaves
        // neither field focused.
        findViewById<AppCompatEditText>(R.id.ed_new_password).requestFocus()
        findViewById<AppCompatEditText>(R.id.ed_new_password).clearFocus()
        findViewById<AppCompatEditText>(R.id.ed_new_confirm_pwd).requestFocus()
        findViewById<AppCompatEditText>(R.id.ed_new_confirm_pwd).clearFocus()

        // If the confirm field holds fewer than 6 characters, nothing happens: there is no toast
        // and no request. Unlike checkPassword, this path does not check the 8-character rule or
        // PwdCheckUtil.
        if (findViewById<AppCompatEditText>(R.id.ed_new_confirm_pwd).text?.length?:0 >= 6){
            if (findViewById<AppCompatEditText>(R.id.ed_new_password).text.toString() != findViewById<AppCompatEditText>(R.id.ed_new_confirm_pwd).text.toString()){
                ToastUtils.show(getString(R.string.mine_user_modify_input_new_psw_inconsistent))
                return
            }
            writeClickBtnLog("用户点击修改密码")
            // Sends the confirm value as the new password. It equals the new-password field at
            // this point because of the check above. The old password is passed without any check.
            mViewModel.modifyPassword( findViewById<AppCompatEditText>(R.id.ed_old_password).text.toString(),  findViewById<AppCompatEditText>(R.id.ed_new_confirm_pwd).text.toString())
        }
    }

    fun toBackPress(view: View) {
        writeClickBtnLog("用户点击返回")
        onBackPressed()
    }

    fun toClearCurPwd(view: View) {
        // Clearing the text also fires that field's watcher, which hides the clear icon and
        // re-runs the button and hint checks.
        findViewById<AppCompatEditText>(R.id.ed_old_password).setText("")
    }

    fun toClearNewPwd(view: View) {
        findViewById<AppCompatEditText>(R.id.ed_new_password).setText("")
    }

    fun toClearPwdAgain(view: View) {
        findViewById<AppCompatEditText>(R.id.ed_new_confirm_pwd).setText("")
    }
    /**
     * The keyboard is hidden only on ACTION_DOWN, and only when isShouldHideKeyBord approves for
     * the focused view. The event always continues to super so normal touch handling still
     * happens.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev!!.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            if (isShouldHideKeyBord(view, ev)) {
                hideSoftInput(view!!.windowToken)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

}
