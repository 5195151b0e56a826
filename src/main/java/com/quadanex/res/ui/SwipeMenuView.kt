/*
 * Slides its content by changing its own scrollX between 0 and menuWidth, the summed width of
 * every child after the first. Measuring sizes the first child, forces each menu child to that
 * height and totals their widths. Layout then places the menus past this view's measured width.
 * Touch handling drags scrollX directly, and release hands off to OverScroller, which
 * computeScroll follows frame by frame. onExpandStateChange fires only when the open state
 * actually flips.
 */
package com.quadanex.res.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.OverScroller
import kotlin.math.abs

/**
 * A list row that slides open sideways: the first child fills the row, the other children (the
 * menu, e.g. a delete button) wait beyond its right edge. Dragging left past half the menu's
 * width opens it, anything less closes it again.
 */
class SwipeMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    private val scroller = OverScroller(context)
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var menuWidth = 0
    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var isExpand = false

    /** Told true when the menu opens, false when it closes. */
    var onExpandStateChange: ((Boolean) -> Unit)? = null

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Needs at least one child; with none, getChildAt(0) is null and measuring fails.
        val content = getChildAt(0)
        measureChild(content, widthMeasureSpec, heightMeasureSpec)
        val height = content.measuredHeight
        menuWidth = 0
        for (i in 1 until childCount) {
            val menu = getChildAt(i)
            menu.measure(
                getChildMeasureSpec(widthMeasureSpec, 0, menu.layoutParams.width),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
            )
            menuWidth += menu.measuredWidth
        }
        setMeasuredDimension(resolveSize(content.measuredWidth, widthMeasureSpec), height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var left = 0
        for (i in 0 until childCount) {
            val child: View = getChildAt(i)
            child.layout(left, 0, left + child.measuredWidth, child.measuredHeight)
            // Menus start at this view's width, not the content's. A 1080-wide row with menus of
            // 200 and 160 puts them at 1080–1280 and 1280–1440, and scrollX 360 shows both.
            left += if (i == 0) measuredWidth else child.measuredWidth
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x; downY = ev.y; lastX = ev.x
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = abs(ev.x - downX)
                // Only a drag longer than touchSlop and more horizontal than vertical is taken,
                // and the parent is told not to intercept so a list cannot scroll mid-swipe.
                if (dx > touchSlop && dx > abs(ev.y - downY)) {
                    parent?.requestDisallowInterceptTouchEvent(true)
                    return true
                }
            }
        }
        return false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x; lastX = ev.x
            }
            MotionEvent.ACTION_MOVE -> {
                // Moving the finger left makes lastX minus ev.x positive: scrollX 100, lastX 500
                // and ev.x 480 give 120, clamped to 0 to menuWidth. After an intercept lastX is
                // still the down position, so the first step also covers the slop.
                val to = (scrollX + (lastX - ev.x).toInt()).coerceIn(0, menuWidth)
                scrollTo(to, 0)
                lastX = ev.x
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Half the menu width decides the outcome: with menuWidth 360 the menu opens when
                // scrollX exceeds 180.
                if (scrollX > menuWidth / 2) smoothExpand() else smoothClose()
            }
        }
        return true
    }

    fun smoothExpand() {
        scrollToX(menuWidth)
        setExpand(true)
    }

    fun smoothClose() {
        scrollToX(0)
        setExpand(false)
    }

    private fun scrollToX(x: Int) {
        scroller.startScroll(scrollX, 0, x - scrollX, 0)
        invalidate()
    }

    private fun setExpand(expand: Boolean) {
        // This runs as the animation starts, so listeners hear the new state before scrolling
        // ends, and repeated calls with the same state stay silent.
        if (expand != isExpand) {
            isExpand = expand
            onExpandStateChange?.invoke(expand)
        }
    }

    override fun computeScroll() {
        // Invalidating until the scroller reports done makes each frame advance scrollX one step.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.currX, 0)
            invalidate()
        }
    }
}
