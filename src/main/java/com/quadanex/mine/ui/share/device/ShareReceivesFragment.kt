/*
 * Shows the device shares the current user has received and lets them accept or refuse pending
 * ones, with pull-to-refresh reloading the list from ShareVM. initView requests the share history
 * and opens a ShareDealDialog when a row is tapped. createObserver filters the loaded records into
 * list and hands them to the adapter. A tap stores the row index in dealPosition and the choice in
 * dealType, and the reply observer reads both to update that row's status.
 */
package com.quadanex.mine.ui.share.device

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.quadanex.common.app.base.BaseFragment
import com.quadanex.common.bean.databean.connectDevice.ShareHistoryBean
import com.quadanex.common.utils.AesUtil
import com.quadanex.common.utils.CacheUtil
import com.quadanex.common.utils.ToastUtils
import com.quadanex.mine.R
import com.quadanex.mine.adapter.ShareHistoryAdapter
import com.quadanex.mine.databinding.FragmentShareReceivesBinding
import com.quadanex.mine.vm.ShareVM
import com.quadanex.res.dialog.ShareDealDialog
import com.quadanex.res.ext.init
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import me.hgj.jetpackmvvm.ext.parseState

class ShareReceivesFragment : BaseFragment<ShareVM, FragmentShareReceivesBinding>() {
    private val adapter = ShareHistoryAdapter(arrayListOf())
    /**
     * Filtered records shown by the adapter; click indices are looked up here, so it must match
     * what was passed to setList.
     */
    private var list: MutableList<ShareHistoryBean>? = null
    /**
     * Reply code sent to replyFamilyShare: 1 agree, 2 refuse; written into the row's status after
     * a successful reply.
     */
    var dealType = 0
    var dealPosition = 0
    override fun lazyLoadData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Top padding equals the status bar height so content starts below it.
        view?.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0)
        mViewModel.getShareHistory()
        requireView().findViewById<SmartRefreshLayout>(R.id.sr_content)
            .setOnRefreshListener { mViewModel.getShareHistory() }
        requireView().findViewById<SmartRefreshLayout>(R.id.sr_content).setEnableLoadMore(true)
        list = ArrayList()
        requireView().findViewById<RecyclerView>(R.id.rv_share_list).init(LinearLayoutManager(requireContext()), adapter)
        adapter.setOnItemClickListener { _, _, i ->
            if (list?.get(i)?.status == 1 || list?.get(i)?.status == 2 || list?.get(i)?.status == 3){
                return@setOnItemClickListener
            }
            // removed must be non-null here or the !! throws; any positive value skips the row.
            if ((list?.get(i)?.removed!!) > 0) return@setOnItemClickListener
            val bean = list?.get(i)
            var headImg = ""
            if (!TextUtils.isEmpty(bean?.photoUrl)) {
                headImg = bean?.photoUrl!!
            }
            // Every occurrence of "86-" is removed from the decrypted name, so "86-123" is shown
            // as "123".
            val fromUserName = AesUtil.decrypt(bean?.username)
            var fromUserNameTemp = fromUserName
            if (fromUserName?.startsWith("86-") == true) {
                fromUserNameTemp = fromUserName.replace("86-", "")
            }
            // Set before the dialog opens because the reply observer reads it after the request
            // returns.
            dealPosition = i

            if (bean != null) {
                ShareDealDialog.newInstance().setAccount(bean.name!!)
                    .setFromUserName(fromUserNameTemp!!)
                    .setImageUrl(headImg)
                    .setShareType(bean.type!!)
                    .setTitle(getString(R.string.share_device))
                    .setOnConfirmClickListener(object : ShareDealDialog.OnConfirmClickListener {
                        override fun onAgree() {
                            // Sends reply code 1 for the tapped record and keeps the code in
                            // dealType for the reply observer.
                            list?.get(i)?.let { mViewModel.replyFamilyShare(it, 1) }
                            dealType = 1
                        }

                        override fun onRefuse() {
                            list?.get(i)?.let { mViewModel.replyFamilyShare(it, 2) }
                            dealType = 2
                        }
                    }).show(activity?.supportFragmentManager!!, "shareDealTipyDialog")
            }
        }
    }

    override fun createObserver() {
        mViewModel.getUserShareHistoryLiveData.observe(viewLifecycleOwner) {
            parseState(
                it,
                { data ->
                    requireView().findViewById<SmartRefreshLayout>(R.id.sr_content)
                        .finishRefresh()
                    val records = data.records as MutableList<ShareHistoryBean>
                    // Cleared before refilling so a refresh replaces the rows instead of appending
                    // to them.
                    list?.clear()
                    if (!records.isNullOrEmpty()) {
                        // keep only device shares that were not sent by the current user
                        for (bean in records) {
                            // If no user is cached, userId is null, so every type 0 record with a
                            // non-null inviteId is kept.
                            if (bean.type == 0 && CacheUtil.getUser()?.userId != bean.inviteId) {
                                list?.add(bean)
                            }
                        }
                        // The empty view is only hidden here; when nothing survives the filter,
                        // visibility is left unchanged.
                        if (list!!.size > 0) {
                            requireView().findViewById<SmartRefreshLayout>(R.id.sr_content).visibility =
                                View.VISIBLE
                            requireView().findViewById<LinearLayout>(R.id.ll_no_data).visibility =
                                View.GONE
                        }
                    }
                    // Called even when list is empty, so rows from an earlier load are removed.
                    adapter.setList(list)
                },
                { ex ->
                    if (ex.errCode == 1002) {
                        ToastUtils.show(getString(R.string.network_exception))
                    } else {
                        ToastUtils.show(ex.errorMsg)
                    }
                }
            )
        }
        // Observed with the fragment itself as owner, unlike the history observer, which uses
        // viewLifecycleOwner.
        mViewModel.replyShareLiveData.observe(this) {
            parseState(
                it,
                { result ->
                    if (result == true) {
                        val bean = list?.get(dealPosition)
                        if (bean != null) {
                            // Writes 1 or 2 into the row at dealPosition, which makes the click
                            // guard ignore it from then on.
                            bean.status = dealType
                        }
                        adapter.notifyDataSetChanged()
                        // Only an accept posts 0 to updateFamilyListOrDeviceEvent; a refusal posts
                        // nothing.
                        if (dealType == 1) eventViewModel.updateFamilyListOrDeviceEvent.postValue(
                            0
                        )
                    }
                },
                { ex ->
                    if (ex.errCode == 1002) {
                        ToastUtils.show(getString(R.string.network_exception))
                    } else {
                        ToastUtils.show(ex.errorMsg)
                    }
                }
            )
        }
    }

    override fun layoutId(): Int = R.layout.fragment_share_receives
}
