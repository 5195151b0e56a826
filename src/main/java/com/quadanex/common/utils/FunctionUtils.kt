/*
 * Feature gates compare the connected robot's firmware version, read from IotBase, against fixed
 * thresholds. Alongside them sit a host:port splitter, a RecyclerView height cap and a
 * large-screen check. Every gate goes through getRobotVersionName, which strips letters, and then
 * compareVersion, and a feature is on only when the firmware is strictly newer than its threshold.
 */
package com.quadanex.common.utils

import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.quadanex.common.device.IotBase
import timber.log.Timber

object FunctionUtils {
    // 是否支持还原打扫
    fun isSupportFinalClean(): Boolean {
        // Other projects need firmware above 9.9.9, while the two named projects need firmware
        // above 3.5.23.
        var version = "9.9.9"
        if (IotBase.getProjectName() == "CONGA 6090" || IotBase.getProjectName() == "CONGA 7090") {
            version = "3.5.23"
        }
        return compareVersion(getRobotVersionName(), version) > 0
    }

    // 是否支持语音设置
    fun isSupportVoiceSetting(): Boolean {
        return compareVersion(getRobotVersionName(), "3.12.14") > 0
    }

    // 获取版本号
    private fun getRobotVersionName(): String? {
        Timber.d("固件版本号：" + IotBase.getCurrentRobotInfo().versionname)
        val nameStr =
            IotBase.getCurrentRobotInfo().versionname?.replace("[A-Za-z]".toRegex(), "")
        Timber.d("去除英文后：$nameStr")
        return nameStr
    }

    // 版本号比较
    private fun compareVersion(version1: String?, version2: String): Int {
        val vals1 = version1?.split("\\.".toRegex())?.toTypedArray()
        val vals2 = version2.split("\\.".toRegex()).toTypedArray()
        val minSize = vals1?.size?.let { Math.min(it, vals2.size) }
        var diff = 0
        if (minSize != null) {
            for (i in 0 until minSize) {
                // Length is compared before text so that unpadded numbers order numerically: 9
                // against 12 gives 1 - 2 = -1, which makes 3.9 older than 3.12.
                diff = vals1[i].length - vals2[i].length
                if (diff != 0) {
                    break
                }
                diff = vals1[i].compareTo(vals2[i])
                if (diff != 0) {
                    break
                }
            }
        }
        diff = if (diff != 0) diff else (vals1?.size ?: 0) - vals2.size
        return diff
    }

// 获取设备ip和port
    fun getDevPortAndHost(url: String): List<String> {
        return if (TextUtils.isEmpty(url)
            || !url.contains(":")
        ) {
            val strings: MutableList<String> = ArrayList()
            strings.add(url)
            strings.add("0")
            strings
        } else {
            // host:8080 yields [host, 8080], a string with no colon yields [url, 0], and extra
            // colons give more than two parts.
            url.split(":")
        }
    }

    /**
     * 设置高度
     * @maxCount 显示条目总数
     */
    fun setRvHeight(recyclerView: RecyclerView?, maxCount: Int): Int {
        val adapter = recyclerView!!.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder?>?
        var itemHeight = 0
        val count = adapter!!.itemCount
        if (count > 0) {
            // Only the first item is bound and measured, at the list's current width, and its
            // height stands for every row.
            val holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(0))
            adapter.onBindViewHolder(holder, 0)
            val widthSpec = View.MeasureSpec.makeMeasureSpec(
                recyclerView.width,
                View.MeasureSpec.EXACTLY
            )
            val heightSpec = View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED
            )
            holder.itemView.measure(widthSpec, heightSpec)
            holder.itemView.layout(
                0, 0,
                holder.itemView.measuredWidth,
                holder.itemView.measuredHeight
            )
            holder.itemView.isDrawingCacheEnabled = true
            holder.itemView.buildDrawingCache()
            itemHeight = holder.itemView.measuredHeight
            // With 8 items, maxCount 5 and 120 px rows, the height becomes 600. With maxCount
            // items or fewer, the list wraps its content.
            val params: LinearLayout.LayoutParams = if (count <= maxCount) {
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            } else {
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    itemHeight * maxCount
                )
            }
            recyclerView.layoutParams = params
            // When the list fits, this returns the WRAP_CONTENT constant rather than pixels. With
            // no items, the layout is left untouched and 0 is returned.
            return params.height
        }
        return itemHeight
    }

    /**
     * Returns true for the large and xlarge screen-size buckets.
     */
    fun isPad(context: Context): Boolean {
        return (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }
}
