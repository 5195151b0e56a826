/*
 * Shows a bottom sheet with a title, a message and two buttons, set up through chained setters
 * that each return this. The setters only store values in fields, and onViewCreated reads them
 * once, so they take effect only if called before the view is created. Back press and outside taps
 * cannot close the sheet. Each button tap calls the matching method on the optional listener and
 * then dismisses the sheet.
 */
package com.quadanex.mine.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quadanex.mine.R

class BottomDialogFragment : BottomSheetDialogFragment() {

    /**
     * Left empty, the layout's own title text stays in place.
     */
    private var title :String = ""
    private var message :String = ""
    private var okText :String = ""
    private var cancelText :String = ""
    private var listener: OnOkClickListener? = null

    companion object{
        @JvmStatic
        fun newInstance() : BottomDialogFragment{
            return BottomDialogFragment()
        }
    }

    // 监听器
    interface OnOkClickListener {
        fun onOkClick()

        fun onCancelClick()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the custom bottom sheet theme here because the style must be set before the
        // dialog is built.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_share_bottom_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 不能手动取消
        isCancelable = false
        // 设置标题
        if (title.isNotEmpty()){
            view.findViewById<TextView>(R.id.tv_share_title).text = title
        }
        // 设置内容
        if (message.isNotEmpty()){
            view.findViewById<TextView>(R.id.tv_share_msg).text = message
        }
        // 确定监听
        val mTBtnOk: TextView = view.findViewById<TextView>(R.id.tv_bottom_ok)
        mTBtnOk.setOnClickListener {
            listener?.onOkClick()
            dismiss()
        }
        // Unlike title and message, an empty okText is still applied and blanks the button label.
        mTBtnOk.text = okText
        // 取消监听
        val mTBtnCancel: TextView = view.findViewById<TextView>(R.id.tv_bottom_cancel)
        mTBtnCancel.setOnClickListener {
            listener?.onCancelClick()
            dismiss()
        }
        mTBtnCancel.text = cancelText
    }

    fun setTitle(title:String): BottomDialogFragment{
        this.title = title
        return this
    }

    fun setMsg(msg:String): BottomDialogFragment{
        this.message = msg
        return this
    }

    fun setOnOkClickListener(okText:String,onOkClickListener: OnOkClickListener): BottomDialogFragment {
        listener = onOkClickListener
        this.okText = okText
        return this
    }

    /**
     * Only sets the label; cancel taps go to the listener passed to setOnOkClickListener.
     */
    fun setOnCancelClickListener(cancelText:String): BottomDialogFragment {
        this.cancelText = cancelText
        return this
    }
}
