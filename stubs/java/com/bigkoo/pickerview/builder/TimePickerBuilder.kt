// Replaces Android-PickerView (com.bigkoo.pickerview, not served); written from the app's calls, not from the library's source.
package com.bigkoo.pickerview.builder

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView

/** Collects the look and the columns of a TimePickerView; [build] makes it. */
class TimePickerBuilder(context: Context, listener: OnTimeSelectListener) {

    /** What the picker is built from (read by TimePickerView). */
    class Options internal constructor(val context: Context, val listener: OnTimeSelectListener) {
        /** Columns shown: year, month, day, hour, minute, second. */
        var type = booleanArrayOf(true, true, true, false, false, false)
        var isDialog = false
        var titleText: String? = null
        var cancelText: String? = null
        var submitText: String? = null
        var typeface: Typeface = Typeface.DEFAULT
        var textBold = true
        var contentTextSizeSp = 18f
        var titleSizeSp = 18f
        var dividerColor = Color.LTGRAY
        var submitColor = Color.BLUE
        var cancelColor = Color.BLUE
        var titleColor = Color.BLACK
        var textColorCenter = Color.BLACK
        var textColorOut = Color.GRAY
        var titleBgColor = Color.WHITE
        var bgColor = Color.WHITE
        var outSideColor = Color.TRANSPARENT
        val cancelListeners = ArrayList<View.OnClickListener>()
    }

    private val options = Options(context, listener)

    fun setType(type: BooleanArray) = apply {
        require(type.size == 6) { "setType needs 6 flags: year, month, day, hour, minute, second" }
        options.type = type.copyOf()
    }

    fun isDialog(isDialog: Boolean) = apply { options.isDialog = isDialog }
    fun setTitleText(text: String?) = apply { options.titleText = text }
    fun setCancelText(text: String?) = apply { options.cancelText = text }
    fun setSubmitText(text: String?) = apply { options.submitText = text }
    fun setTypeface(typeface: Typeface) = apply { options.typeface = typeface }
    fun setTextBold(bold: Boolean) = apply { options.textBold = bold }
    fun setContentTextSize(sizeSp: Float) = apply { options.contentTextSizeSp = sizeSp }
    fun setTitleSize(sizeSp: Float) = apply { options.titleSizeSp = sizeSp }
    fun setDividerColor(color: Int) = apply { options.dividerColor = color }
    fun setSubmitColor(color: Int) = apply { options.submitColor = color }
    fun setCancelColor(color: Int) = apply { options.cancelColor = color }
    fun setTitleColor(color: Int) = apply { options.titleColor = color }
    fun setTextColorCenter(color: Int) = apply { options.textColorCenter = color }
    fun setTextColorOut(color: Int) = apply { options.textColorOut = color }
    fun setTitleBgColor(color: Int) = apply { options.titleBgColor = color }
    fun setBgColor(color: Int) = apply { options.bgColor = color }
    fun setOutSideColor(color: Int) = apply { options.outSideColor = color }
    fun addOnCancelClickListener(listener: View.OnClickListener) = apply { options.cancelListeners += listener }

    fun build(): TimePickerView = TimePickerView(options)
}
