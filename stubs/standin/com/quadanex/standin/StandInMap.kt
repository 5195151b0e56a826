// Stand-in for the robot's world and its map data: the floor plan the stand-in robot lives in, the maps it builds of it
// (rooms, merge/split/rename, virtual walls), its cleaning routes, and the map object it uploads to the cloud storage
// (the binary the missing map SDK, com.mivevo RobotMapApi.parseMapData, reads; its real format is unknown, so this one
// is defined here and the map SDK stand-in reads it):
//
//   bytes 0..3  "QXMP"; byte 4: format version 1; bytes 5..8: big-endian int32 N
//   N bytes     UTF-8 JSON: {"mapId","mapType","timestamp" (epoch s),"width","height","resolution" (cm per cell, 10),
//               "robot":[x,y,phi],"charger":[x,y,phi],"rooms":[{"id","name","neighbours":[ids],"box":[x0,y0,x1,y1]}],
//               "virwall":<as the app sent it>,"path":[x,y,...],"building":0|1}
//   then width*height grid bytes, row-major from the bottom row up: 0 unknown, 1 wall/obstacle, 2 floor not in a room,
//               10+roomId floor of that room.
// All coordinates (here, in cur_path, zone_points, target_point, split_points) are centimetres from the grid's
// lower-left corner; phi in degrees.
package com.quadanex.standin

import com.google.gson.Gson
import com.google.gson.JsonArray
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import kotlin.math.hypot

object StandInHouse {
    const val W = 100            // cells (10 m)
    const val H = 80             // cells (8 m)
    const val CELL = 10          // cm
    /** The rooms of the floor plan, cells [x0, x1) x [y0, y1), and the doors between them. */
    class Area(val name: String, val x0: Int, val y0: Int, val x1: Int, val y1: Int)
    val areas = listOf(Area("Living room", 1, 1, 60, 45), Area("Kitchen", 61, 1, 99, 45),
        Area("Bedroom", 1, 46, 50, 79), Area("Study", 51, 46, 99, 79))
    private val doors = listOf(intArrayOf(60, 20, 60, 28), intArrayOf(20, 45, 28, 45), intArrayOf(75, 45, 83, 45), intArrayOf(50, 60, 50, 68))
    val charger = floatArrayOf(50f, 50f, 90f)

    /** The true world: 1 wall, 2 floor. */
    val world = ByteArray(W * H) { i ->
        val x = i % W; val y = i / W
        val wall = x == 0 || y == 0 || x == W - 1 || y == H - 1 || x == 60 && y <= 45 || y == 45 || x == 50 && y >= 45
        val door = doors.any { d -> x in d[0]..d[2] && y in d[1]..d[3] && !(x == 0 || y == 0) }
        if (wall && !door) 1 else 2
    }

    fun areaAt(x: Int, y: Int) = areas.indexOfFirst { x >= it.x0 && x < it.x1 && y >= it.y0 && y < it.y1 }
}

class StandInRoom(val id: Int, var name: String)

class StandInMapData(val id: Int, var name: String) {
    val grid = ByteArray(StandInHouse.W * StandInHouse.H)
    val rooms = LinkedHashMap<Int, StandInRoom>()
    var virwall: JsonArray = JsonArray()
    var timestamp: Long = System.currentTimeMillis() / 1000

    fun touch() { timestamp = maxOf(timestamp + 1, System.currentTimeMillis() / 1000) }
    private fun cell(x: Int, y: Int) = if (x in 0 until StandInHouse.W && y in 0 until StandInHouse.H) grid[y * StandInHouse.W + x].toInt() else 0

    /** Marks what the robot sees around (cx, cy) cm, as it explores. */
    fun reveal(cx: Float, cy: Float, radiusCm: Int = 150) {
        val r = radiusCm / StandInHouse.CELL
        val gx = (cx / StandInHouse.CELL).toInt(); val gy = (cy / StandInHouse.CELL).toInt()
        for (y in gy - r..gy + r) for (x in gx - r..gx + r) {
            if (x !in 0 until StandInHouse.W || y !in 0 until StandInHouse.H || hypot((x - gx).toFloat(), (y - gy).toFloat()) > r) continue
            if (grid[y * StandInHouse.W + x].toInt() == 0) grid[y * StandInHouse.W + x] = StandInHouse.world[y * StandInHouse.W + x]
        }
    }

    fun explored() = grid.count { it.toInt() != 0 }

    /** Splits the explored floor into rooms along the floor plan (what the robot's segmentation finds). */
    fun segment() {
        rooms.clear()
        for (i in grid.indices) if (grid[i].toInt() >= 2) {
            val a = StandInHouse.areaAt(i % StandInHouse.W, i / StandInHouse.W)
            val near = if (a >= 0) a else StandInHouse.areaAt(i % StandInHouse.W + 1, i / StandInHouse.W).takeIf { it >= 0 }
                ?: StandInHouse.areaAt(i % StandInHouse.W, i / StandInHouse.W + 1)
            grid[i] = if (near >= 0) (10 + near + 1).toByte() else 2
        }
        StandInHouse.areas.forEachIndexed { i, a -> if (cellsOf(i + 1).isNotEmpty()) rooms[i + 1] = StandInRoom(i + 1, a.name) }
        touch()
    }

    fun cellsOf(roomId: Int): List<Int> = grid.indices.filter { grid[it].toInt() == 10 + roomId }

    fun box(roomId: Int): IntArray? {
        val cells = cellsOf(roomId).ifEmpty { return null }
        val xs = cells.map { it % StandInHouse.W }; val ys = cells.map { it / StandInHouse.W }
        return intArrayOf(xs.min() * StandInHouse.CELL, ys.min() * StandInHouse.CELL, (xs.max() + 1) * StandInHouse.CELL, (ys.max() + 1) * StandInHouse.CELL)
    }

    /** Rooms that touch (through a door or wall of one cell) this one. */
    fun neighbours(roomId: Int): Set<Int> {
        val out = HashSet<Int>()
        for (i in cellsOf(roomId)) {
            val x = i % StandInHouse.W; val y = i / StandInHouse.W
            for ((dx, dy) in listOf(2 to 0, -2 to 0, 0 to 2, 0 to -2, 1 to 0, -1 to 0, 0 to 1, 0 to -1)) {
                val v = cell(x + dx, y + dy)
                if (v >= 10 && v - 10 != roomId) out += v - 10
            }
        }
        return out
    }

    /** arrange_room: merges rooms that are connected into the first; false when they do not form one connected group. */
    fun merge(ids: List<Int>): Boolean {
        if (ids.size < 2 || ids.any { it !in rooms }) return false
        val group = mutableSetOf(ids[0])
        var grew = true
        while (grew) { grew = group.addAll(ids.filter { it !in group && neighbours(it).any { n -> n in group } }) }
        if (group.size != ids.toSet().size) return false
        for (i in grid.indices) if (grid[i].toInt() - 10 in ids.drop(1)) grid[i] = (10 + ids[0]).toByte()
        ids.drop(1).forEach { rooms.remove(it) }
        touch(); return true
    }

    /** split_room along the line (x1,y1)-(x2,y2) cm: 0 done, -1 a part would be too small (< 1 m²), 111102 the line misses the room. */
    fun split(roomId: Int, x1: Float, y1: Float, x2: Float, y2: Float): Int {
        val cells = cellsOf(roomId)
        if (cells.isEmpty() || rooms.size >= 15) return 111102
        val side = { i: Int ->
            val px = (i % StandInHouse.W + 0.5f) * StandInHouse.CELL; val py = (i / StandInHouse.W + 0.5f) * StandInHouse.CELL
            (x2 - x1) * (py - y1) - (y2 - y1) * (px - x1) > 0
        }
        val (a, b) = cells.partition(side)
        if (a.isEmpty() || b.isEmpty()) return 111102
        if (a.size < 100 || b.size < 100) return -1
        val newId = (1..99).first { it !in rooms }
        b.forEach { grid[it] = (10 + newId).toByte() }
        rooms[newId] = StandInRoom(newId, "Room $newId")
        touch(); return 0
    }

    fun copy(newId: Int, newName: String) = StandInMapData(newId, newName).also {
        grid.copyInto(it.grid); rooms.values.forEach { r -> it.rooms[r.id] = StandInRoom(r.id, r.name) }
        it.virwall = virwall.deepCopy(); it.timestamp = timestamp
    }

    /** The boustrophedon lanes (30 cm apart) over the given rooms; over all floor (explored or not) when the map has no rooms. */
    fun lanes(roomIds: List<Int>): List<FloatArray> {
        val targets = roomIds.filter { it in rooms }.ifEmpty { rooms.keys.toList() }
        val floor = { x: Int, y: Int ->
            StandInHouse.world[y * StandInHouse.W + x].toInt() == 2 && (targets.isEmpty() || cell(x, y) - 10 in targets)
        }
        val out = ArrayList<FloatArray>()
        var flip = false
        for (y in 2 until StandInHouse.H step 3) {
            val runs = ArrayList<IntArray>()
            var x = 0
            while (x < StandInHouse.W) {
                if (!floor(x, y)) { x++; continue }
                val start = x
                while (x < StandInHouse.W && floor(x, y)) x++
                runs += intArrayOf(start, x - 1)
            }
            for (run in if (flip) runs.reversed() else runs) {
                val a = floatArrayOf((run[0] + 0.5f) * StandInHouse.CELL, (y + 0.5f) * StandInHouse.CELL)
                val b = floatArrayOf((run[1] + 0.5f) * StandInHouse.CELL, (y + 0.5f) * StandInHouse.CELL)
                if (flip) { out += b; out += a } else { out += a; out += b }
            }
            flip = !flip
        }
        return out
    }

    fun encode(mapType: Int, robot: FloatArray, path: List<Float>, building: Boolean): ByteArray {
        val meta = linkedMapOf("mapId" to id, "mapType" to mapType, "timestamp" to timestamp, "name" to name,
            "width" to StandInHouse.W, "height" to StandInHouse.H, "resolution" to StandInHouse.CELL,
            "robot" to robot.toList(), "charger" to StandInHouse.charger.toList(),
            "rooms" to rooms.values.map { r -> mapOf("id" to r.id, "name" to r.name, "neighbours" to neighbours(r.id).sorted(), "box" to box(r.id)?.toList()) },
            "virwall" to virwall, "path" to path, "building" to if (building) 1 else 0)
        val json = Gson().toJson(meta).toByteArray()
        return ByteArrayOutputStream().apply {
            write("QXMP".toByteArray()); write(1); write(ByteBuffer.allocate(4).putInt(json.size).array()); write(json); write(grid)
        }.toByteArray()
    }

    companion object {
        /** Reads back what encode wrote: the JSON header and the grid (for checks and the map SDK stand-in). */
        fun decode(bytes: ByteArray): Pair<String, ByteArray> {
            require(String(bytes, 0, 4) == "QXMP") { "not a stand-in map" }
            val n = ByteBuffer.wrap(bytes, 5, 4).int
            return String(bytes, 9, n) to bytes.copyOfRange(9 + n, bytes.size)
        }
    }
}

/** A spiral of about 1.5 m x 1.5 m around a point (spot cleaning), kept on the floor. */
fun spotRoute(x: Float, y: Float): List<FloatArray> {
    val out = ArrayList<FloatArray>()
    var r = 15f
    var dir = 0
    var cx = x; var cy = y
    out += floatArrayOf(cx, cy)
    while (r <= 75f) {
        for (k in 0 until 2) {
            when (dir % 4) { 0 -> cx += r; 1 -> cy += r; 2 -> cx -= r; else -> cy -= r }
            out += floatArrayOf(cx.coerceIn(15f, StandInHouse.W * 10f - 15f), cy.coerceIn(15f, StandInHouse.H * 10f - 15f))
            dir++
        }
        r += 15f
    }
    return out
}

fun distance(a: FloatArray, b: FloatArray) = hypot(a[0] - b[0], a[1] - b[1])
