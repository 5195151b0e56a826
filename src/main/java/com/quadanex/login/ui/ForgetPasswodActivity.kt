/*
 * Runs the forgot-password screen: the user enters an account (phone or email) and a verification
 * code, then moves on to SetPasswordActivity with mode 1. Two text watchers re-run
 * checkButtonStatus on every edit, so the next button is enabled only while both fields are valid.
 * When a cached user exists, the account field is filled in from it. getCode normalizes the
 * account and asks the view model for a code, and createObserver either starts the countdown or
 * shows a toast for the result. toForgetNext applies the same normalization and passes a
 * RegisterReq on to the next screen.
 */
package com.quadanex.login.ui

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.Observer
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.bean.databean.RegisterReq
import com.quadanex.common.utils.AesUtil
import com.quadanex.common.utils.CacheUtil
import com.quadanex.common.utils.ToastUtils
import com.quadanex.login.R
import com.quadanex.login.databinding.ActivityForgetPasswordBinding
import com.quadanex.login.vm.VerificationVM
import com.quadanex.res.ext.dismissLoadingExt
import com.quadanex.res.ext.showLoadingExt
import kotlinx.android.synthetic.main.activity_forget_password.*
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.util.isEmail
import me.hgj.jetpackmvvm.ext.util.isPhone
import timber.log.Timber

/**
 * 忘记密码页面
 */
class ForgetPasswodActivity : BaseActivity<VerificationVM, ActivityForgetPasswordBinding>() {
    override fun layoutId() = R.layout.activity_forget_password

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setStatusBar(this)
        setStatusBarColor(this, R.color.color_theme)
        mDatabind.setVm(mViewModel)

        // Besides updating the button, this watcher shows the clear icon only while the account
        // field has text.
        ed_forget_account.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                checkButtonStatus()
                iv_empty_reset_pwd.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        ed_forget_code.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                checkButtonStatus()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        //从缓存里获取用户名赋值给忘记密码账号
        CacheUtil.getUser()?.let {
            // The stored username is decrypted first. Every "86-" in it is then removed, so a
            // cached "86-13800000000" shows as "13800000000".
            var accountStr = AesUtil.decrypt(it.username)
            accountStr = if (accountStr.startsWith("86-")) {
                accountStr.replace("86-", "")
            } else {
                accountStr
            }
            ed_forget_account.setText(accountStr)
        }

    }


    override fun createObserver() {
        super.createObserver()
        // On success the code countdown starts. On failure, errCode 1002 shows the local network
        // message; any other code shows the server's errorMsg.
        mViewModel.getVerCodeLiveData.observe(this, Observer {
            parseState(it, {
                Timber.d("忘记密码 -- 获取用户验证码  $it")
                mViewModel.startVerCodeCounter()
            }, {
                if (it.errCode == 1002) {
                    ToastUtils.show(getString(R.string.network_exception))
                } else {
                    ToastUtils.show(it.errorMsg)
                }
            })
        })
    }

    override fun showLoading() {
        showLoadingExt()
    }

    override fun dismissLoading() {
        dismissLoadingExt()
    }

    //校验按钮是否可以用
    private fun checkButtonStatus() {
        // The elvis operator binds tighter than >=, so null text counts as length 0. Both fields
        // need at least 6 characters, and the account must pass isEmail or isPhone.
        btn_forget_next.isEnabled = ed_forget_account.text?.length ?: 0 >= 6
                && ed_forget_code.text?.length ?: 0 >= 6 &&
                (ed_forget_account.text.toString().isEmail() || ed_forget_account.text.toString()
                    .isPhone())

    }


    //获取验证码
    fun getCode(view: View) {
        var userNmae = ed_forget_account.text.toString()
        // An empty account stops the request with a toast; a non-empty one that is neither phone
        // nor email is still sent unchanged.
        if (userNmae.isEmpty()) {
            ToastUtils.show(getString(R.string.login_input_correct_phone))
            return
        }
        //如果是手机号 要添加86-
        if (userNmae.isPhone() && !userNmae.startsWith("86-")) {
            userNmae = "86-$userNmae"
        }
        //如果是邮箱，转换成小写传输到服务器
        if (userNmae.isEmail()) {
            userNmae = userNmae.toLowerCase()
        }
        mViewModel.getVerificationCode(userNmae, 1)
    }

    /**
     * 点击下一步
     */
    fun toForgetNext(view: View) {
        // Moving focus onto each field and off again leaves neither field focused before the code
        // is checked.
        ed_forget_account.requestFocus()
        ed_forget_account.clearFocus()
        ed_forget_code.requestFocus()
        ed_forget_code.clearFocus()
        // Only the code length is checked again here; the account format is gated only by the
        // button's enabled state.
        if (ed_forget_code.text?.length ?: 0 >= 6) {
            var userNmae = ed_forget_account.text.toString()
            //如果是手机号 要添加86-
            if (userNmae.isPhone() && !userNmae.startsWith("86-")) {
                userNmae = "86-$userNmae"
            }
            //如果是邮箱，转换成小写传输到服务器
            if (userNmae.isEmail()) {
                userNmae = userNmae.toLowerCase()
            }
            val registerReq = RegisterReq(
                authCode = ed_forget_code.text.toString(),
                username = userNmae
            )
            writeClickBtnLog("用户点击下一步")
            // SetPasswordActivity receives the request under the key "registerReq" and mode 1, and
            // it must read those same keys.
            startActivity(
                Intent(this, SetPasswordActivity::class.java)
                    .putExtra("registerReq", registerReq)
                    .putExtra("mode", 1)
            )
        }
    }

    //清空账号
    fun toClearInput(view: View) {
        // Clearing the field fires the account watcher, which hides the clear icon and disables
        // the button.
        ed_forget_account.setText("")
    }

    //返回
    fun toBackPress(view: View) {
        writeClickBtnLog("用户点击返回")
        onBackPressed()
    }


    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // On each touch-down, the keyboard is hidden when isShouldHideKeyBord approves for the
        // focused view. The event always reaches super afterwards, and a null event throws.
        if (ev!!.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (isShouldHideKeyBord(v, ev)) {
                hideSoftInput(v!!.windowToken)
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
