/*
 * Builds a non-cancelable two-button warning bottom sheet. Its buttons take caller-supplied labels
 * and plain View.OnClickListener callbacks rather than a dedicated interface. The chained setters
 * store text and listeners, and onViewCreated copies them into the inflated layout. Each button
 * dismisses the sheet first and then forwards the click to its listener, which may be null.
 */
package com.quadanex.res.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quadanex.res.R
import me.hgj.jetpackmvvm.ext.view.visible

class WarningTip2Dialog : BottomSheetDialogFragment() {
    private var title: String = ""
    private var content: String = ""
    private var okText: String? = null
    private var okListener: View.OnClickListener? = null
    private var cancelText: TextView? = null
    private var cancelLabel: String? = null
    private var cancelListener: View.OnClickListener? = null

    companion object {
        @JvmStatic
        fun newInstance(): WarningTip2Dialog {
            return WarningTip2Dialog()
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
        val view: View = inflater.inflate(R.layout.dialog_warn_tip2, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false

        if (!TextUtils.isEmpty(title)) {
            requireView().findViewById<TextView>(R.id.tv_warn_tip2_title).text = title
        }
        if (!TextUtils.isEmpty(content)) {
            requireView().findViewById<TextView>(R.id.tv_warn_tip2_content).text = content
        }

        // The positive label is set unconditionally, so if setPositiveButton was never called,
        // okText is null and the button shows no text.
        requireView().findViewById<TextView>(R.id.tv_warn_tip2_ok).text = okText
        requireView().findViewById<TextView>(R.id.tv_warn_tip2_ok).setOnClickListener {
            // The sheet is dismissed before the listener runs, the reverse of the order used by
            // the other sheets here.
            dismiss()
            okListener?.onClick(it)
        }
        // The negative label, in contrast, keeps the layout text when none was given.
        if (!TextUtils.isEmpty(cancelLabel)) {
            requireView().findViewById<TextView>(R.id.tv_warn_tip2_cancel).text = cancelLabel
        }
        requireView().findViewById<TextView>(R.id.tv_warn_tip2_cancel).setOnClickListener {
            dismiss()
            cancelListener?.onClick(it)
        }
    }

    fun setTitle(tit: String): WarningTip2Dialog {
        // If the view already exists, the title view is made visible; before onCreateView there is
        // no view, and only the stored text changes.
        view?.findViewById<TextView>(R.id.tv_warn_tip2_title)?.visible()
        title = tit
        return this
    }

    fun setContent(name: String): WarningTip2Dialog {
        content = name
        return this
    }

    fun setPositiveButton(text: String, listener: View.OnClickListener?): WarningTip2Dialog {
        this.okText = text
        this.okListener = listener
        return this
    }

    fun setNegativeButton(text: String, listener: View.OnClickListener?): WarningTip2Dialog {
        this.cancelLabel = text
        this.cancelListener = listener
        return this
    }
}
