/*
 * Presents a bottom sheet for accepting or declining a share. It shows a title, the sender's name,
 * a fixed source label when shareType is 0, and an image loaded with Glide. The chained setters
 * only store values, and onViewCreated applies them, so they must be set before the sheet is
 * shown. The agree and decline buttons call onAgree or onRefuse on the listener, if one is set,
 * and then dismiss.
 */
package com.quadanex.res.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quadanex.res.R

class ShareDealDialog : BottomSheetDialogFragment() {
    /**
     * 0 is the default, so the source label is replaced unless the caller passes another type.
     */
    private var shareType = 0
    private var titleName: String = ""
    private var account: String = ""
    private var imgUrl: String = ""
    private var listener: OnConfirmClickListener? = null
    private var userName = ""

    companion object {
        @JvmStatic
        fun newInstance(): ShareDealDialog {
            return ShareDealDialog()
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
        val view: View = inflater.inflate(R.layout.share_deal_dialog, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Unlike the other sheets, back press and outside taps close this one without calling
        // either listener method.
        isCancelable = true
        requireView().findViewById<TextView>(R.id.tv_ok).setOnClickListener {
            listener?.onAgree()
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            listener?.onRefuse()
            dismiss()
        }
        if (!TextUtils.isEmpty(titleName)) {
            requireView().findViewById<TextView>(R.id.tvTitle).text = titleName
        }
        // The sender name fills the tvAccount view; an empty name keeps the layout text.
        if (!TextUtils.isEmpty(userName)) {
            requireView().findViewById<TextView>(R.id.tvAccount).text = userName
        }
        // Only type 0 overrides the layout's source label; any other value keeps the layout text.
        if (shareType == 0) {
            requireView().findViewById<TextView>(R.id.tvFrom).text = getString(R.string.deal_share_device)
        }
        // Appending "?t=" plus the current milliseconds gives each load a distinct URL, so a cache
        // keyed by URL cannot return an earlier copy of the picture.
        Glide.with(this).load("$imgUrl?t=${System.currentTimeMillis()}")
            .into(requireView().findViewById<ImageView>(R.id.ivLogo))
    }

    fun setTitle(name: String): ShareDealDialog {
        titleName = name
        return this
    }

    fun setAccount(account: String): ShareDealDialog {
        this.account = account
        return this
    }

    fun setImageUrl(imgUrl: String): ShareDealDialog {
        this.imgUrl = imgUrl
        return this
    }

    fun setShareType(shareType: Int): ShareDealDialog {
        this.shareType = shareType
        return this
    }

    fun setFromUserName(userName: String): ShareDealDialog {
        this.userName = userName
        return this
    }

    fun setOnConfirmClickListener(onConfirmClickListener: OnConfirmClickListener): ShareDealDialog {
        listener = onConfirmClickListener
        return this
    }

    interface OnConfirmClickListener {
        fun onRefuse()
        fun onAgree()
    }
}
