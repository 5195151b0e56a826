/*
 * Shows a confirm-or-cancel bottom sheet with optional title and body text. Callers chain
 * setTitle, setContent and setOnClickListener on the instance from newInstance before showing it,
 * because the stored values are read only once, in onViewCreated. Each button calls the matching
 * listener method, if a listener is set, and then dismisses the sheet.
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

class CreateMapTipDialog : BottomSheetDialogFragment() {
    private var listener: OnButtonClickListener? = null
    private var title: String = ""
    private var content: String = ""

    companion object {
        @JvmStatic
        fun newInstance(): CreateMapTipDialog {
            return CreateMapTipDialog()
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
        val view: View = inflater.inflate(R.layout.create_map_tip_dialog, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back press and outside taps cannot close the sheet, so it closes only through the two
        // buttons.
        isCancelable = false
        view.findViewById<TextView>(R.id.tv_create_map_ok).setOnClickListener {
            listener?.onOK()
            dismiss()
        }

        view.findViewById<TextView>(R.id.tv_create_map_cancel).setOnClickListener {
            listener?.onCancel()
            dismiss()
        }

        // An empty string leaves the text defined in the layout, so an unset title or content
        // shows the layout default.
        if (!TextUtils.isEmpty(title)) {
            view.findViewById<TextView>(R.id.tvTitle).text = title
        }
        if (!TextUtils.isEmpty(content)) {
            view.findViewById<TextView>(R.id.tvContent).text = content
        }
    }

    fun setTitle(tit: String): CreateMapTipDialog {
        title = tit
        return this
    }

    fun setContent(name: String): CreateMapTipDialog {
        content = name
        return this
    }

    fun setOnClickListener(onButtonClickListener: OnButtonClickListener): CreateMapTipDialog {
        listener = onButtonClickListener
        return this
    }


    interface OnButtonClickListener {
        fun onOK()
        fun onCancel()
    }
}
