/*
 * Shows a non-cancelable confirm-or-cancel bottom sheet built on the share_tip_dialog layout.
 * Title and content are optional, and the content can be aligned to the start instead of centered.
 * The chained setters store values that onViewCreated applies once. Each button then notifies the
 * listener, if set, and dismisses.
 */
package com.quadanex.res.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quadanex.res.R

class WarningTipDialog : BottomSheetDialogFragment() {
    private var listener: OnButtonClickListener? = null
    private var title: String = ""
    private var content: String = ""
    /**
     * False by default, which centers the content.
     */
    private var gravityStart = false

    companion object {
        @JvmStatic
        fun newInstance(): WarningTipDialog {
            return WarningTipDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.share_tip_dialog, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false
        requireView().findViewById<TextView>(R.id.tv_nikename_ok).setOnClickListener {
            listener?.onOK()
            dismiss()
        }

        requireView().findViewById<TextView>(R.id.tv_nikename_cancel).setOnClickListener {
            listener?.onCancel()
            dismiss()
        }

        if (!TextUtils.isEmpty(title)) {
            requireView().findViewById<TextView>(R.id.tvTitle).text = title
        }
        if (!TextUtils.isEmpty(content)) {
            requireView().findViewById<TextView>(R.id.tvContent).text = content
            // Gravity changes only when content was set; with empty content the layout's own
            // alignment stays, even after setContentGravityStart.
            requireView().findViewById<TextView>(R.id.tvContent).gravity = if (gravityStart) Gravity.START else Gravity.CENTER
        }
    }

    fun setTitle(tit: String): WarningTipDialog {
        title = tit
        return this
    }

    fun setContent(name: String): WarningTipDialog {
        content = name
        return this
    }

    /**
     * There is no setter to turn this back off; once it is called, the content is aligned to the
     * start for this instance.
     */
    fun setContentGravityStart(): WarningTipDialog {
        gravityStart = true
        return this
    }


    fun setOnClickListener(onButtonClickListener: OnButtonClickListener): WarningTipDialog {
        listener = onButtonClickListener
        return this
    }


    interface OnButtonClickListener {
        fun onOK()
        fun onCancel()
    }
}
