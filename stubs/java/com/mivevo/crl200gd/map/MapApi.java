// Stand-in for the absent map SDK, written from the app's calls: the other robot line's map holder. It keeps the path
// MapProcessUtil read; it has no view of its own.
package com.mivevo.crl200gd.map;

import java.util.ArrayList;
import java.util.List;

public class MapApi {
    private final List<float[]> positions = new ArrayList<>();

    public void updateMapData(List<float[]> positionInfoList) {
        positions.clear();
        if (positionInfoList != null) positions.addAll(positionInfoList);
    }
}
