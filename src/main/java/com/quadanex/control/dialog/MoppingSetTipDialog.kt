/*
 * Shows a non-cancelable bottom sheet listing two mopping route patterns, lets the user pick one,
 * and passes the chosen index to OnButtonClickListener.onConfirm. The starting choice is
 * IotBase.currentDevProperties.mop_route, read when the view is created. Item clicks in
 * MoppingSetAdapter overwrite that local choice, and only the positive button reports it.
 */
package com.quadanex.control.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quadanex.common.device.IotBase
import com.quadanex.control.R
import com.quadanex.control.adapter.MoppingSetAdapter
import com.quadanex.control.bean.MoppingTipBean
import com.quadanex.res.ext.init

class MoppingSetTipDialog : BottomSheetDialogFragment() {
    private var listener: OnButtonClickListener? = null
    private var title = ""
    private var content = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_set_mopping, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back press and touches outside do not cancel the sheet, so only the two buttons close
        // it.
        setCancelable(false)
        // Read once and then overwritten by item clicks; the positive button reads this variable
        // at click time, so it sends the latest pick.
        var action = IotBase.currentDevProperties.mop_route
        this.requireView().findViewById<TextView>(R.id.dialog_positive).setOnClickListener {
            listener?.onConfirm(action)
            dismiss()
        }
        // Dismisses without calling the listener.
        this.requireView().findViewById<TextView>(R.id.dialog_negative).setOnClickListener {
            dismiss()
        }
        val list = mutableListOf<MoppingTipBean>()
        // The check flag marks the route matching mop_route. For a value other than 0 or 1 neither
        // item starts checked, and confirming without a tap sends that raw value.
        val bean = MoppingTipBean(
            R.mipmap.img_mop_dialog_s_blue,
            R.mipmap.img_mop_dialog_s_black,
            getString(R.string.control_home_s_shaped_pattern),
            action == 0
        )
        val bean1 = MoppingTipBean(
            R.mipmap.img_mop_dialog_y_blue,
            R.mipmap.img_mop_dialog_y_black,
            getString(R.string.control_home_y_shaped_pattern),
            action == 1
        )
        list.add(bean)
        list.add(bean1)
        val adapter = MoppingSetAdapter(list)
        this.requireView().findViewById<RecyclerView>(R.id.dialog_set_mopping_list_view)
            .init(LinearLayoutManager(activity), adapter)
        // Clears every check and sets only the tapped row, so selection stays exclusive; tapping
        // the Y pattern at position 1 sets action to 1 and redraws the list.
        adapter.setOnItemClickListener { baseQuickAdapter, view, i ->
            for (index in list.indices) {
                list[index].check = false
                if (index == i) {
                    list[index].check = true
                    action=index
                }
            }
            baseQuickAdapter.notifyDataSetChanged()
        }
    }

    fun setTitle(tit : String): MoppingSetTipDialog {
        this.title = tit
        return this
    }

    fun setContent(name : String): MoppingSetTipDialog {
        this.content = name
        return this
    }

    fun setOnClickListener(onButtonClickListener: OnButtonClickListener): MoppingSetTipDialog {
        this.listener = onButtonClickListener
        return this
    }

    companion object {
        @JvmStatic
        fun newInstance(): MoppingSetTipDialog {
            return MoppingSetTipDialog()
        }
    }

    /**
     * onConfirm receives 0 for the S pattern or 1 for the Y pattern after a tap; without a tap it
     * receives the mop_route value read when the view was created.
     */
    interface OnButtonClickListener {
        fun onConfirm(index:Int?)
    }

}
