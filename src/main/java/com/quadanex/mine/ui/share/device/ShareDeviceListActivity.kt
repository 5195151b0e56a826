/*
 * Shows the users a device is shared with and lets the user remove a share or invite a new
 * account. The list comes from the DeviceInfoResp passed in the intent extra "ShareDeviceList".
 * Swiping a row reveals a delete button, which records the row index and opens a confirmation
 * dialog that asks ShareVM to delete the share. The deleteShare observer then removes that same
 * index and marks the data as changed, so leaving the screen returns the trimmed list. The add
 * dialog normalizes the typed account before calling shareDevToOther, and a true result closes the
 * screen.
 */
package com.quadanex.mine.ui.share.device

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.bean.DeviceInfoResp
import com.quadanex.common.bean.databean.connectDevice.ShareHistoryBean
import com.quadanex.common.utils.AesUtil
import com.quadanex.common.utils.CacheUtil
import com.quadanex.common.utils.ToastUtils
import com.quadanex.mine.R
import com.quadanex.mine.adapter.ShareUserListAdapter
import com.quadanex.mine.databinding.ActivityShareDeviceListBinding
import com.quadanex.mine.dialog.BottomDialogFragment
import com.quadanex.mine.vm.ShareVM
import com.quadanex.res.dialog.RobotDialogBottom
import com.quadanex.res.ext.init
import com.quadanex.res.ext.showLoadingExt
import com.quadanex.res.ext.dismissLoadingExt
import com.yanzhenjie.recyclerview.OnItemMenuClickListener
import com.yanzhenjie.recyclerview.SwipeMenu
import com.yanzhenjie.recyclerview.SwipeMenuBridge
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.yanzhenjie.recyclerview.SwipeRecyclerView

import kotlinx.android.synthetic.main.activity_share_device_list.*

import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.util.dp2px
import me.hgj.jetpackmvvm.ext.util.isEmail
import me.hgj.jetpackmvvm.ext.util.isPhone
import me.hgj.jetpackmvvm.ext.util.phoneAddHead

import timber.log.Timber

/**
 * @Description 已共享的用户列表
 */
class ShareDeviceListActivity : BaseActivity<ShareVM, ActivityShareDeviceListBinding>() {



    /**
     * Taken from the intent's DeviceInfoResp; it is indexed by swipe position, trimmed after a
     * successful delete and returned on back, so it is the list every step reads.
     */
    var mList: MutableList<ShareHistoryBean>? = null
    /**
     * Set when a swipe-menu item is tapped and read later by the delete observer, so it must be
     * assigned before deleteShare is requested.
     */
    var delPosition = 0
    /**
     * Becomes true only after a successful delete; onBackPressed sets RESULT_OK only when this is
     * true.
     */
    var isUpdateData =false
    val adapter = ShareUserListAdapter(arrayListOf())
    private var mDeviceInfoResp: DeviceInfoResp?=null
    override fun layoutId()= R.layout.activity_share_device_list

    override fun initView(savedInstanceState: Bundle?) {
        //状态栏处理
        mDatabind.setStatusBar(this)
        // The result in onBackPressed uses the same extra key, so the caller reads both directions
        // with one name.
        mDeviceInfoResp  = intent.getParcelableExtra("ShareDeviceList")
        mList = mDeviceInfoResp?.shareList
        Timber.d("共享列表" + mList)

        // The list is shown only when it has at least one entry; a null list falls to the elvis
        // branch and, like an empty one, shows the no-data layout.
        mList?.let {
            if (it.size>0) {
                findViewById<LinearLayout>(R.id.ll_no_data).visibility = View.GONE
                findViewById<SwipeRecyclerView>(R.id.rv_share_user_list).visibility = View.VISIBLE

            } else {
                findViewById<LinearLayout>(R.id.ll_no_data).visibility = View.VISIBLE
                findViewById<SwipeRecyclerView>(R.id.rv_share_user_list).visibility = View.GONE

            }

        }?:  let {
            findViewById<LinearLayout>(R.id.ll_no_data).visibility = View.VISIBLE
            findViewById<SwipeRecyclerView>(R.id.rv_share_user_list).visibility = View.GONE
        }


        adapter.setList(mList)

        // 2.创建Item菜单：横向。
        val swipeMenuCreator = object : SwipeMenuCreator {
            // Only the right menu gets an item, so the single 70dp-wide, full-height delete button
            // appears from the right edge.
            override fun onCreateMenu(swipeLeftMenu: SwipeMenu?, swipeRightMenu: SwipeMenu, viewType: Int) {
                val context = this@ShareDeviceListActivity
                val deleteItem = SwipeMenuItem(context).apply {
                    setBackground(R.drawable.bg_btn_corner_12_red)
                    setImage(R.drawable.ic_delete_white)
                    setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                    setWidth(dp2px(context, 70)) // 单位为dp
                }
                swipeRightMenu.addMenuItem(deleteItem)
            }
        }

            // 2.Item Menu点击监听。
            val swipeMenuItemClickListener = OnItemMenuClickListener { menuBridge, adapterPosition ->
                delPosition = adapterPosition
                // Indexes mList directly by adapter position, which relies on the adapter being
                // filled from this same list in the same order.
                mList?.get(adapterPosition)?.let {
                    showDialog(menuBridge,it)

                }

            }

        // 1.设置菜单创建器。
        rv_share_user_list.setSwipeMenuCreator(swipeMenuCreator)

        rv_share_user_list.setOnItemMenuClickListener(swipeMenuItemClickListener)


        // A vertical, non-reversed layout, so adapter position 0 is the top row.
        val mLayoutManager= LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rv_share_user_list.init(mLayoutManager,adapter)
    }

    /**
     * With no successful delete no result is set, and the caller gets the default cancelled
     * result.
     */
    override fun onBackPressed() {
        if (isUpdateData){
            val intent = Intent()
            setResult(Activity.RESULT_OK, intent.putExtra("ShareDeviceList", mList as ArrayList<ShareHistoryBean>))
        }
        super.onBackPressed()
    }
    /**
     * 网络请求时显示 LoadingView
     */
    override fun showLoading() {
        this.showLoadingExt()
    }

    /**
     * 网络请求结束时显示 隐藏LoadingView
     */
    override fun dismissLoading() {
        this.dismissLoadingExt()
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.apply {
            deleteShareLiveData.observe(this@ShareDeviceListActivity, {
                parseState(it, {
                    // Removes the index captured at menu tap, refreshes the adapter and switches
                    // to the no-data layout once the count reaches zero.
                    mList?.removeAt(delPosition)
                    adapter.setList(mList)
                    Timber.d("setOnRefreshListener 加载计划列表数据111==" + delPosition)
                    if (mList != null && mList!!.size == 0) {
                        rv_share_user_list.visibility=View.GONE
                        findViewById<LinearLayout>(R.id.ll_no_data).visibility= View.VISIBLE
                    }
                    isUpdateData=true

                },{
                    // Error code 1002 shows the local network-exception string; any other failure
                    // shows the server's message.
                    if (it.errCode == 1002) {
                        ToastUtils.show(getString(R.string.network_exception))
                    } else {
                        ToastUtils.show(it.errorMsg)
                    }
                })

            })
            //分享机器人
            shareDevToOtherLiveData.observe(this@ShareDeviceListActivity, {
                parseState(it, {
                    // Only a true payload gives the success toast and closes the screen; false or
                    // null leaves the dialog result silent.
                    if(it==true){
                        ToastUtils.show(getString(R.string.share_success))
                        finish()
                    }


                },{
                    if (it.errCode == 1002) {
                        ToastUtils.show(getString(R.string.network_exception))
                    } else {
                        ToastUtils.show(it.errorMsg)
                    }
                })

            })


        }
    }
    //添加共享
    fun toShareAdd(view: View) {
        showAddShareRobotDialog()
    }

    /**
     * Each call in the builder chain is null-safe, so nothing shows if builder() returns null.
     */
    private fun showAddShareRobotDialog() {
        val addDialog = RobotDialogBottom(this).builder()
        addDialog?.setTitle(getString(R.string.share_device))
            ?.setEditTextHint(getString(R.string.input_beinvited_account))
            ?.setMaxLength(128)
            ?.setPositiveButton(getString(R.string.ok)) { v ->
                if (TextUtils.isEmpty(addDialog.editText.trim().toString())){
                    ToastUtils.show(getString(R.string.input_beinvited_account))
                    return@setPositiveButton
                }
                var userName=addDialog.editText.trim().toString()

                if (userName.isPhone()) {
                    userName = userName.phoneAddHead()
                }

                // The cached username is stored encrypted and is decrypted here; replace removes
                // every "86-", not only a leading one, e.g. "86-123" becomes "123".
                var loginac = CacheUtil.getUser()?.username
                loginac = AesUtil.decrypt(loginac)
                if (loginac.startsWith("86-")){
                    loginac = loginac!!.replace("86-", "")
                }

                if (userName.isEmail()) {  //email
                    userName = userName.toLowerCase()
                }

                // Holds only this screen's device id, and stays empty when no DeviceInfoResp was
                // passed.
                val dids=ArrayList<String>()
                mDeviceInfoResp?.let {
                    dids.add(it.deviceId!!)
                }

                // The invitee account is encrypted before sending, while the caller's own account
                // is sent as decrypted above.
                mViewModel.shareDevToOther(loginac,AesUtil.encrypts(userName),dids)
            }?.setNegativeButton(getString(R.string.cancel),null)?.show()
    }




    /**
     * OK closes the swipe menu and requests deletion by the entry's id; an entry with a null id
     * sends no request, so the list stays unchanged. Cancel only closes the menu.
     */
    private fun showDialog(menuBridge: SwipeMenuBridge?,shareHistoryBean: ShareHistoryBean) {
        BottomDialogFragment.newInstance().setTitle(getString(R.string.note))
            .setMsg(getString(R.string.share_share_delete_tip))
            .setOnOkClickListener(getString(R.string.ok), object : BottomDialogFragment.OnOkClickListener{
                override fun onOkClick() {
                    //关闭侧滚菜单
                    menuBridge?.closeMenu()

                    shareHistoryBean.id?.let {
                        mViewModel.deleteShare(it)
                    }
                    Timber.d("setOnRefreshListener 加载计划列表数据111==" + mList?.size)
                }

                override fun onCancelClick() {
                    //关闭侧滚菜单
                    menuBridge?.closeMenu()
                }

            }).setOnCancelClickListener(getString(R.string.cancel))
            .show(supportFragmentManager, "bottomDialogFragment")

    }


    //返回
    fun toBackShareList(view: View) {
        // Routes through onBackPressed so the updated list is returned the same way as with the
        // system back button.
        writeClickBtnLog("用户点击返回")
        onBackPressed()
    }


}
