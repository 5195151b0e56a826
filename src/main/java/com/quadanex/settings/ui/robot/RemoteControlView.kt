/*
 * Touch pad split by its diagonals into four keys. A key fires only when the finger goes down and
 * comes up inside the same region. downKey holds the region taken at ACTION_DOWN and is reset on
 * up, on cancel or by onStop; the pressed state follows it.
 */
package com.quadanex.settings.ui.robot

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * 遥控方向盘：按下的区域（以对角线分成左、上、右、下四块）在抬起时回调 keyType
 * 0 左 1 前 2 右 3 后；三向遥控（isThreeControlDirection）没有后退键
 */
class RemoteControlView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    /**
     * When true, keyAt turns the back region into -1, so touches there never fire.
     */
    var isThreeControlDirection = false

    private var listener: ((Int) -> Unit)? = null
    private var downKey = -1

    fun setRmControlClickListener(listener: ((Int) -> Unit)?) {
        this.listener = listener
    }

    /** 页面不可见时取消按下状态，不再发出方向 */
    fun onStop() {
        downKey = -1
        isPressed = false
    }

    private fun keyAt(x: Float, y: Float): Int {
        val dx = x - width / 2f
        val dy = y - height / 2f
        // Example: in a 200×200 view a touch at (30, 120) gives dx = -70 and dy = 20, so key 0.
        // When |dx| equals |dy|, the vertical keys win.
        val key = if (abs(dx) > abs(dy)) (if (dx < 0) 0 else 2) else (if (dy < 0) 1 else 3)
        return if (isThreeControlDirection && key == 3) -1 else key
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downKey = keyAt(event.x, event.y)
                // A touch in the back region of three-direction mode leaves the view unpressed.
                isPressed = downKey >= 0
            }
            MotionEvent.ACTION_UP -> {
                val key = downKey
                downKey = -1
                isPressed = false
                // Sliding into another region before lifting fires nothing; moves in between are
                // ignored.
                if (key >= 0 && key == keyAt(event.x, event.y)) {
                    performClick()
                    listener?.invoke(key)
                }
            }
            MotionEvent.ACTION_CANCEL -> onStop()
        }
        // Returning true for every event, ACTION_DOWN included, keeps the rest of the gesture
        // coming to this view.
        return true
    }

    override fun performClick(): Boolean = super.performClick()
}
