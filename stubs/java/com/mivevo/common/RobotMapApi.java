// Stand-in for the absent map SDK, written from the app's calls: it reads the map the stand-in robot uploads (format in
// stubs/standin/com/quadanex/standin/StandInMap.kt), keeps its rooms, walls, poses and path and what the user edits
// (selected rooms, clean zones, the spot, walls), gives them back through the getters the app calls and draws them in a
// GlobalView. Map coordinates are centimetres from the grid's lower-left corner, as the robot uses them.
package com.mivevo.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.FrameLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mivevo.a2.bean.AreaListInfo;
import com.mivevo.a2.bean.CleanPlanInfo;
import com.mivevo.a2.bean.CleanRoomChain;
import com.mivevo.bean.CustomBean;
import com.mivevo.bean.RobotPoseInfo;
import com.mivevo.glview.GlobalView;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public class RobotMapApi {
    private static final String TAG = "RobotMapApi";
    /** Wall types: no-go rectangle, line wall, no-mop rectangle; a clean zone is type 0. */
    public static final int WALL_NO_GO = 1, WALL_LINE = 2, WALL_NO_MOP = 3;
    private static final int MAX_ITEMS = 10;
    private static final int[] PALETTE = {0x9FC5E8, 0xB6D7A8, 0xFFE599, 0xF9CB9C, 0xD5A6BD, 0xA2C4C9, 0xEA9999, 0xB4A7D6};

    public interface OnParseMapListener {
        void onParseFinish();

        void updateMapFinish();
    }

    /** The map's head: id, grid size and how cells map to map coordinates (cell = (coord - min) / resolution). */
    public static class MapHeadInfo {
        public int mapHeadId, sizeX, sizeY;
        public float minX, minY, resolution;

        @Override
        public String toString() {
            return "MapHeadInfo{id=" + mapHeadId + ", size=" + sizeX + "x" + sizeY + ", min=" + minX + "," + minY + ", resolution=" + resolution + "}";
        }
    }

    // the parsed map
    private int mapHeadId, mapType, mapTimeStamp;
    private MapHeadInfo mapInfo;
    private byte[] grid;
    private float[] robot, charger;
    private final List<float[]> path = new ArrayList<>();
    private CleanPlanInfo cleanPlanInfo;
    private CleanRoomChain cleanRoomChain;
    private final Map<Object, Object> roomLinkMap = new HashMap<>();
    private final Map<Integer, float[]> roomBoxes = new HashMap<>();
    // what the user sets on it; zones and walls are {isSetting, type, pointCount, x0, y0, x1, y1, ...}
    private final Set<Byte> selectedRooms = new HashSet<>();
    private final Vector<float[]> areaData = new Vector<>();
    private final List<float[]> walls = new ArrayList<>();
    private final List<PointF> navigationPoses = new ArrayList<>();
    private final List<CustomBean> roomPreference = new ArrayList<>();
    private int cleanMode, eventMode;
    private boolean editable = true, roomEnableEdit = true, isCharge;
    // the view and the listeners
    private GlobalView globalView;
    private OnParseMapListener parseListener;
    private GlobalView.RoomListener roomListener;
    private GlobalView.RectAreaPosListener rectAreaPosListener;
    private GlobalView.SpotDetectListener spotDetectListener;

    public void initMapView(Context context, FrameLayout layout) {
        globalView = new GlobalView(context);
        layout.addView(globalView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        globalView.setMapApi(this);
    }

    public GlobalView getGlobalView() {
        return globalView;
    }

    public void setBackground(Drawable background) {
        if (globalView != null) globalView.setBackground(background);
    }

    /** Fits the whole map into the view again (the view neither zooms nor pans, so it only redraws). */
    public void reLocation() {
        redraw();
    }

    // ---- reading the map ----

    /** The JSON header and the grid of a stand-in map file: "QXMP", version, int32 length, JSON, grid bytes. */
    public static Object[] readMapFile(byte[] data) {
        if (data == null || data.length < 9 || !"QXMP".equals(new String(data, 0, 4, StandardCharsets.US_ASCII))) {
            throw new IllegalArgumentException("not a map file");
        }
        int n = ByteBuffer.wrap(data, 5, 4).getInt();
        JsonObject head = JsonParser.parseString(new String(data, 9, n, StandardCharsets.UTF_8)).getAsJsonObject();
        byte[] cells = new byte[data.length - 9 - n];
        System.arraycopy(data, 9 + n, cells, 0, cells.length);
        return new Object[]{head, cells};
    }

    /** Reads a map the app downloaded and decrypted; the listener hears when it is done. */
    public void parseMapData(int type, byte[] data, int mapId) {
        try {
            Object[] file = readMapFile(data);
            JsonObject head = (JsonObject) file[0];
            grid = (byte[]) file[1];
            mapHeadId = head.get("mapId").getAsInt();
            mapType = head.get("mapType").getAsInt();
            mapTimeStamp = head.get("timestamp").getAsInt();
            MapHeadInfo info = new MapHeadInfo();
            info.mapHeadId = mapHeadId;
            info.sizeX = head.get("width").getAsInt();
            info.sizeY = head.get("height").getAsInt();
            info.resolution = head.get("resolution").getAsFloat();
            mapInfo = info;
            robot = floats(head.getAsJsonArray("robot"));
            charger = floats(head.getAsJsonArray("charger"));
            float[] xy = head.has("path") ? floats(head.getAsJsonArray("path")) : new float[0];
            path.clear();
            for (int i = 0; i + 1 < xy.length; i += 2) path.add(new float[]{xy[i], xy[i + 1]});
            walls.clear();
            JsonElement virwall = head.get("virwall");
            if (virwall != null && virwall.isJsonArray()) {
                for (JsonElement wall : virwall.getAsJsonArray()) {
                    if (wall.isJsonArray() && wall.getAsJsonArray().size() >= 3) walls.add(floats(wall.getAsJsonArray()));
                }
            }
            readRooms(head.getAsJsonArray("rooms"), head.has("name") ? head.get("name").getAsString() : "");
            Log.d(TAG, "parseMapData " + mapInfo + " type " + mapType + " rooms " + roomBoxes.keySet() + " walls " + walls.size());
        } catch (RuntimeException e) {
            Log.e(TAG, "parseMapData: " + e);
            return;
        }
        redraw();
        if (parseListener != null) {
            parseListener.onParseFinish();
            parseListener.updateMapFinish();
        }
    }

    /** The rooms, as the SDK's own beans read them from a buffer: plan info (names, centres, links) and outlines. */
    private void readRooms(JsonArray rooms, String mapName) {
        roomLinkMap.clear();
        roomBoxes.clear();
        int w = mapInfo.sizeX, h = mapInfo.sizeY;
        ByteBuffer plan = ByteBuffer.allocate(1024 + rooms.size() * 160);
        byte[] name = utf8(mapName);
        plan.putInt(mapHeadId).putShort((short) 0).put((byte) 0).put((byte) 1).putInt(mapHeadId).put((byte) name.length).put(name);
        plan.putInt(1).putInt(rooms.size());
        List<Integer> ids = new ArrayList<>();
        List<List<int[]>> outlines = new ArrayList<>();
        for (JsonElement e : rooms) {
            JsonObject room = e.getAsJsonObject();
            int id = room.get("id").getAsInt();
            // the room's cells: centroid, bounding box and outline (cells next to a cell of another value)
            long sx = 0, sy = 0, count = 0;
            int x0 = w, y0 = h, x1 = -1, y1 = -1;
            List<int[]> outline = new ArrayList<>();
            for (int i = 0; i < grid.length; i++) {
                if (grid[i] != 10 + id) continue;
                int x = i % w, y = i / w;
                sx += x;
                sy += y;
                count++;
                x0 = Math.min(x0, x);
                y0 = Math.min(y0, y);
                x1 = Math.max(x1, x);
                y1 = Math.max(y1, y);
                int edge = -1; // 1 next to another room (a door), 0 next to a wall or the unknown
                for (int[] d : new int[][]{{1, 0}, {-1, 0}, {0, 1}, {0, -1}}) {
                    int v = cell(x + d[0], y + d[1]);
                    if (v != 10 + id) edge = Math.max(edge, v >= 10 ? 1 : 0);
                }
                if (edge >= 0) outline.add(new int[]{x, y, edge});
            }
            float res = mapInfo.resolution;
            float cx = count == 0 ? 0 : (sx / (float) count + 0.5f) * res, cy = count == 0 ? 0 : (sy / (float) count + 0.5f) * res;
            roomBoxes.put(id, new float[]{x0 * res, y0 * res, (x1 + 1) * res, (y1 + 1) * res});
            final float ccx = cx / res - 0.5f, ccy = cy / res - 0.5f;
            outline.sort((a, b) -> Double.compare(Math.atan2(a[1] - ccy, a[0] - ccx), Math.atan2(b[1] - ccy, b[0] - ccx)));
            ids.add(id);
            outlines.add(outline);
            byte[] roomName = utf8(room.get("name").getAsString());
            plan.put((byte) id).put((byte) roomName.length).put(roomName).put((byte) 0).putFloat(cx).putFloat(cy);
        }
        plan.put((byte) 0).flip();
        cleanPlanInfo = new CleanPlanInfo(plan);
        int k = 0;
        for (CleanPlanInfo.CleanRoom room : cleanPlanInfo.getCleanRoomList()) {
            List<Byte> links = new ArrayList<>();
            JsonArray neighbours = rooms.get(k++).getAsJsonObject().getAsJsonArray("neighbours");
            if (neighbours != null) for (JsonElement n : neighbours) links.add((byte) n.getAsInt());
            room.getLinkRoomList().addAll(links);
            roomLinkMap.put(room.getRoomId(), links);
        }
        int size = 4;
        for (List<int[]> o : outlines) size += 8 + o.size() * 5;
        ByteBuffer chain = ByteBuffer.allocate(size).putInt(ids.size());
        for (int i = 0; i < ids.size(); i++) {
            chain.putInt(ids.get(i)).putInt(outlines.get(i).size());
            for (int[] p : outlines.get(i)) chain.putShort((short) p[0]).putShort((short) p[1]).put((byte) p[2]);
        }
        chain.flip();
        cleanRoomChain = new CleanRoomChain(chain);
        selectedRooms.retainAll(roomLinkMap.keySet());
    }

    /** New poses of the robot's path (the cur_path push): they extend the path and move the robot. */
    public void parseMapPathData(List<RobotPoseInfo> poses, boolean isIdle, boolean isCharge) {
        this.isCharge = isCharge;
        for (RobotPoseInfo pose : poses) {
            path.add(new float[]{pose.getPoseX(), pose.getPoseY()});
            robot = new float[]{pose.getPoseX(), pose.getPoseY(), pose.getPosePhi()};
        }
        redraw();
        if (parseListener != null) parseListener.updateMapFinish();
    }

    /** A picture of a map file, width x height pixels (the map thumbnails). */
    public Bitmap createBitmap(byte[] data, int width, int height) {
        RobotMapApi one = new RobotMapApi();
        one.parseMapData(0, data, 0);
        if (one.mapInfo == null) return null;
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        one.draw(new Canvas(bitmap), bitmap.getWidth(), bitmap.getHeight());
        return bitmap;
    }

    // ---- what the app reads ----

    public int getMapHeadId() {
        return mapHeadId;
    }

    public int getMapTimeStamp() {
        return mapTimeStamp;
    }

    public int getMapType() {
        return mapType;
    }

    public MapHeadInfo getMapInfo() {
        return mapInfo;
    }

    public CleanPlanInfo getCleanPlanInfo() {
        return cleanPlanInfo;
    }

    public CleanRoomChain getCleanRoomChain() {
        return cleanRoomChain;
    }

    /** Room id (Byte) to the ids (List of Byte) of the rooms it touches. */
    public Map<Object, Object> getRoomLinkMap() {
        return roomLinkMap;
    }

    public AreaListInfo getmWallListInfo() {
        return areaList(walls);
    }

    public AreaListInfo getmAreaListInfo() {
        return areaList(areaData);
    }

    /** The map format holds no recognised objects. */
    public List<Object> getAIRelationInfo() {
        return new ArrayList<>();
    }

    private AreaListInfo areaList(List<float[]> items) {
        ByteBuffer b = ByteBuffer.allocate(12 + items.size() * 92).putInt(mapHeadId).putInt(1).putInt(items.size());
        int id = 1;
        for (float[] item : items) {
            int n = (int) item[2];
            b.putInt(id++).putInt((int) item[1]).putInt(n);
            for (int i = 0; i < 10; i++) b.putFloat(i < n ? item[3 + 2 * i] : 0).putFloat(i < n ? item[4 + 2 * i] : 0);
        }
        b.flip();
        return new AreaListInfo(b);
    }

    // ---- modes and rooms ----

    /** The view's mode (0 normal, 4 spot, 6 zone, 18 custom rooms, 22/23 room edit, 26 plan rooms, 27 walls) and whether it may be edited. */
    public void setCurrentCleanMode(int mode, boolean editable) {
        cleanMode = mode;
        this.editable = editable;
        redraw();
    }

    public int getCleanMode() {
        return cleanMode;
    }

    public int getEventMode() {
        return eventMode;
    }

    public void setEventMode(int eventMode) {
        this.eventMode = eventMode;
    }

    public void setIsCharge(boolean isCharge) {
        this.isCharge = isCharge;
        redraw();
    }

    public void setRoomEnableEdit(boolean enable) {
        roomEnableEdit = enable;
    }

    /** Leaving room selection (for a zone or spot): the picked rooms are dropped. */
    public void setIsSelectRoom(boolean select) {
        if (!select) resetSelectRoom(false);
    }

    public void resetSelectRoom(boolean notify) {
        selectedRooms.clear();
        redraw();
    }

    public void resetSelectRoomBgState() {
        if (cleanPlanInfo != null) for (CleanPlanInfo.CleanRoom room : cleanPlanInfo.getCleanRoomList()) room.setCleanState((byte) 0);
        resetSelectRoom(false);
    }

    public void updateRoomSelect2(List<Integer> roomIds) {
        for (Integer id : roomIds) if (roomLinkMap.containsKey(id.byteValue())) selectedRooms.add(id.byteValue());
        redraw();
    }

    public void setMapSelectRoom(Set<Byte> roomIds, int mode) {
        cleanMode = mode;
        for (Byte id : roomIds) if (roomLinkMap.containsKey(id)) selectedRooms.add(id);
        redraw();
    }

    public void setMapUnSelectRoom(Set<Byte> roomIds, int mode) {
        cleanMode = mode;
        selectedRooms.removeAll(roomIds);
        redraw();
    }

    /** The rooms' custom settings (type 1): kept, the checked rooms are marked on the map. */
    public void setRoomCleanPreference(List<CustomBean> list, int type) {
        roomPreference.clear();
        if (list != null) roomPreference.addAll(list);
        redraw();
    }

    public void resetRoomCleanPreferenceChoose() {
        roomPreference.clear();
        redraw();
    }

    // ---- clean zones ----

    /** Adds a 2 m x 2 m zone in the middle of the map; returns how many there were (at 10 none is added). */
    public int addCleanArea(boolean notify) {
        int before = areaData.size();
        if (before < MAX_ITEMS && mapInfo != null) areaData.add(rect(0, before, 200));
        redraw();
        return before;
    }

    public int getAreaNumber(boolean notify) {
        return areaData.size();
    }

    public Vector<float[]> getAreaData() {
        return areaData;
    }

    public void clearAreaMap() {
        areaData.clear();
        redraw();
    }

    /** A zone with no floor cell in it. */
    public boolean isRectAreaOutOfMap() {
        for (float[] area : areaData) if (floorCells(area, false) == 0) return true;
        return false;
    }

    /** Every zone's floor lies in no-go zones. */
    public boolean isAreaDataIsInWall() {
        if (areaData.isEmpty()) return false;
        for (float[] area : areaData) if (floorCells(area, true) > 0) return false;
        return true;
    }

    // ---- the spot ----

    /** Puts the spot in the middle of the map (x 1100 marks a spot placed off the floor). */
    public void initNewNavigationPose() {
        navigationPoses.clear();
        if (mapInfo != null) navigationPoses.add(new PointF(mapInfo.sizeX * mapInfo.resolution / 2, mapInfo.sizeY * mapInfo.resolution / 2));
        redraw();
    }

    public List<PointF> userGetSettingNavigationPoseMult() {
        return navigationPoses;
    }

    public void clearNavigationPose() {
        navigationPoses.clear();
        redraw();
    }

    // ---- virtual walls ----

    /** Adds a wall (1 no-go, 2 line, 3 no-mop) in the middle of the map; returns how many there were (at 10 none is added). */
    public int addWallArea(boolean notify, int type) {
        int before = walls.size();
        if (before < MAX_ITEMS && mapInfo != null) walls.add(rect(type, before, 100));
        redraw();
        return before;
    }

    /** The walls as set_virtual_wall sends them: {1, type, pointCount, x0, y0, ...} each. */
    public List<float[]> getAreaDataNew() {
        return walls;
    }

    /** A wall that covers the robot or the charger. */
    public boolean isValidWall() {
        for (float[] wall : walls) {
            if (wall[1] == WALL_NO_MOP) continue;
            for (float[] p : new float[][]{robot, charger}) {
                if (p == null) continue;
                if (wall[1] == WALL_LINE ? distanceToLine(wall, p[0], p[1]) < 25 : inside(wall, p[0], p[1])) return true;
            }
        }
        return false;
    }

    // ---- listeners ----

    public void setOnParseMapListener(OnParseMapListener listener) {
        parseListener = listener;
    }

    public void setRoomListener(GlobalView.RoomListener listener) {
        roomListener = listener;
    }

    public void setRectAreaPosListener(GlobalView.RectAreaPosListener listener) {
        rectAreaPosListener = listener;
    }

    public void setSpotDetectListener(GlobalView.SpotDetectListener listener) {
        spotDetectListener = listener;
    }

    // ---- view and map coordinates ----

    /** {scale px per cell, left, top} that fits the grid into the view. */
    private float[] fit() {
        int vw = globalView == null ? 0 : globalView.getWidth(), vh = globalView == null ? 0 : globalView.getHeight();
        return fit(vw, vh);
    }

    private float[] fit(int vw, int vh) {
        if (mapInfo == null || vw <= 0 || vh <= 0) return new float[]{1, 0, 0};
        float s = Math.min(vw / (float) mapInfo.sizeX, vh / (float) mapInfo.sizeY);
        return new float[]{s, (vw - mapInfo.sizeX * s) / 2, (vh - mapInfo.sizeY * s) / 2};
    }

    /** A point of the view to map coordinates. */
    public float[] coverDrawPoint(float x, float y) {
        float[] f = fit();
        float res = mapInfo == null ? 1 : mapInfo.resolution, h = mapInfo == null ? 0 : mapInfo.sizeY;
        return new float[]{(x - f[1]) / f[0] * res, (h - (y - f[2]) / f[0]) * res};
    }

    /** A point in map coordinates to the view. */
    public float[] coverDrawViewPoint(float x, float y) {
        return toView(fit(), x, y);
    }

    private float[] toView(float[] f, float x, float y) {
        float res = mapInfo == null ? 1 : mapInfo.resolution, h = mapInfo == null ? 0 : mapInfo.sizeY;
        return new float[]{f[1] + x / res * f[0], f[2] + (h - y / res) * f[0]};
    }

    // ---- taps (from GlobalView) ----

    /** A tap on the view: places the spot, moves or removes a zone or wall, or (de)selects a room. */
    public void tap(float viewX, float viewY) {
        if (mapInfo == null) return;
        float[] p = coverDrawPoint(viewX, viewY);
        if (cleanMode == 4 && editable) {
            boolean onFloor = cell(p) >= 2, inNoGo = false;
            for (float[] wall : walls) inNoGo |= wall[1] == WALL_NO_GO && inside(wall, p[0], p[1]);
            navigationPoses.clear();
            navigationPoses.add(onFloor ? new PointF(p[0], p[1]) : new PointF(1100, 1100));
            if (spotDetectListener != null && !onFloor) spotDetectListener.spotOutOfMap();
            else if (spotDetectListener != null && inNoGo) spotDetectListener.spotDetect();
        } else if (cleanMode == 6 && editable) {
            if (moveOrRemove(areaData, p)) {
                if (rectAreaPosListener != null) rectAreaPosListener.rectAreaClose();
            } else if (rectAreaPosListener != null && !areaData.isEmpty()) {
                rectAreaPosListener.rectAreaOutOfMap(floorCells(areaData.lastElement(), false) == 0);
            }
        } else if (cleanMode == 27) {
            moveOrRemove(walls, p);
        } else if (roomEnableEdit) {
            int v = cell(p);
            if (v < 10) return;
            byte id = (byte) (v - 10);
            if (!roomBoxes.containsKey((int) id)) return;
            boolean select = !selectedRooms.remove(id);
            if (select) selectedRooms.add(id);
            if (roomListener != null) {
                String name = null;
                for (CleanPlanInfo.CleanRoom room : cleanPlanInfo.getCleanRoomList()) if (room.getRoomId() == id) name = room.getCleanName();
                float[] box = roomBoxes.get((int) id), a = coverDrawViewPoint(box[0], box[3]), b = coverDrawViewPoint(box[2], box[1]);
                roomListener.setSelect(id, name, select);
                roomListener.clickRoomRect(new int[]{(int) a[0], (int) a[1], (int) b[0], (int) b[1]}, id, 0);
            }
        }
        redraw();
    }

    /** A tap inside an item removes it (true); elsewhere it moves the newest item there. */
    private boolean moveOrRemove(List<float[]> items, float[] p) {
        for (int i = items.size() - 1; i >= 0; i--) {
            float[] item = items.get(i);
            if (item[1] == WALL_LINE ? distanceToLine(item, p[0], p[1]) < 25 : inside(item, p[0], p[1])) {
                items.remove(i);
                return true;
            }
        }
        if (items.isEmpty()) return false;
        float[] item = items.get(items.size() - 1);
        float[] box = box(item);
        float dx = p[0] - (box[0] + box[2]) / 2, dy = p[1] - (box[1] + box[3]) / 2;
        for (int i = 3; i + 1 < item.length; i += 2) {
            item[i] += dx;
            item[i + 1] += dy;
        }
        return false;
    }

    // ---- geometry ----

    /** A square (or, for a line wall, a line) of the given size in cm around the map's middle, shifted by 30 cm per index. */
    private float[] rect(int type, int index, float size) {
        float cx = mapInfo.sizeX * mapInfo.resolution / 2 + index * 30, cy = mapInfo.sizeY * mapInfo.resolution / 2 - index * 30, r = size / 2;
        if (type == WALL_LINE) return new float[]{1, type, 2, cx - r, cy, cx + r, cy};
        return new float[]{1, type, 4, cx - r, cy - r, cx + r, cy - r, cx + r, cy + r, cx - r, cy + r};
    }

    private static float[] box(float[] item) {
        float[] b = {Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE};
        for (int i = 3; i + 1 < item.length; i += 2) {
            b[0] = Math.min(b[0], item[i]);
            b[1] = Math.min(b[1], item[i + 1]);
            b[2] = Math.max(b[2], item[i]);
            b[3] = Math.max(b[3], item[i + 1]);
        }
        return b;
    }

    private static boolean inside(float[] item, float x, float y) {
        float[] b = box(item);
        return x >= b[0] && x <= b[2] && y >= b[1] && y <= b[3];
    }

    private static double distanceToLine(float[] wall, float x, float y) {
        float ax = wall[3], ay = wall[4], bx = wall[5], by = wall[6];
        double len2 = (bx - ax) * (bx - ax) + (by - ay) * (by - ay);
        double t = len2 == 0 ? 0 : Math.max(0, Math.min(1, ((x - ax) * (bx - ax) + (y - ay) * (by - ay)) / len2));
        return Math.hypot(x - (ax + t * (bx - ax)), y - (ay + t * (by - ay)));
    }

    /** The floor cells in the item's box; with outsideNoGo, only those outside every no-go zone. */
    private int floorCells(float[] item, boolean outsideNoGo) {
        if (mapInfo == null) return 0;
        float[] b = box(item);
        float res = mapInfo.resolution;
        int count = 0;
        for (int y = (int) (b[1] / res); y <= (int) (b[3] / res); y++) {
            for (int x = (int) (b[0] / res); x <= (int) (b[2] / res); x++) {
                if (cell(x, y) < 2) continue;
                boolean free = true;
                if (outsideNoGo) for (float[] wall : walls) free &= !(wall[1] == WALL_NO_GO && inside(wall, (x + 0.5f) * res, (y + 0.5f) * res));
                if (free) count++;
            }
        }
        return count;
    }

    private int cell(int x, int y) {
        if (grid == null || mapInfo == null || x < 0 || y < 0 || x >= mapInfo.sizeX || y >= mapInfo.sizeY) return 0;
        return grid[y * mapInfo.sizeX + x];
    }

    private int cell(float[] p) {
        return cell((int) Math.floor(p[0] / mapInfo.resolution), (int) Math.floor(p[1] / mapInfo.resolution));
    }

    // ---- drawing (GlobalView and createBitmap) ----

    private void redraw() {
        if (globalView != null) globalView.postInvalidate();
    }

    /** A plain picture: grid (rooms one colour each, stronger when selected), walls, zones, path, spot, charger, robot. */
    public void draw(Canvas canvas, int width, int height) {
        if (mapInfo == null || grid == null) return;
        int w = mapInfo.sizeX, h = mapInfo.sizeY;
        Set<Integer> checked = new HashSet<>();
        for (CustomBean bean : roomPreference) if (bean.getCheck() == 1) checked.add(bean.getRoomId());
        int[] pixels = new int[w * h];
        for (int i = 0; i < grid.length && i < pixels.length; i++) {
            int v = grid[i], id = v - 10;
            int color = v == 1 ? 0xFF555555 : v == 2 ? 0xFFDDDDDD : 0;
            if (v >= 10) color = (selectedRooms.contains((byte) id) || checked.contains(id) ? 0xFF000000 : 0x88000000) | PALETTE[id % PALETTE.length];
            pixels[(h - 1 - i / w) * w + i % w] = color;
        }
        float[] f = fit(width, height);
        Paint paint = new Paint();
        canvas.drawBitmap(Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888), new Rect(0, 0, w, h),
                new RectF(f[1], f[2], f[1] + w * f[0], f[2] + h * f[0]), paint);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(Math.max(2, f[0] / 2));
        // path
        paint.setColor(0xFF6D8FB3);
        for (int i = 1; i < path.size(); i++) {
            float[] a = toView(f, path.get(i - 1)[0], path.get(i - 1)[1]), b = toView(f, path.get(i)[0], path.get(i)[1]);
            canvas.drawLine(a[0], a[1], b[0], b[1], paint);
        }
        // walls (red no-go, purple no-mop, red lines) and zones (blue)
        List<float[]> items = new ArrayList<>(walls);
        items.addAll(areaData);
        for (float[] item : items) {
            int color = item[1] == WALL_NO_MOP ? 0xFF8E44AD : item[1] == 0 ? 0xFF2E86DE : 0xFFE74C3C;
            if (item[1] == WALL_LINE) {
                float[] a = toView(f, item[3], item[4]), c = toView(f, item[5], item[6]);
                paint.setColor(color);
                canvas.drawLine(a[0], a[1], c[0], c[1], paint);
                continue;
            }
            float[] b = box(item), a = toView(f, b[0], b[3]), c = toView(f, b[2], b[1]);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color & 0x44FFFFFF);
            canvas.drawRect(a[0], a[1], c[0], c[1], paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(color);
            canvas.drawRect(a[0], a[1], c[0], c[1], paint);
        }
        paint.setStyle(Paint.Style.FILL);
        // room names
        paint.setColor(Color.BLACK);
        paint.setTextSize(Math.max(10, f[0] * 3));
        paint.setTextAlign(Paint.Align.CENTER);
        if (cleanPlanInfo != null) {
            for (CleanPlanInfo.CleanRoom room : cleanPlanInfo.getCleanRoomList()) {
                float[] c = toView(f, room.getX(), room.getY());
                canvas.drawText(room.getCleanName(), c[0], c[1], paint);
            }
        }
        // spot, charger, robot
        float r = Math.max(4, f[0] * 1.6f);
        for (PointF spot : navigationPoses) {
            if (spot.x == 1100) continue;
            float[] c = toView(f, spot.x, spot.y);
            paint.setColor(0xFFF39C12);
            canvas.drawCircle(c[0], c[1], r, paint);
        }
        if (charger != null) {
            float[] c = toView(f, charger[0], charger[1]);
            paint.setColor(0xFF27AE60);
            canvas.drawCircle(c[0], c[1], r, paint);
        }
        float[] at = isCharge && charger != null ? charger : robot;
        if (at != null) {
            float[] c = toView(f, at[0], at[1]);
            paint.setColor(0xFF1F5FBF);
            canvas.drawCircle(c[0], c[1], r * (isCharge ? 0.7f : 1f), paint);
            paint.setColor(Color.WHITE);
            double phi = Math.toRadians(at.length > 2 ? at[2] : 0);
            canvas.drawLine(c[0], c[1], c[0] + (float) (r * Math.cos(phi)), c[1] - (float) (r * Math.sin(phi)), paint);
        }
    }

    // ---- helpers ----

    private static float[] floats(JsonArray array) {
        List<Float> out = new ArrayList<>();
        for (JsonElement e : array) if (e.isJsonPrimitive()) out.add(e.getAsFloat());
        float[] result = new float[out.size()];
        for (int i = 0; i < result.length; i++) result[i] = out.get(i);
        return result;
    }

    private static byte[] utf8(String s) {
        byte[] b = (s == null ? "" : s).getBytes(StandardCharsets.UTF_8);
        if (b.length <= 127) return b;
        byte[] cut = new byte[127];
        System.arraycopy(b, 0, cut, 0, 127);
        return cut;
    }
}
