// Stand-in for the absent map SDK, written from the app's calls: the other robot line's map reader. It reads the
// stand-in map file (see RobotMapApi) and gives back the robot's path in it.
package com.mivevo.crl200gd.map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mivevo.common.RobotMapApi;

import java.util.ArrayList;
import java.util.List;

public class MapProcessUtil {

    /** The path of a map file as {x, y} points in cm; empty when the bytes are no map. */
    public static List<float[]> processMapData(byte[] data) {
        List<float[]> positions = new ArrayList<>();
        try {
            JsonObject head = (JsonObject) RobotMapApi.readMapFile(data)[0];
            List<Float> xy = new ArrayList<>();
            if (head.has("path")) for (JsonElement e : head.getAsJsonArray("path")) xy.add(e.getAsFloat());
            for (int i = 0; i + 1 < xy.size(); i += 2) positions.add(new float[]{xy.get(i), xy.get(i + 1)});
        } catch (RuntimeException ignored) {
        }
        return positions;
    }
}
