/*
 * Shows the signed-in user's device list, starts a device's control page when a row is tapped, and
 * handles deleting devices and answering device-share offers. HomeVM does the network work, and
 * this fragment reacts to its LiveData results in createObserver. Polling of the device list is
 * turned on in onResume or when the fragment is shown again. It is turned off in onPause or when
 * hidden, through the VM's loopDeviceList flag. A tap copies the chosen row into the IotBase
 * globals and then routes to the control page. Deleting first asks for confirmation and then
 * either deletes the device or only unbinds it, depending on who owns it.
 */
package com.quadanex.main.ui

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.github.jdsjlzx.recyclerview.LRecyclerView
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.github.jdsjlzx.view.SuperViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quadanex.common.app.base.BaseFragment
import com.quadanex.common.bean.DeviceInfoResp
import com.quadanex.common.bean.databean.connectDevice.ShareHistoryBean
import com.quadanex.common.device.DeviceInfo
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.AesUtil
import com.quadanex.common.utils.CacheUtil
import com.quadanex.common.utils.LogUtilsRobot
import com.quadanex.main.R
import com.quadanex.main.adapter.HomeDevAdapter
import com.quadanex.main.databinding.FragmentHomeMainBinding
import com.quadanex.main.vm.HomeVM
import com.quadanex.res.dialog.RobotDeleteDialogBottom
import com.quadanex.res.dialog.ShareDealDialog
import com.quadanex.res.ext.showLoadingExt
import com.quadanex.res.ui.SwipeMenuView
import com.quadanex.res.ui.adapter.ListBaseAdapter
import com.mivevo.v2.utils.MapUtils
import java.lang.reflect.Type
import me.hgj.jetpackmvvm.ext.parseState
import timber.log.Timber

/**
 *
 * Device list page; clicking a device opens its control page
 *
 */
class HomeFragment : BaseFragment<HomeVM, FragmentHomeMainBinding>() {
    private var mDevList: MutableList<DeviceInfoResp> = ArrayList()
    /**
     * Created in initView; every later use asserts it is non-null, so initView must run before any
     * device result or row click is handled.
     */
    internal var mAdapter: HomeDevAdapter? = null
    /**
     * Holds the share dialog now on screen; it is cleared after agree or refuse and dismissed in
     * onDestroy.
     */
    internal var mShareDealDialog: ShareDealDialog? = null
    override fun layoutId(): Int {
        return R.layout.fragment_home_main
    }

    /**
     * Bound to the layout's click variable in initView, so layout click handlers call these
     * methods.
     */
    inner class ProxyClick {

        /**
         * add device
         */
        fun toAddDevice() {
            writeClickBtnLog("用户点击添加设备")
            ARouter.getInstance().build("/device/configDeviceSelect").navigation()
        }

    }

    /**
     * The list is built first: adapter, colours, adapter wrapper, layout manager. Then listeners
     * are attached, and only then is the family list requested with the loading indicator showing.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = ProxyClick()
        mAdapter = HomeDevAdapter(context)
        mAdapter!!.setDataList(mDevList)
        requireView().findViewById<LRecyclerView>(R.id.rv_home_list_view).setHeaderViewColor(R.color.color_white, R.color.color_black, R.color.color_black, 1)
        requireView().findViewById<LRecyclerView>(R.id.rv_home_list_view).setFooterViewColor(R.color.color_white, R.color.color_black, R.color.color_black, 1)
        requireView().findViewById<LRecyclerView>(R.id.rv_home_list_view).adapter = LRecyclerViewAdapter(mAdapter)
        requireView().findViewById<LRecyclerView>(R.id.rv_home_list_view).layoutManager = LinearLayoutManager(activity)
        // Pull-to-refresh and load-more are switched off; new rows come only from the polled
        // device list.
        requireView().findViewById<LRecyclerView>(R.id.rv_home_list_view).refreshComplete(0)
        requireView().findViewById<LRecyclerView>(R.id.rv_home_list_view).setPullRefreshEnabled(false)
        requireView().findViewById<LRecyclerView>(R.id.rv_home_list_view).setLoadMoreEnabled(false)
        mAdapter!!.notifyDataSetChanged()
        intDataView()
        setListener()
        showLoadingExt()
        mViewModel.getFamilyList()
        LogUtilsRobot.i("进入设备列表页面")
    }

    /**
     * The flag is set before the loop is started, so the VM sees polling as active when the loop
     * begins.
     */
    override fun onResume() {
        super.onResume()
        mViewModel.loopDeviceList = true
        mViewModel.loopDeviceList()
    }

    /**
     * A fragment that is shown or hidden in place gets no onResume or onPause, so polling is
     * started and stopped here as well.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            mViewModel.loopDeviceList = true
            mViewModel.loopDeviceList()
        } else {
            mViewModel.loopDeviceList = false
            mViewModel.exitDeviceListLoop()
        }
    }

    override fun createObserver() {
        mViewModel.familyListLiveData.observe(this, Observer { resultState ->
            parseState(resultState, { resp ->
                LogUtilsRobot.d("家庭列表 $resp")
                // With at least one family, the first is renamed "default" and cached; an empty
                // list leaves the cache unchanged.
                resp.let {
                    if (it.size > 0) {
                        it[0].familyName = "default"
                        CacheUtil.setFamily(it[0])
                    }
                }
            }, {
                // The request is retried only while no family is cached, so every failure before
                // the first success triggers another request.
                if (CacheUtil.getFamily() == null) {
                    mViewModel.getFamilyList()
                }
            })
        })
        mViewModel.getDevLiveData.observe(this, Observer { resultState ->
            parseState(resultState, { info ->
                info?.let {
                    Timber.d("获取设备列表 用户ID: " + CacheUtil.getUser()?.userId!!)
                    Timber.d("获取设备列表 : $info")
                    mAdapter!!.setDataList(it)
                    mAdapter!!.notifyDataSetChanged()
                }
            }, DeviceListErrorHandler)
        })

        mViewModel.deleteDevLiveData.observe(this, Observer { resultState ->
            Timber.d("删除设备列表  : $resultState")
            // A successful delete or unbind reloads the device list so the removed row
            // disappears, and says so.
            parseState(resultState, DeleteDeviceResultHandler(this), DeleteDeviceErrorHandler)
        })

        // A pending share offered to this user is shown, one dialog at a time; the rest wait for
        // the next poll.
        mViewModel.getUserShareHistoryLiveData.observe(viewLifecycleOwner, Observer { resultState ->
            parseState(resultState, ShareHistoryHandler(this), ShareHistoryErrorHandler)
        })

        // A successful reply does nothing here; on failure the device list loop is called again.
        mViewModel.replyShareLiveData.observe(this, Observer { resultState ->
            parseState(resultState, { }, {
                mViewModel.loopDeviceList()
            })
        })

    }

    fun refreshDeviceData() {
    }

    private fun setListener() {
        mAdapter!!.setOnClicksListener(object : ListBaseAdapter.onSwipeListener {
            override fun onItemState(isExpend: Boolean) {

            }

            // pos indexes the adapter's current list; an empty or null list ends the handler
            // before indexing.
            override fun onClickItem(pos: Int) {
                if (mAdapter!!.dataList == null || mAdapter!!.dataList.isEmpty()) {
                    return
                }
                val resp = mAdapter!!.dataList[pos] as DeviceInfoResp
                writeClickBtnLog("用户点击设备" + resp.productName)

                LogUtilsRobot.d("用户点击设备  $resp")
                // A row missing any of these fields does not open the control page, which is what
                // makes the !! asserts below hold.
                if (resp.deviceId == null || resp.sn == null || resp.nickname == null || resp.mac == null ||
                    resp.versions == null || resp.productId == null || resp.roomId == null || resp.owner == null) {
                    return
                }
                val projectName: String = resp.productName
                IotBase.projectName = projectName
                // versions is parsed as a JSON array and only its first entry is used; an empty
                // array gives null, and versionCode and versionname are then left unset.
                val type: Type = object : TypeToken<List<DeviceInfo.RobotVersion>>() {}.type
                val version: DeviceInfo.RobotVersion? =
                    Gson().fromJson<List<DeviceInfo.RobotVersion>>(resp.versions, type)?.firstOrNull()
                // The product name decides this flag: any name containing "KaercherRCV5Es" sets
                // MapUtils.isRobot350 to true, and any other name sets it to false.
                val _is350 = resp.productName.contains("KaercherRCV5Es")
                MapUtils.isRobot350 = _is350
                Timber.d("用户点击设备  " + _is350)

                // Devices with any null field were skipped above, so the control page only opens for fully
                // populated devices; online is status == 1.
                IotBase.currentRobotInfo = DeviceInfo(
                    // 设备ID
                    resp.deviceId!!,
                    resp.sn!!,
                    resp.nickname!!,
                    resp.mac!!,
                    resp.versions!!,
                    0,
                    "",
                    resp.productId!!,
                    resp.productName,
                    resp.roomId!!,
                    resp.owner!!,
                    resp.status == 1
                ).apply {
                    if (version != null) {
                        versionCode = version.version
                        versionname = version.versionName
                    }
                }
                Timber.d("用户点击设备  " + IotBase.currentRobotInfo)

                // IotBase.projectName and currentRobotInfo are both set before this route is
                // taken.
                ARouter.getInstance().build("/control/controlMain").navigation()

            }

            // The holder is passed on so the dialog can close the row's swipe menu whichever
            // button is pressed.
            override fun onDelete(pos: Int, holder: SuperViewHolder?) {
                val deviceInfo = mAdapter!!.dataList[pos] as DeviceInfoResp
                deleteDeviceDialog(deviceInfo, holder)
            }

        })

    }


    /**
     * 数据初始化
     */
    private fun intDataView() {
        mDevList = ArrayList()
    }

    /**
     * Pairs with onResume, so polling runs only while the fragment is resumed.
     */
    override fun onPause() {
        super.onPause()
        mViewModel.loopDeviceList = false
        mViewModel.exitDeviceListLoop()
    }


    /**
     * Delete Device
     */
    private fun deleteDeviceDialog(deviceInfo: DeviceInfoResp, mView: SuperViewHolder?) {
        // The message names the device by its nickname.
        val bottomDialog = RobotDeleteDialogBottom(activity).builder()
        val msg =
            getString(R.string.home_device_delete, deviceInfo.nickname)
        bottomDialog
            .setMessage(msg)
            .setPositiveButton(getString(R.string.device_delete)
            ) {
                (mView?.itemView as SwipeMenuView).smoothClose()
                LogUtilsRobot.d("删除设备 " + CacheUtil.getUser()?.userId + " , " + deviceInfo.owner)
                // The owner is compared to the cached user's id: the owner deletes the device,
                // anyone else only unbinds their shared access. If no user is cached the id is
                // null, so the unbind path is taken unless owner is also null. Both paths assert
                // that deviceId and roomId are non-null.
                if (deviceInfo.owner == CacheUtil.getUser()?.userId) {
                    mViewModel.deleteDevice(deviceInfo.deviceId!!, deviceInfo.roomId!!)
                } else {
                    mViewModel.userShareUnbindDevice(deviceInfo.deviceId!!, deviceInfo.roomId!!)
                }
            }
            .setNegativeButton(
                getString(R.string.cancel)
            ) {
                (mView?.itemView as SwipeMenuView).smoothClose()
            }
            .show()
    }

    /**
     * Builds and shows the accept/decline dialog for one share offer; photoUrl falls back to an
     * empty string when the item has none.
     */
    internal fun showShareDialog(item: ShareHistoryBean) {
        var photoUrl = ""

        if (!TextUtils.isEmpty(item.photoUrl)) {
            photoUrl = item.photoUrl!!
        }
        // The sender's username arrives encrypted and is decrypted before display; a "86-" prefix
        // is then removed, so "86-user" shows as "user".
        var userName = AesUtil.decrypt(item.username)

        if (userName.startsWith("86-")) {
            userName = userName.replace("86-", "")
        }
        mShareDealDialog = ShareDealDialog.newInstance()
        // name and type are asserted non-null. Agree replies with 1 and refuse with 2, and either
        // choice clears the field so onDestroy won't dismiss it again.
        mShareDealDialog?.setAccount(item.name!!)?.setFromUserName(userName)?.setImageUrl(photoUrl)?.setShareType(item.type!!)?.setTitle(getString(R.string.share_device))?.setOnConfirmClickListener(object : ShareDealDialog.OnConfirmClickListener {
            override fun onAgree() {
                // 同意
                mViewModel.replyFamilyShare(item, 1)
                mShareDealDialog = null
            }

            override fun onRefuse() {
                //拒绝
                mViewModel.replyFamilyShare(item, 2)
                mShareDealDialog = null
            }
        })?.show(activity?.supportFragmentManager!!, "shareDealTipyDialog")
    }


    /**
     * A pending share dialog is dismissed only while the activity exists and is not finishing;
     * otherwise the field is left as it is.
     */
    override fun onDestroy() {

        if (activity != null && !activity!!.isFinishing) {
            mShareDealDialog?.let {
                mShareDealDialog?.dismiss()
                mShareDealDialog = null
            }
        }
        super.onDestroy()
    }
}
