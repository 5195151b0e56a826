/*
 * Shows the cleaning history. It asks the view model for the record list, and when the observed
 * response reports any records, it decodes each record's JSON payload into plain fields. It adds
 * up time, area and count over every record, but gives the list adapter only the records started
 * within the last month. Tapping a row opens the detail screen with that RecordBean, and this
 * listener is attached only when the device's privacy settings allow it.
 */
package com.quadanex.settings.ui.record

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.LogUtilsRobot
import com.quadanex.res.ext.init
import com.quadanex.settings.R
import com.quadanex.settings.adapter.RecordListAdapter
import com.quadanex.settings.bean.Record
import com.quadanex.settings.bean.RecordBean
import com.quadanex.settings.databinding.ActivityCleanRecordBinding
import com.quadanex.settings.vm.CleanRecordVM
import kotlinx.android.synthetic.main.activity_clean_record.*
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.util.ActivityMessenger
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import timber.log.Timber

/**
 * 打扫历史
 */
class CleanRecordActivity : BaseActivity<CleanRecordVM, ActivityCleanRecordBinding>() {
    /**
     * Starts empty and is refilled through setList in the observer each time a response arrives.
     */
    val recordListAdapter = RecordListAdapter(ArrayList())
    /**
     * One-decimal pattern shared by the time and area totals; its rounding mode is switched to
     * HALF_UP just before formatting.
     */
    private var numFormat = DecimalFormat("#0.0")

    override fun layoutId(): Int = R.layout.activity_clean_record

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.statusBar = this
        mDatabind.click = ProxyClick()
        setStatusBarColor(this, R.color.color_theme)
        // The result does not come back here: it arrives through getCleanRecordLiveData in
        // createObserver, which replaces the adapter's list.
        mViewModel.getCleanRecordList()
        findViewById<RecyclerView>(R.id.rv_record_list_view).init(
            androidx.recyclerview.widget.LinearLayoutManager(
                this
            ), recordListAdapter
        )
        // Rows can be tapped only when the device has no privacy object or its map_uploads is 0;
        // any other value leaves the list without a click listener.
        if (IotBase.getCurrentDevProperties().privacy == null || IotBase.getCurrentDevProperties().privacy?.map_uploads == 0) {
            recordListAdapter.setOnItemClickListener { adapter, _, position ->
                val cleanRecordEntity: RecordBean = adapter.data[position] as RecordBean
                ActivityMessenger.startActivity<CleanRecordDetailActivity>(
                    this@CleanRecordActivity,
                    "RecordBean" to cleanRecordEntity
                )
            }
        }
    }

    inner class ProxyClick {
        fun toBack() {
            finish()
        }
    }

    override fun createObserver() {
        super.createObserver()
        (mViewModel as CleanRecordVM).getCleanRecordLiveData.observe(this,
            {
                parseState(it,
                    { resp ->
                        if (resp?.totalCount!! > 0) {
                            rv_record_list_view.visibility =
                                if (resp?.totalCount!! > 0) View.VISIBLE else View.GONE
                            history_none_layout.visibility =
                                if (resp?.totalCount!! > 0) View.GONE else View.VISIBLE
                            var recordEntityList = resp.records
                            var recordEntity: Record
                            Timber.e(" 清扫记录 " + recordEntityList)
                            val beans: MutableList<RecordBean> = ArrayList()
                            var recordTime = 0f
                            var recordArea = 0.0f
                            var recordNum = 0
                            //一个月前的时间
                            val calendar = Calendar.getInstance()
                            calendar.time = Date()
                            calendar.add(Calendar.MONTH, -1)
                            // The cutoff is one calendar month before the current time, taken from
                            // the device clock.
                            val threeMonthsAgoTime: Date = calendar.time
                            for (temp in recordEntityList) {
                                // Each entry carries its details as a JSON string in
                                // identifierValue. It is parsed into a Record and copied back onto
                                // the same bean, so the adapter and the detail screen can read
                                // plain fields.
                                recordEntity =
                                    Gson().fromJson(temp.identifierValue, Record::class.java)
                                // The totals include every returned record, not only the ones that
                                // pass the one-month filter below.
                                recordTime += recordEntity.recordUseTime.toFloat()
                                recordArea += recordEntity.recordCleanArea
                                recordNum++
                                temp.recordMapUrl =
                                    if (recordEntity.recordMapUrl.isNullOrEmpty()) "" else recordEntity.recordMapUrl
                                temp.recordUseTime = recordEntity.recordUseTime
                                temp.recordStartTime = recordEntity.recordStartTime
                                temp.recordCleanArea = recordEntity.recordCleanArea
                                temp.recordCleanMode = recordEntity.recordCleanMode
                                //只列出最近一个月内的记录
                                if (temp.recordStartTime > threeMonthsAgoTime.time / 1000) {
                                    beans.add(temp)
                                }
                            }
                            LogUtilsRobot.d(" 清扫记录  个数：  " + beans.size)
                            numFormat.roundingMode = RoundingMode.HALF_UP
                            // The time total is divided by 3600, so 5400 is shown as 1.5. The area
                            // total is divided by 100, so 2346 is shown as 23.5 with HALF_UP
                            // rounding.
                            tv_record_time_text.text = numFormat.format(recordTime.div(3600))
                            tv_record_clean_text.text = numFormat.format(recordArea.div(100))
                            // This counts every parsed record, so it can be larger than the number
                            // of rows shown.
                            tv_record_times_text.text = recordNum.toString()
                            Timber.d(" 清扫记录  个数：  $beans")
                            recordListAdapter.setList(beans)
                            recordListAdapter.notifyDataSetChanged()
                        }
                    }, { err ->
                        Timber.e(" getCleanRecordLiveData " + err.errCode + " ， " + err.errorMsg + " ，" + err.errorLog)
                    })
            })
    }
}
