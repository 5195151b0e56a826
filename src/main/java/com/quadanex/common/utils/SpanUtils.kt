/*
 * One SpannableStringBuilder per instance; start is the only state linking append to the styling
 * calls. Each set* spans from start to the current end with SPAN_EXCLUSIVE_EXCLUSIVE, so text
 * appended afterwards does not inherit that style.
 */
package com.quadanex.common.utils

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.view.View
import android.widget.TextView

/**
 * 富文本：append 一段文字，随后的 set* 作用于最后一段，create 设置到 TextView
 */
class SpanUtils private constructor(private val textView: TextView) {

    private val builder = SpannableStringBuilder()
    /**
     * 0 before any append. If the last appended text was empty, start equals the end and a set*
     * call styles no text.
     */
    private var start = 0

    companion object {
        @JvmStatic
        fun with(textView: TextView) = SpanUtils(textView)
    }

    fun append(text: CharSequence): SpanUtils {
        start = builder.length
        builder.append(text)
        return this
    }

    /**
     * 空白间隔，宽度为 size 像素
     */
    fun appendSpace(size: Int): SpanUtils {
        // Worked with the TextView's paint. Example: a space 8px wide and size 20 give 20/8 = 2.5,
        // truncated to 2 spaces; size 4 gives 0, raised to 1. The 1f floor avoids dividing by
        // zero.
        val space = textView.paint.measureText(" ").coerceAtLeast(1f)
        // Goes through append, so start moves to the spaces and a following set* styles the
        // spaces.
        append(" ".repeat((size / space).toInt().coerceAtLeast(1)))
        return this
    }

    fun setTypeface(typeface: Typeface): SpanUtils {
        builder.setSpan(TypefaceSpan(typeface), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    fun setBold(): SpanUtils {
        builder.setSpan(StyleSpan(Typeface.BOLD), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    /**
     * Sets LinkMovementMethod, without which a ClickableSpan gets no taps. updateDrawState does
     * not call super, so only the given color and underline flag decide the look.
     */
    fun setClickSpan(color: Int, underline: Boolean, onClick: (View) -> Unit): SpanUtils {
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick(widget)
            override fun updateDrawState(ds: TextPaint) {
                ds.color = color
                ds.isUnderlineText = underline
            }
        }, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.movementMethod = LinkMovementMethod.getInstance()
        return this
    }

    /**
     * Can run again after more appends to push the longer text to the TextView.
     */
    fun create(): SpannableStringBuilder {
        textView.text = builder
        return builder
    }
}
