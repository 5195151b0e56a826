/*
 * Reads one 9-byte history point from a ByteBuffer: an update byte, then x and y floats.
 */
package com.mivevo.a2.bean;

import java.nio.ByteBuffer;

public class HistoryPoseInfo {
    int mPoseId;
    byte mUpdate;
    float mPoseX;
    float mPoseY;

    /**
     * The order is the update byte first, then x, then y; changing it would misalign every later
     * entry in HistoryHeadInfo's loop.
     */
    public HistoryPoseInfo(ByteBuffer byteBuffer) {
        this.mUpdate = byteBuffer.get();
        this.mPoseX = byteBuffer.getFloat();
        this.mPoseY = byteBuffer.getFloat();
    }

    public int getPoseId() {
        return mPoseId;
    }

    public byte getUpdate() {
        return mUpdate;
    }

    public float getPoseX() {
        return mPoseX;
    }

    public float getPoseY() {
        return mPoseY;
    }

    public void setUpdate(byte update) {
        mUpdate = update;
    }
}
