/*
 * Decodes an area list from a ByteBuffer: a header of three ints (map head id, plan id, area
 * count) followed by that many area records, each a polygon of float vertices stored in a
 * fixed-size slot. The outer constructor drives the parse, and each AreaDataInfo constructor
 * consumes exactly its own record from the shared buffer. The buffer must be positioned at the
 * header and ends just past the last record, with all reads following the buffer's current byte
 * order.
 */
package com.mivevo.a2.bean;

import java.io.Serializable;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AreaListInfo implements Serializable {
    int mMapHeadId;
    int mCleanPlanId;
    int mAreaCount;
    List<AreaDataInfo> mAreaInfoList;


    public AreaListInfo(ByteBuffer byteBuffer) {
        this.mMapHeadId = byteBuffer.getInt();
        this.mCleanPlanId = byteBuffer.getInt();
        // The count is not range-checked here; a negative count leaves the list empty, and a count
        // larger than the data runs out of bytes inside AreaDataInfo.
        this.mAreaCount = byteBuffer.getInt();
        this.mAreaInfoList = new ArrayList<>();
        for (int i = 0; i < this.mAreaCount; i++) {
            AreaDataInfo areaInfo = new AreaDataInfo(byteBuffer);
            this.mAreaInfoList.add(areaInfo);
        }
    }

    public int getMapHeadId() {
        return mMapHeadId;
    }

    public int getCleanPlanId() {
        return mCleanPlanId;
    }

    public int getAreaCount() {
        return mAreaCount;
    }

    public List<AreaDataInfo> getAreaInfoList() {
        return mAreaInfoList;
    }

    @Override
    public String toString() {
        return "AreaListInfo{" +
                "mMapHeadId=" + mMapHeadId +
                ", mCleanPlanId=" + mCleanPlanId +
                ", mAreaCount=" + mAreaCount +
                ", mAreaInfoList=" + mAreaInfoList +
                '}';
    }

    public class AreaDataInfo implements Serializable {
        int mId; //区域ID
        int mType; //区域类型
        int mCount; //顶点数目
        float[] mX; //x 坐标
        float[] mY; //y 坐标

        public AreaDataInfo(ByteBuffer byteBuffer) {
            this.mId = byteBuffer.getInt();
            this.mType = byteBuffer.getInt();
            this.mCount = byteBuffer.getInt();
            // Each vertex takes 8 bytes (two floats), so the count may not exceed remaining/8;
            // with 80 bytes left, at most 10 vertices pass. The exception is thrown before any
            // array is allocated.
            if (this.mCount < 0 || this.mCount > byteBuffer.remaining() / 8) {
                throw new BufferUnderflowException();
            }
            mX = new float[this.mCount];
            mY = new float[this.mCount];
            for (int i = 0; i < this.mCount; i++) {
                mX[i] = byteBuffer.getFloat();
                mY[i] = byteBuffer.getFloat();
            }

            // Every record fills 10 vertex slots: with mCount 3, three pairs are kept and seven
            // (56 bytes) are skipped, for 92 bytes per record; a count above 10 makes cnt negative
            // and skips nothing.
            int cnt =  10 - this.mCount;
            for (int i = 0; i < cnt; i++) {
                byteBuffer.getFloat();
                byteBuffer.getFloat();
            }
        }

        public int getId() {
            return mId;
        }

        public int getType() {
            return mType;
        }

        public int getCount() {
            return mCount;
        }

        public float[] getX() {
            return mX;
        }

        public float[] getY() {
            return mY;
        }

        @Override
        public String toString() {
            return "AreaDataInfo{" +
                    "mId=" + mId +
                    ", mType=" + mType +
                    ", mCount=" + mCount +
                    ", mX=" + Arrays.toString(mX) +
                    ", mY=" + Arrays.toString(mY) +
                    '}';
        }
    }
}
