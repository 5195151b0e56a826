/*
 * Shares the devices passed in the "ShareDeviceList" intent extra with another account. initView
 * collects the device IDs into list, loads the first device's photo and enables the share button
 * only while the input looks like an email or phone number. toShareClick normalises the input,
 * encrypts it and sends it with the user's own account name and the IDs through shareDevToOther.
 * The createObserver result then shows a toast and, on success, opens the share list route and
 * finishes this screen.
 */
package com.quadanex.mine.ui.share.device

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.bean.DeviceInfoResp
import com.quadanex.common.utils.AesUtil
import com.quadanex.common.utils.CacheUtil
import com.quadanex.common.utils.ToastUtils
import com.quadanex.mine.R
import com.quadanex.mine.databinding.ActivityShareDeviceAddBinding
import com.quadanex.mine.vm.ShareVM
import com.quadanex.res.ext.dismissLoadingExt
import com.quadanex.res.ext.showLoadingExt
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.util.isEmail
import me.hgj.jetpackmvvm.ext.util.isPhone
import me.hgj.jetpackmvvm.ext.util.phoneAddHead
import timber.log.Timber

class ShareDeviceAddActivity : BaseActivity<ShareVM,ActivityShareDeviceAddBinding>()  {

    var parcelableArrayList: ArrayList<DeviceInfoResp>?=null
    /**
     * Device IDs as strings, in the extra's order, sent as the shared device list.
     */
    val list: MutableList<String> = arrayListOf()
    override fun layoutId(): Int =R.layout.activity_share_device_add

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setStatusBar(this)
        parcelableArrayList=intent.getParcelableArrayListExtra("ShareDeviceList")
        Timber.d("添加共享 $parcelableArrayList")
        var devices=""
        parcelableArrayList?.let {
            val size0 = it.size
            for(i in 0 until size0){
                // Builds a comma-separated nickname string. For nicknames "A", "B" and "C" it
                // yields "A,B,C".
                devices+= if (parcelableArrayList!!.size>1&&i>0) {
                    ",${parcelableArrayList!![i].nickname}" } else {
                    parcelableArrayList!![i].nickname}
                list.add(parcelableArrayList!![i].deviceId.toString())
            }
        }
        // Only the first device's photo is loaded, using the application context rather than the
        // activity.
        Glide.with(appContext)
            .load(parcelableArrayList!![0].photoUrl)
            .into(findViewById<ImageView>(R.id.iv_share_devices))

        findViewById<EditText>(R.id.ed_share_user).addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val name=findViewById<EditText>(R.id.ed_share_user).text.trim().toString()
                // Runs after every edit, so the button's state always follows the current trimmed
                // text.
                findViewById<Button>(R.id.btn_share).isEnabled=name.isEmail()|| name.isPhone()

            }
        })
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.shareDevToOtherLiveData.observe(this) { resultState ->
            parseState(resultState,{
                // Only a true result counts as success. A false or null result does nothing.
                if(it==true){
                    ToastUtils.show(getString(R.string.share_success))
                    // This path is the @Route of ShareDeviceActivity.
                    ARouter.getInstance().build("/mine/shareList")
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .navigation()
                    finish()

                }
            },{
                // Error code 1002 shows the local network_exception text. Any other code shows the
                // error's own message.
                if(it.errCode == 1002){
                    ToastUtils.show(getString(R.string.network_exception))
                }else{
                    ToastUtils.show(it.errorMsg)
                }
            })
        }

    }

    override fun showLoading() {
        showLoadingExt()
    }

    override fun dismissLoading() {
       dismissLoadingExt()
    }


    fun toShareClear(view: View) {
        findViewById<EditText>(R.id.ed_share_user).setText("")

    }

    fun toShareClick(view: View) {
        // Empty or whitespace-only input shows a prompt and sends nothing.
        if(TextUtils.isEmpty(findViewById<EditText>(R.id.ed_share_user).text.trim().toString())){
            ToastUtils.show(getString(R.string.input_beinvited_account))
            return
        }
        var share=findViewById<EditText>(R.id.ed_share_user).text.trim().toString()
        // Phone numbers go through phoneAddHead. Emails are sent as typed, only trimmed.
        if(share.isPhone()){
            share=share.phoneAddHead()
        }
        var ownName= AesUtil.decrypt(CacheUtil.getUser()?.username)

        // 去掉本人账号的 86- 区号前缀
        if(ownName.startsWith("86-")){
            // replace removes every "86-" in the name, so "86-5551234" becomes "5551234".
            ownName= ownName.replace("86-","")
        }
        CacheUtil.getUser()

        // The user's own name is sent as plain text, and only the invitee account is encrypted.
        mViewModel.shareDevToOther(ownName,AesUtil.encrypts(share),list)



    }

    /**
     * Logs the click, then performs the default back navigation.
     */
    fun toBackAppShare(view: View) {
        writeClickBtnLog("用户点击返回")
        onBackPressed()

    }

}
