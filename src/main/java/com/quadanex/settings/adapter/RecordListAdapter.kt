/*
 * Fills one row of the cleaning-record list for each RecordBean. It shows the start date, a
 * localized mode label, the duration and, for most projects, the cleaned area. It also hides the
 * row's map image when the current device's privacy setting disallows map uploads. Every bind
 * reads the project name and the device properties fresh from IotBase.
 */
package com.quadanex.settings.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadanex.common.device.IotBase
import com.quadanex.settings.R
import com.quadanex.settings.bean.RecordBean
import me.hgj.jetpackmvvm.ext.view.gone
import timber.log.Timber
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.SimpleDateFormat

class RecordListAdapter(data: MutableList<RecordBean>) :
    BaseQuickAdapter<RecordBean, BaseViewHolder>(R.layout.item_record_list, data) {

    override fun convert(holder: BaseViewHolder, item: RecordBean) {
        //CleanStartTime 时间戳 秒 *1000 获取毫秒 然后在格式化
        val sdf = SimpleDateFormat("MM-dd HH:mm")
        // recordStartTime is in seconds and is turned into milliseconds for the formatter; the L
        // suffix keeps the product in Long, e.g. 1700000000 gives 1700000000000.
        val date = sdf.format(item.recordStartTime * 1000L)
        // Produces at least one integer digit and exactly one decimal, rounded half-up, e.g. 12.34
        // becomes "12.3".
        val df = DecimalFormat("#0.0")
        df.roundingMode = RoundingMode.HALF_UP
        // The stored area is divided by 100 before it is shown as m², e.g. 1234 becomes 12.34.
        val maxCleanArea: Float = item.recordCleanArea.toFloat() / 100
        Timber.d("item.recordCleanArea ${item.recordCleanArea} , ${item.recordUseTime / 60}")
        holder.setText(R.id.tv_clean_date, date)
        var cleanMode =
            when (item.recordCleanMode) {
                1 -> { //自动
                    // Mode 1 with clean way 2 is labelled as mopping; any other way is labelled as
                    // auto.
                    if (item.recordCleanWay == 2)
                        context.getString(R.string.control_clean_mode_mopping)
                    else
                        context.getString(R.string.control_clean_mode_auto)
                }
                2 -> { //沿边
                    context.getString(R.string.control_clean_mode_edge)
                }
                3 -> { //分区
                    context.getString(R.string.control_clean_mode_area)
                }
                4 -> { //点扫
                    context.getString(R.string.control_clean_mode_point)
                }
                5 -> { //探索
                    context.getString(R.string.control_clean_mode_explore)
                }
                6 -> { //房间
                    context.getString(R.string.control_clean_mode_room)
                }
                else -> {
                    if (item.recordCleanWay == 2)
                        context.getString(R.string.control_clean_mode_mopping)
                    else
                        context.getString(R.string.control_clean_mode_auto)
                }
            }

        val projectName = IotBase.getProjectName()
        // These two project names show only the minutes; every other project also shows the area,
        // e.g. "Auto 12.3m² 25min" for area 1234 and time 1500.
        cleanMode = if (projectName == "330A" || projectName == "3i.330A") {
            "$cleanMode ${item.recordUseTime / 60}min"
        } else {
            "$cleanMode ${df.format(maxCleanArea)}m² ${item.recordUseTime / 60}min"
        }
        holder.setText(
            R.id.tv_record_clean_text, cleanMode
        )
        // privacy can be null, and then the map image keeps its current visibility.
        val devProperties = IotBase.getCurrentDevProperties().privacy
        if (devProperties != null) {
            if (devProperties.map_uploads == 1) {
                //不允许上传地图 禁用布局
                holder.getView<View>(R.id.iv_item_record).gone()
            }
        }
    }
}
