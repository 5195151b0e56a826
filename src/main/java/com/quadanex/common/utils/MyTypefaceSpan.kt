/*
 * A span holding a typeface; apply sets it on a Paint and fakes bold or italic with paint flags
 * when the paint's previous typeface had that style but the new one lacks it.
 */
package com.quadanex.common.utils

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class MyTypefaceSpan(typeface: Typeface?) :MetricAffectingSpan() {

    val typeFace: Typeface? = typeface
    override fun updateMeasureState(textPaint: TextPaint) {
        TODO("Not yet implemented")
    }

    override fun updateDrawState(tp: TextPaint?) {
        TODO("Not yet implemented")
    }

    fun apply(paint: Paint) {
        val oldStyle: Int
        val old = paint.typeface
        oldStyle = old?.style ?: 0
        // Style bits the old typeface has and the new lacks: old BOLD_ITALIC (3) and new NORMAL
        // (0) gives 3, so both fakes apply. A null typeface throws here.
        val fake = oldStyle and typeFace!!.style.inv()
        if (fake and Typeface.BOLD != 0) {
            paint.isFakeBoldText = true
        }
        if (fake and Typeface.ITALIC != 0) {
            paint.textSkewX = -0.25f
        }
        paint.typeface = typeFace
    }
}
