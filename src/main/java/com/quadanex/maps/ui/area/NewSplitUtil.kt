/*
 * Turns a stroke drawn on a grid map into a split line whose two ends touch a room's contour.
 * findContourLineT packs every contour cell into a Long key in a HashSet for constant-time
 * lookups, derives a unit direction and midpoint from the stroke, and lets walk search outward
 * from that midpoint. The stroke is accepted only if both searches hit the contour on different
 * cells on opposite sides of the room centre. No state is kept between calls.
 */
package com.quadanex.maps.ui.area

import kotlin.math.abs
import kotlin.math.hypot

/**
 * 分割线计算：把用户画的线沿其方向延伸到房间轮廓，得到真正的分割线两端（图像坐标，格子）
 */
class NewSplitUtil {

    /** 房间轮廓上的一个点（格子坐标）及其类型 */
    class TPoint(val x: Short, val y: Short, val value: Byte)

    /** 分割线：isFlag 为 true 时两端有效 */
    class SplitPoint(
        val isFlag: Boolean,
        val left_x: Int = 0,
        val left_y: Int = 0,
        val right_x: Int = 0,
        val right_y: Int = 0
    )

    /**
     * @param width 地图宽（格子） @param height 地图高（格子）
     * @param x1 @param y1 @param x2 @param y2 用户画线两端（格子）
     * @param range 离轮廓点多近（格子）算碰到轮廓
     * @param points 房间轮廓点
     * @param centerX @param centerY 房间中心（格子）：线不能只碰到房间一侧，两端须分在中心垂线两边
     *
     * 从画线中点出发，沿线的两个方向各走到第一次碰到轮廓为止；两个方向都碰到轮廓才算分割线
     */
    fun findContourLineT(
        width: Int, height: Int,
        x1: Int, y1: Int, x2: Int, y2: Int,
        range: Int,
        points: MutableList<TPoint>,
        centerX: Int, centerY: Int
    ): SplitPoint {
        val length = hypot((x2 - x1).toDouble(), (y2 - y1).toDouble())
        /**
         * A stroke shorter than one cell, such as a tap whose two ends are equal, has no usable
         * direction and is rejected, as is an empty contour.
         */
        if (length < 1 || points.isEmpty()) return SplitPoint(false)
        val contour = HashSet<Long>()
        for (p in points) contour.add(key(p.x.toInt(), p.y.toInt()))
        val dx = (x2 - x1) / length
        val dy = (y2 - y1) / length
        val midX = (x1 + x2) / 2.0
        val midY = (y1 + y2) / 2.0
        /**
         * The ends returned are cells on the stroke's line that lie within range of the contour,
         * not contour points themselves.
         */
        val left = walk(midX, midY, -dx, -dy, width, height, range, contour) ?: return SplitPoint(false)
        val right = walk(midX, midY, dx, dy, width, height, range, contour) ?: return SplitPoint(false)
        /**
         * This happens when the midpoint is already within range of the contour: both walks stop
         * at t = 0 on the same cell.
         */
        if (left[0] == right[0] && left[1] == right[1]) return SplitPoint(false)
        // 两端须在房间中心的两侧（沿线方向），否则线只擦过房间的一角
        val sideLeft = (left[0] - centerX) * dx + (left[1] - centerY) * dy
        val sideRight = (right[0] - centerX) * dx + (right[1] - centerY) * dy
        /**
         * Both values are projections onto the stroke direction. Example: the stroke
         * (10,20)-(30,20) gives dx=1, dy=0; with centre (20,20), ends (5,20) and (35,20) give -15
         * and 15 and pass, but with centre (40,20) the right end gives -5 and the line is
         * rejected.
         */
        if (sideLeft > 0 || sideRight < 0) return SplitPoint(false)
        return SplitPoint(true, left[0], left[1], right[0], right[1])
    }

    /** 沿方向 (dx, dy) 每次走半格，返回第一个靠近轮廓的格子；走出地图返回 null */
    private fun walk(
        startX: Double, startY: Double, dx: Double, dy: Double,
        width: Int, height: Int, range: Int, contour: Set<Long>
    ): IntArray? {
        var t = 0.0
        while (true) {
            // Each half-cell step along a unit direction moves each coordinate by at most 0.5, so
            // consecutive rounded cells are equal or adjacent and no cell on the line is skipped.
            val x = Math.round(startX + dx * t).toInt()
            val y = Math.round(startY + dy * t).toInt()
            // Because the direction is a unit vector, the walk always leaves the map eventually
            // when no contour is found, including when range is negative and nothing can match.
            if (x < 0 || y < 0 || x >= width || y >= height) return null
            for (oy in -range..range) for (ox in -range..range) {
                // The neighbourhood is a diamond by Manhattan distance: range 1 checks the cell
                // and its four side neighbours, and range 0 checks only the cell.
                if (abs(ox) + abs(oy) <= range && contour.contains(key(x + ox, y + oy))) return intArrayOf(x, y)
            }
            t += 0.5
        }
    }

    /**
     * x fills the high 32 bits and y the low 32; masking y stops a negative y from setting the
     * high bits, so key(3, -1) is 0x00000003FFFFFFFF.
     */
    private fun key(x: Int, y: Int): Long = (x.toLong() shl 32) or (y.toLong() and 0xffffffffL)
}
