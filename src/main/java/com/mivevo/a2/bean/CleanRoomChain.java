/*
 * Parses room connectivity from a ByteBuffer: an int room count, then for each room an int id, an
 * int point count and that many 5-byte points (two shorts and a flag byte). Each point records the
 * id of the room it was read under. As it is built, each point also appends itself to the outer
 * mChainPointList, so one flat list of every point across all rooms fills alongside the per-room
 * lists. That list must exist before any OneRoomChain is parsed, which is why it is created ahead
 * of the loop.
 */
package com.mivevo.a2.bean;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class CleanRoomChain implements Serializable {
    private static final String TAG = "RobotMap/Chain";
    int mMapHeadId;
    int mRoomCount;
    List<OneRoomChain> mChainList;
    List<ChainPoint> mChainPointList;
    public CleanRoomChain(ByteBuffer byteBuffer) {
        this.mRoomCount = byteBuffer.getInt();
        this.mChainList = new ArrayList<>();
        this.mChainPointList = new ArrayList<>();
        for (int i = 0; i < this.mRoomCount; i++) {
            OneRoomChain oneRoomChain = new OneRoomChain(byteBuffer);
            this.mChainList.add(oneRoomChain);
        }
    }

    @Override
    public String toString() {
        return "CleanRoomChain{" +
                "mRoomCount=" + mRoomCount +
                ", mChainList=" + mChainList +
                '}';
    }

    public int getmRoomCount() {
        return mRoomCount;
    }

    public void setmRoomCount(int mRoomCount) {
        this.mRoomCount = mRoomCount;
    }

    public List<OneRoomChain> getmChainList() {
        return mChainList;
    }

    /**
     * Replacing the per-room list leaves mChainPointList untouched, so it keeps the points parsed
     * originally.
     */
    public void setmChainList(List<OneRoomChain> mChainList) {
        this.mChainList = mChainList;
    }

    public List<ChainPoint> getmChainPointList() {
        return mChainPointList;
    }

    /**
     * An inner class tied to a CleanRoomChain instance, because its points register in that
     * instance's shared point list.
     */
    public class OneRoomChain {
        int mRoomId; //房间id
        int mPointCount; //链接点个数
        List<ChainPoint> mPointList; //联通线集合
        /**
         * Consumes 8 + 5 × mPointCount bytes; 3 points take 23 bytes. A negative count reads no
         * points.
         */
        public OneRoomChain(ByteBuffer byteBuffer) {
            this.mRoomId = byteBuffer.getInt();
            this.mPointCount = byteBuffer.getInt();
            this.mPointList = new ArrayList<>();
            for (int i = 0; i < this.mPointCount; i++) {
                ChainPoint point = new ChainPoint(byteBuffer, this.mRoomId);
                this.mPointList.add(point);
            }
        }

        @Override
        public String toString() {
            return "{" +
                    "mRoomId=" + mRoomId +
                    ", mPointCount=" + mPointCount +
                    ", mPointList=" + mPointList.toString() +
                    '}';
        }

        public int getmRoomId() {
            return mRoomId;
        }

        public void setmRoomId(int mRoomId) {
            this.mRoomId = mRoomId;
        }

        public int getmPointCount() {
            return mPointCount;
        }

        public void setmPointCount(int mPointCount) {
            this.mPointCount = mPointCount;
        }

        public List<ChainPoint> getmPointList() {
            return mPointList;
        }

        public void setmPointList(List<ChainPoint> mPointList) {
            this.mPointList = mPointList;
        }
    }

    public class ChainPoint {
        short X;   //链接点X
        short Y;   //链接点Y
        byte value; //类型 0x01 连通 0x00 不连通
        int mRoomId; //房间id

        public ChainPoint(ByteBuffer byteBuffer, int roomId) {
            this.X = byteBuffer.getShort();
            this.Y = byteBuffer.getShort();
            this.value = byteBuffer.get();
            this.mRoomId = roomId;
            // Runs once per parsed point in buffer order, so mChainPointList holds the first
            // room's points, then the second's, and so on; this code only ever appends.
            mChainPointList.add(this);
        }

        @Override
        public String toString() {
            return "{" +
                    "X=" + X +
                    ", Y=" + Y +
                    ", value=" + value +
                    ", mRoomId=" + mRoomId +
                    '}';
        }

        public short getX() {
            return X;
        }

        public void setX(short x) {
            X = x;
        }

        public short getY() {
            return Y;
        }

        public void setY(short y) {
            Y = y;
        }

        public byte getValue() {
            return value;
        }

        public void setValue(byte value) {
            this.value = value;
        }

        public int getmRoomId() {
            return mRoomId;
        }

        public void setmRoomId(int mRoomId) {
            this.mRoomId = mRoomId;
        }
    }
}
