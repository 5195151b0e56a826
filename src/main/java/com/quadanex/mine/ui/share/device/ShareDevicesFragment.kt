/*
 * Lists the devices the current user owns and attaches to each one the share records that user has
 * sent for it. Loading is a chain: each resume or pull-to-refresh asks the view model for the
 * device list. The device observer keeps only devices whose owner is the cached user id, then
 * requests share history. The history observer groups matching records into each device's
 * shareList and sets isShare. mList is the state shared by both observers, the adapter and the
 * item-click result, so history is merged onto whatever list the last device load built.
 */
package com.quadanex.mine.ui.share.device

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.quadanex.common.app.base.BaseFragment
import com.quadanex.common.bean.DeviceInfoResp
import com.quadanex.common.bean.databean.connectDevice.ShareHistoryBean
import com.quadanex.common.utils.CacheUtil
import com.quadanex.common.utils.ToastUtils
import com.quadanex.mine.R
import com.quadanex.mine.adapter.ShareDevicesAdapter
import com.quadanex.mine.databinding.FragmentShareDevicesBinding
import com.quadanex.mine.vm.ShareVM
import com.quadanex.res.ext.init
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.util.ActivityMessenger
import timber.log.Timber

class ShareDevicesFragment : BaseFragment<ShareVM, FragmentShareDevicesBinding>() {

    /**
     * Devices owned by the current user, rebuilt on every device-list result. Adapter positions
     * index into it, so the click result handler and setEdit rely on it matching what the adapter
     * shows.
     */
    var mList: ArrayList<DeviceInfoResp>? = null
    /**
     * Set on each item click; the result callback uses its own captured position instead.
     */
    private var jumpPos: Int = 0
    private val shareDevicesAdapter: ShareDevicesAdapter = ShareDevicesAdapter(ArrayList())

    override fun layoutId(): Int = R.layout.fragment_share_devices

    override fun initView(savedInstanceState: Bundle?) {
        // Pads the root by the status bar height so content starts below the status bar.
        view?.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0)
        mDatabind.click = ProxyClick()
        requireView().findViewById<SmartRefreshLayout>(R.id.sr_content)
            .setOnRefreshListener {
                Timber.d("setOnRefreshListener 加载计划列表数据")
                mViewModel.getUserDeviceList()
            }
        // Only pull-to-refresh is used, and the list is always loaded whole.
        requireView().findViewById<SmartRefreshLayout>(R.id.sr_content).setEnableLoadMore(false)
        requireView().findViewById<RecyclerView>(R.id.rv_share_list)
            .init(LinearLayoutManager(requireContext()), shareDevicesAdapter)
        shareDevicesAdapter.setOnItemClickListener { adapter, _, position ->
            jumpPos = position
            val resp = adapter.getItem(position) as DeviceInfoResp
            Timber.d("选择设备共享 $resp ")
            Timber.d("选择设备共享 ${resp.shareList}) ")
            Timber.d("进入共享列表 $resp")
            // Opens the share list for the tapped device. On return, a non-null ShareDeviceList
            // extra replaces that device's shareList. An empty one also clears isShare and redraws
            // the row. For example, revoking the last share leaves size 0, so the row is shown as
            // not shared.
            ActivityMessenger.startActivityForResult<ShareDeviceListActivity>(
                this@ShareDevicesFragment,
                "ShareDeviceList" to resp
            ) { data ->
                val deviceBeans = data?.getParcelableArrayListExtra<ShareHistoryBean>("ShareDeviceList")
                if (deviceBeans != null ) {
                    mList?.get(position)?.shareList = deviceBeans
                    if (deviceBeans.size == 0) {
                        mList?.get(position)?.isShare = false
                        adapter.notifyItemChanged(position)
                    }
                }
            }

        }

    }

    override fun createObserver() {
        mViewModel.userListDeviceEvent.observe(viewLifecycleOwner) { resultState ->
            parseState(resultState, { deviceList ->
                if (deviceList.isNotEmpty()) {

                    mList = ArrayList()
                    for (it in deviceList.indices) {
                        // Kotlin's nullable equals compares the cached user id with owner. If no
                        // user is cached, only devices with a null owner pass.
                        if((CacheUtil.getUser()?.userId).equals(deviceList[it].owner)){
                            mList?.add(deviceList[it])
                        }

                    }
                    shareDevicesAdapter.setList(mList)
                    activity?.runOnUiThread {
                        shareDevicesAdapter.notifyDataSetChanged()
                    }
                    Timber.d("共享设备列表 $mList")
                    // History is requested only after mList is rebuilt, so the merge in the
                    // history observer works on the fresh device list.
                    mViewModel.getShareHistory()
                    if (deviceList.size == 0) {
                        (activity as ShareDeviceActivity).setShareView(false)
                    }
                } else {
                    // With no devices, the list is cleared, the refresh spinner stops and the
                    // host's share view is hidden. No history request is made in this case.
                    mList = ArrayList()
                    shareDevicesAdapter.setList(mList)
                    requireView().findViewById<SmartRefreshLayout>(R.id.sr_content).finishRefresh()
                    (activity as ShareDeviceActivity).setShareView(false)
                }
            }, {
                // Error code 1002 shows the localized network message; any other failure shows the
                // server's text.
                if (it.errCode == 1002) {
                    ToastUtils.show(getString(R.string.network_exception))
                } else {
                    ToastUtils.show(it.errorMsg)
                }
            })
        }
        mViewModel.getUserShareHistoryLiveData.observe(viewLifecycleOwner) { resultState ->
            parseState(resultState, { history ->
                requireView().findViewById<SmartRefreshLayout>(R.id.sr_content).finishRefresh()
                // The total is only logged; grouping below works from records.
                val total = history.size!!
                Timber.d("共享设备列表 getUserShareListLiveData   $total")
                val records = history.records as MutableList<ShareHistoryBean>

                val numbers: MutableList<ShareHistoryBean> = ArrayList()
                records?.let {
                    if (it.isNotEmpty()) {
                        it.indices.forEach {index ->
                            run {
                                //过滤掉type不为0的数据, 和不属于当前用户的
                                if( records[index].type == 0 && (CacheUtil.getUser()?.userId).equals(records[index].inviteId)){
                                    numbers.add(records[index])
                                }
                            }
                        }
                        if (numbers.isNotEmpty()) {
                            // Groups the filtered records by device: a record belongs to a device
                            // when its targetId equals that deviceId. For example, records with
                            // targetIds A, A, B and devices A, C give A two entries and C an empty
                            // list. Each device's shareList is replaced, but isShare is only ever
                            // set to true in this loop.
                            mList?.indices!!.forEach { index ->
                                run {
                                    val deviceId = mList!![index].deviceId
                                    val shareBeans: MutableList<ShareHistoryBean> = ArrayList()

                                    for (i in numbers.indices) {
                                        if (deviceId == numbers[i].targetId) {
                                            // Each matched record takes its device's photoUrl, so
                                            // share rows can show the device picture.
                                            numbers[i].photoUrl=mList!![index].photoUrl
                                            shareBeans.add(numbers[i])
                                        }
                                    }
                                    mList!![index].shareList = shareBeans
                                    if (shareBeans.isNotEmpty()) {
                                        mList!![index].isShare = true
                                    }
                                    if(mList!!.isNotEmpty()) {
                                        Timber.d("共享设备列表" + mList!!.size)
                                        Timber.d("共享设备列表$mList")
                                        requireView().findViewById<SmartRefreshLayout>(R.id.sr_content).setVisibility(View.VISIBLE)
                                        (activity as ShareDeviceActivity).setShareView(true)
                                    }
                                }
                            }
                            shareDevicesAdapter.setList(mList)
                        }else{
                            // When no record passes the filter, every device is reset to unshared
                            // and the host's share view is hidden.
                            mList?.forEach { device -> device.shareList = ArrayList(); device.isShare = false }
                            shareDevicesAdapter.setList(mList)
                            (activity as ShareDeviceActivity).setShareView(false)
                        }
                    } else {
                        // An empty record list is handled the same way as having no matching
                        // records.
                        mList?.forEach { device ->
                            device.shareList = ArrayList()
                            device.isShare = false
                        }
                        shareDevicesAdapter.setList(mList)
                        (activity as ShareDeviceActivity).setShareView(false)
                    }
                }
            },{
                if(it.errCode == 1002) {
                    ToastUtils.show(getString(R.string.network_exception))
                } else{
                    ToastUtils.show(it.errorMsg)
                }
            })
        }
    }

    override fun lazyLoadData() {
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, which also re-fetches history, so share state is current after
        // returning from the share list screen.
        mViewModel.getUserDeviceList()
    }

    inner class ProxyClick
    /**
     * Switches the adapter's edit mode and sets every device's isSelected to isAllSelector, then
     * redraws all rows. With a null or empty list, only the mode changes.
     */
    fun setEdit(edit: Boolean, isAllSelector: Boolean) {
        shareDevicesAdapter.setEdit(edit)
        if (mList != null && mList!!.size > 0) {
            for (i in mList!!.indices) {
                mList!![i].isSelected = isAllSelector
            }
        }
        shareDevicesAdapter.notifyDataSetChanged()

    }

    /**
     * Lets the host re-fetch share history without reloading devices. The result is merged onto
     * the current mList by the history observer.
     */
    fun getshareHistoryList(){
        mViewModel.getShareHistory()
    }



}
