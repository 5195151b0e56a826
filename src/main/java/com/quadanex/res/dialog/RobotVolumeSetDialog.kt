/*
 * Shows eleven volume rows in a bottom Dialog and reports the chosen one. volumeList is built once
 * from the starting volume. onCreate runs on first show: it attaches the list to lv_volume through
 * VoiceSoundAdapter and wires the two buttons. The three listeners are read at click time, so they
 * may be set before or after show, and neither button dismisses the dialog itself.
 */
package com.quadanex.res.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import com.quadanex.res.R
import com.quadanex.res.bean.VolumeBean
import com.quadanex.res.ui.adapter.VoiceSoundAdapter

/**
 * 音量设置底部弹窗：0%~100% 十档，当前音量（百分比）选中；确定时回调所选档位（0~10，机器 volume 的单位）
 */
class RobotVolumeSetDialog(private val activity: Activity, private val volume: Int) :
    Dialog(activity, R.style.RobotDialogBottom) {

    /**
     * Rows hold 0, 10 and so on up to 100, so volume 30 checks row 3, while 35 matches no row and
     * leaves all of them unchecked.
     */
    private val volumeList = (0..10).map { VolumeBean(it * 10, it * 10 == volume) }.toMutableList()
    private var onSelect: ((Int, String) -> Unit)? = null
    private var onNegative: (() -> Unit)? = null
    private var onPositive: ((Int) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_volume_set)
        window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val adapter = VoiceSoundAdapter(activity, volumeList)
        findViewById<ListView>(R.id.lv_volume).apply {
            this.adapter = adapter
            setOnItemClickListener { _, _, position, _ ->
                volumeList.forEachIndexed { i, bean -> bean.isChecked = i == position }
                adapter.notifyDataSetChanged()
                onSelect?.invoke(volumeList[position].sound, "${volumeList[position].sound}%")
            }
        }
        findViewById<TextView>(R.id.tv_volume_cancel).setOnClickListener { onNegative?.invoke() }
        findViewById<TextView>(R.id.tv_volume_ok).setOnClickListener {
            // With nothing checked the tap is ignored, and a checked row 7 (sound 70) is reported
            // as 7.
            val checked = volumeList.firstOrNull { it.isChecked } ?: return@setOnClickListener
            onPositive?.invoke(checked.sound / 10)
        }
    }

    fun setOnMapSelectListener(listener: (Int, String) -> Unit) {
        onSelect = listener
    }

    fun setOnNegativeListener(listener: () -> Unit) {
        onNegative = listener
    }

    fun setOnPositiveListener(listener: (Int) -> Unit) {
        onPositive = listener
    }
}
