/*
 * Shows toasts with a custom layout, inflated through an Application stored by init. init must run
 * before show or show2, since both dereference that Application. Both methods share mTempStr and
 * mLastPressTimer to drop a repeat of the same text that comes within one second of the last
 * attempt. show ignores empty text and requests fill gravity. show2 places the toast at the bottom
 * centre, raised by a dimension resource.
 */
package com.quadanex.common.utils

import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.quadanex.common.R

object ToastUtils {

    private var mContext: Application? = null
     private var mTempStr = ""
    private var mTimer: Long = 0
    private var mLastPressTimer: Long = 0
    private var mToast: Toast? = null

    fun init(application: Application) {
        mContext = application
    }

    fun show(text: String) {
        if (TextUtils.isEmpty(text)) {
            return
        }
        mTimer = System.currentTimeMillis()
        if (mTempStr == text) {
            // Each dropped repeat moves mLastPressTimer forward, so steady repeats stay
            // suppressed. Example: the same text at t=0 shows, at t=600 is dropped, and at t=1500
            // is dropped too, since 900 ms is under 1000.
            if (mTimer - mLastPressTimer < 1000) {
                mLastPressTimer = System.currentTimeMillis()
                return
            }
        }
        mTempStr = text
        mLastPressTimer = System.currentTimeMillis()
        val layoutInflater = mContext!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View = layoutInflater.inflate(R.layout.toast_view, null)
        val textView = view.findViewById<TextView>(R.id.tv_toast_text)
        textView.text = text
        mToast = Toast(mContext!!)
        mToast!!.view = view
        mToast!!.setGravity(Gravity.FILL, 0, 0)
        mToast!!.show()
        mToast!!.duration = Toast.LENGTH_SHORT
    }

    fun show2(text: String) {
        mTimer = System.currentTimeMillis()
        if (mTempStr == text) {
            if (mTimer - mLastPressTimer < 1000) {
                mLastPressTimer = System.currentTimeMillis()
                return
            }
        }
        mTempStr = text
        mLastPressTimer = System.currentTimeMillis()
        val view: View = LayoutInflater.from(mContext).inflate(R.layout.toast_view, null)
        val textView = view.findViewById<TextView>(R.id.tv_toast_text)
        textView.text = text
        mToast = Toast(mContext!!)
        mToast!!.view = view
        mToast!!.setGravity(Gravity.BOTTOM or Gravity.CENTER, 0, mContext?.resources?.getDimensionPixelSize(
            R.dimen.dp_168)!!)
        mToast!!.show()
    }

    // dp值转 px值
    private fun dpToPx(dp: Int): Int {
        var px = 0
        val density = Resources.getSystem().displayMetrics.density
        px = (dp * density + 0.5f).toInt() // 四舍五入取整
        return px
    }


}
