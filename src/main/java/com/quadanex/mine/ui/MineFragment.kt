/*
 * Shows the signed-in user's account name, masked by default, with an eye button that switches
 * between the masked and full forms. Buttons in the data-bound layout call ProxyClick, which opens
 * other pages or shows a confirmation dialog. Confirming a dialog sends a sign-out or
 * delete-account request to MineVM. The observers in createObserver react to the result: they
 * clear the cached login data, go to the login route and finish the host activity.
 */
package com.quadanex.mine.ui

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.quadanex.common.app.base.BaseFragment
import com.quadanex.common.bean.databean.UserProfile
import com.quadanex.common.network.http.HttpClient
import com.quadanex.common.utils.AesUtil
import com.quadanex.common.utils.CacheUtil
import com.quadanex.common.utils.ToastUtils
import com.quadanex.mine.R
import com.quadanex.mine.databinding.FragmentMineMainBinding
import com.quadanex.mine.ui.password.ModifyPasswordActivity
import com.quadanex.mine.ui.security.AppPrivacySecurityActivity
import com.quadanex.mine.ui.share.device.ShareDeviceActivity
import com.quadanex.mine.vm.MineVM
import com.quadanex.res.dialog.WarningTipDialog
import kotlinx.android.synthetic.main.fragment_mine_main.*
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.util.isEmail
import me.hgj.jetpackmvvm.ext.util.isPhone
import me.hgj.jetpackmvvm.util.ActivityMessenger
import me.hgj.jetpackmvvm.util.startActivity
import timber.log.Timber

/**
 * 我的首页
 */
@Route(path = "/mine/mineMain")
class MineFragment : BaseFragment<MineVM, FragmentMineMainBinding>() {

    private var mUserInfo: UserProfile? = null

    override fun layoutId(): Int {
        return R.layout.fragment_mine_main
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The layout reaches its click handlers and this fragment through these binding variables,
        // so they are set before any view can be tapped.
        mDatabind.click = ProxyClick()
        mDatabind.fragment = this
        // Top padding equal to the status bar height keeps the content below the status bar.
        view?.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0)
        // A cached user with a username that decrypts to non-null is required here, because the
        // `!!` on the next line throws otherwise.
        var name = AesUtil.decrypt(CacheUtil.getUser()?.username)
        tv_mine_user_account.text = getHideAccount(name!!)
        // isHide starts true, so the first tap reveals the full account and the second masks it
        // again. A leading "86-" is removed from a phone-number `name` itself, so later masking
        // works on the shortened value.
        cb_mine_is_show.setOnClickListener {
            if (isHide) {
                cb_mine_is_show.setImageResource(R.mipmap.img_eye_hide)
                if (name!!.isPhone() && name!!.startsWith("86-")) {
                    name = name!!.replace("86-", "")
                }
                tv_mine_user_account.text = name
            } else {
                cb_mine_is_show.setImageResource(R.mipmap.img_eye_show)
                tv_mine_user_account.text = getHideAccount(name!!)
            }
            isHide = !isHide
        }
    }

    /**
     * True while the masked text is on screen, which matches the text set in initView.
     */
    private var isHide = true

    override fun createObserver() {
        // On success only the auth field is cleared and the rest of the cached profile is kept.
        // This differs from account deletion, which clears the whole cached user.
        mViewModel.signOffLiveData.observe(viewLifecycleOwner) {
            parseState(
                it,
                {
                    val user = CacheUtil.getUser()
                    user?.auth = null
                    CacheUtil.setUser(user)
                    ARouter.getInstance().build("/login/loginMain").navigation()
                    requireActivity().finish()
                },
                {
                    Timber.e("退出登录 ${it.errCode} ， ${it.errorMsg} ， ${it.errorLog}")
                    ToastUtils.show(it.errorMsg)
                }
            )
        }

        // A false result on success only logs, so the user sees no message.
        mViewModel.deleteAccountLiveData.observe(this) {
            parseState(
                it,
                {
                    if (it) {
                        Timber.d("注销用户账号 成功")
                        CacheUtil.setUser(null)
                        HttpClient.INSTANCE.cookieJar.clear()
                        ARouter.getInstance().build("/login/loginMain")
                            .withBoolean("accountDelete", true).navigation()
                        requireActivity().finish()
                    } else {
                        Timber.d("注销用户账号失败")
                    }
                },
                {
                    Timber.e("注销用户账号 ${it.errCode} ， ${it.errorMsg} ， ${it.errorLog}")
                    // Error code 1002 shows the local network-exception string. Any other code
                    // shows the server's error message.
                    if (it.errCode == 1002) {
                        ToastUtils.show(getString(R.string.network_exception))
                    } else {
                        ToastUtils.show(it.errorMsg)
                    }
                }
            )
        }
    }


    private fun setExitLoginDialog() {
        WarningTipDialog.newInstance()
            .setTitle(getString(R.string.note))
            .setContentGravityStart()
            .setContent(getString(R.string.mine_exit_login_tip))
            .setOnClickListener(object : WarningTipDialog.OnButtonClickListener {
                override fun onOK() {
                    // The request is sent only when a cached user exists. If none exists, tapping
                    // OK does nothing.
                    CacheUtil.getUser()?.let { mViewModel.signOff(it.userId.toString()) }
                }

                override fun onCancel() {
                }

            })
            .show(childFragmentManager, "exitLoginTipDialog")
    }

    private fun showDeleteAccountDialog() {
        WarningTipDialog.newInstance()
            .setTitle(getString(R.string.note))
            .setContentGravityStart()
            .setContent(getString(R.string.mine_delete_account_tip))
            .setOnClickListener(object : WarningTipDialog.OnButtonClickListener {
                override fun onOK() {
                    mViewModel.deleteAccount()
                }

                override fun onCancel() {
                }

            })
            .show(childFragmentManager, "showDeleteAccountDialog")
    }

    private fun getHideAccount(account: String): String {
        var str = account
        if (str.isEmail()) {
            var beforeAt = str.substring(0, str.indexOf("@"))
            if (beforeAt.length < 6) {
                str = str[0] + "****" + str.substring(str.indexOf("@"), str.length)
            }
            if (beforeAt.length >= 6) {
                str = str[0] + "****" + beforeAt[beforeAt.length - 1] + str.substring(
                    str.indexOf("@"),
                    str.length
                )
            }
        }
        // This check runs on the string after the email step, so it sees the possibly masked
        // value.
        if (str.isPhone()) {
            if (str.startsWith("86-")) {
                str = str.replace("86-", "")
            }
            // For example, "86-13812345678" becomes "13812345678" and then "138****5678". The
            // first 3 and last 4 characters are kept, so the string must have at least 7
            // characters.
            str = str.substring(0, 3) + "****" + str.substring(str.length - 4, str.length)
        }
        return str
    }

    /**
     * Click handlers bound to the layout as `click`. Each one either navigates or opens a
     * confirmation dialog.
     */
    inner class ProxyClick {
        /**
         * 跳转至密码修改页面
         */
        fun toModifyPassword() {
            ActivityMessenger.startActivity<ModifyPasswordActivity>(this@MineFragment)
        }

        /**
         * 跳转至分享页面
         */
        fun toShare() {
            ActivityMessenger.startActivity<ShareDeviceActivity>(this@MineFragment)
        }

        /**
         * 跳转至FAQ页面
         */
        fun toHelps() {
            ARouter.getInstance().build("/settings/faq").navigation()
        }

        /**
         * 显示注销账号确认弹窗
         */
        fun toDeleteAccount() {
            // Nothing is deleted until the dialog's OK button calls deleteAccount.
            showDeleteAccountDialog()
        }

        /**
         * 跳转至关于我们页面
         */
        fun toAboutUs() {
            ARouter.getInstance().build("/login/aboutUs").navigation()

        }

        /**
         * 显示退出登录确认弹窗
         */
        fun toExitLogin() {
            setExitLoginDialog()
        }

        /**
         * 跳转至隐私与安全页面
         */
        fun toMinePrivacySecurity() {
            ActivityMessenger.startActivity<AppPrivacySecurityActivity>(this@MineFragment)
        }
    }

}
