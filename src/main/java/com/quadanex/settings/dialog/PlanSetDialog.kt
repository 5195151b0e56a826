/*
 * Bottom sheet that lists the seven weekdays for a repeating plan. The constructor turns the day
 * mask into PlanTimeInfo rows, and a tap toggles one row's isChecked in place. OK passes that same
 * list to the positive listener, which decides the new mask; Cancel only calls the negative
 * listener. Neither button closes the dialog itself.
 */
package com.quadanex.settings.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quadanex.res.ext.init
import com.quadanex.settings.R
import com.quadanex.settings.adapter.PlanRepeatListAdapter
import com.quadanex.settings.bean.PlanTimeInfo

/**
 * The repeat-days picker of a schedule: seven rows, Monday to Sunday, any number checked; OK hands
 * the whole list to the positive listener.
 * @param day the current day mask (bit 0 Sunday … bit 6 Saturday): which rows start checked
 */
class PlanSetDialog(context: Context, day: Int) : Dialog(context, R.style.RobotDialogBottom) {

    private var negativeListener: (() -> Unit)? = null
    /**
     * Receives the live weekList, not a copy: its rows reflect every tap so far, and any later tap
     * keeps changing it.
     */
    private var positiveListener: ((MutableList<PlanTimeInfo>?) -> Unit)? = null

    /** Monday first, Sunday last: row i stands for bit (i+1)%7 of the mask. */
    private val weekList: MutableList<PlanTimeInfo> = arrayOf(
        R.string.plan_week_mon, R.string.plan_week_tue, R.string.plan_week_wed, R.string.plan_week_thu,
        R.string.plan_week_fri, R.string.plan_week_sat, R.string.plan_week_sun
    ).mapIndexed { i, name ->
        PlanTimeInfo(time = context.getString(name), isChecked = day and (1 shl ((i + 1) % 7)) != 0)
    }.toMutableList()

    /**
     * Example: day = 65 (bits 0 and 6) checks row 6 (Sunday) and row 5 (Saturday). Because infix
     * and binds tighter than !=, each test reads (day and bit) != 0.
     */
    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_plan_set, null)
        val adapter = PlanRepeatListAdapter(weekList)
        view.findViewById<RecyclerView>(R.id.rv_plan_set_list).init(LinearLayoutManager(context), adapter)
        // A tap flips that row only.
        adapter.setOnItemClickListener { _, _, position ->
            weekList[position].isChecked = !weekList[position].isChecked
            // Redraws only that row, so its check mark follows the flipped flag.
            adapter.notifyItemChanged(position)
        }
        view.findViewById<TextView>(R.id.tv_plan_set_cancel).setOnClickListener { negativeListener?.invoke() }
        // Both buttons leave the dialog open, so a listener must dismiss it if needed. A button
        // whose listener was never set does nothing.
        view.findViewById<TextView>(R.id.tv_plan_set_ok).setOnClickListener { positiveListener?.invoke(weekList) }
        setContentView(view)
        // Set after setContentView: the window sits at the bottom of the screen, full width and as
        // tall as its content.
        window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    fun setOnNegativeListener(listener: () -> Unit) {
        negativeListener = listener
    }

    fun setOnPositiveListener(listener: (MutableList<PlanTimeInfo>?) -> Unit) {
        positiveListener = listener
    }
}
