/*
 * Parses a pose history record from a ByteBuffer: three ints (map head id, pose id, point count)
 * followed by that many 9-byte HistoryPoseInfo entries, read in order from the same buffer.
 */
package com.mivevo.a2.bean;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class HistoryHeadInfo {
    int mMapHeadId;
    int mPoseId;
    int mPointNumber;
    List<HistoryPoseInfo> mHistoryPoseInfo;

    public HistoryHeadInfo(ByteBuffer byteBuffer) {
        this.mMapHeadId = byteBuffer.getInt();
        this.mPoseId = byteBuffer.getInt();
        this.mPointNumber = byteBuffer.getInt();

        this.mHistoryPoseInfo = new ArrayList<>();
        // A count of 0 or below gives an empty list; 10 points consume 90 bytes after the 12-byte
        // header.
        for (int i = 0; i < this.mPointNumber; i++) {
            HistoryPoseInfo info = new HistoryPoseInfo(byteBuffer);
            this.mHistoryPoseInfo.add(info);
        }
    }

    public int getMapHeadId() {
        return mMapHeadId;
    }

    public int getPointNumber() {
        return mPointNumber;
    }

    public int getPoseId() {
        return mPoseId;
    }

    public List<HistoryPoseInfo> getHistoryPoseInfo() {
        return mHistoryPoseInfo;
    }

    @Override
    public String toString() {
        return "HistoryHeadInfo{" +
                "mMapHeadId=" + mMapHeadId +
                ", mPointNumber=" + mPointNumber +
                ", mPoseId=" + mPoseId +
                '}';
    }
}
