/*
 * Parses a clean-plan message from a ByteBuffer in one fixed order: a header, a byte-counted list
 * of maps, the current plan id, an int-counted list of rooms, and a byte-counted list of room
 * clean plans. Each plan carries its wall polygons, parsed by AreaListInfo, and per-room clean
 * types. Every nested constructor advances the shared buffer by exactly its own record, so the
 * order of the reads is the wire layout and must not change. Counts and name lengths come straight
 * from the data, and names are decoded with the platform default charset. Parsed lists are handed
 * out by reference, and the task id, enable flag and room links are set only after parsing.
 */
package com.mivevo.a2.bean;

import android.util.Log;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class CleanPlanInfo implements Serializable {
    private static final String TAG = "CleanPlanInfo";
    public static final int CLEAN_PLAN_ALL_ID = 1;
    int mMapHeadId;
    short mMask;
    byte mFirstCleanFlag;
    byte mCleanMapNumber;
    List<MapInfo> mMapList; //地图列表
    int mCurrentCleanPlanId;
    int mCleanRoomNumber;
    List<CleanRoom> mCleanRoomList;
    byte mCleanPlanSize;
    List<RoomCleanPlan> mRoomCleanPlanList; //RoomCleanPlan 列表

    public CleanPlanInfo(ByteBuffer byteBuffer) {
        this.mMapHeadId = byteBuffer.getInt();
        this.mMask = byteBuffer.getShort();
        this.mFirstCleanFlag = byteBuffer.get();
        // The count is a signed byte, so wire values 128 to 255 read as negative and the map loop
        // below runs zero times.
        this.mCleanMapNumber = byteBuffer.get();

        this.mMapList = new ArrayList<>();
        for (int i = 0; i < this.mCleanMapNumber; i++) {
            MapInfo mapInfo = new MapInfo(byteBuffer);
            this.mMapList.add(mapInfo);
        }

        // This is read only after every MapInfo has consumed its bytes, so its position depends on
        // the lengths of the map names.
        this.mCurrentCleanPlanId = byteBuffer.getInt();
        this.mCleanRoomNumber = byteBuffer.getInt();

        this.mCleanRoomList = new ArrayList<>();
        for (int i = 0; i < this.mCleanRoomNumber; i++) {
            CleanRoom cleanRoom = new CleanRoom(byteBuffer);
            this.mCleanRoomList.add(cleanRoom);
        }
        // The plan count is a single signed byte, unlike the int room count above.
        this.mCleanPlanSize = byteBuffer.get();
        this.mRoomCleanPlanList = new ArrayList<>();// 所有的清扫方案
        for (int i = 0; i < this.mCleanPlanSize; i++) {
            RoomCleanPlan roomCleanPlan = new RoomCleanPlan(byteBuffer);
            this.mRoomCleanPlanList.add(roomCleanPlan);
        }
    }

    public int getMapHeadId() {
        return mMapHeadId;
    }

    public short getMask() {
        return mMask;
    }

    public byte getFirstCleanFlag() {
        return mFirstCleanFlag;
    }

    public byte getCleanMapNumber() {
        return mCleanMapNumber;
    }

    public List<MapInfo> getMapList() {
        return mMapList;
    }

    public int getCurrentCleanPlanId() {
        return mCurrentCleanPlanId;
    }

    public int getCleanRoomNumber() {
        return mCleanRoomNumber;
    }

    public List<CleanRoom> getCleanRoomList() {
        return mCleanRoomList;
    }

    public byte getCleanPlanSize() {
        return mCleanPlanSize;
    }

    /**
     * Returns the internal list itself, so changes made by callers show up in this object.
     */
    public List<RoomCleanPlan> getRoomCleanPlanList() {
        return mRoomCleanPlanList;
    }

    @Override
    public String toString() {
        return "CleanPlanInfo{" +
                "mMapHeadId=" + mMapHeadId +
                ", mMask=" + mMask +
                ", mFirstCleanFlag=" + mFirstCleanFlag +
                ", \n mCleanMapNumber=" + mCleanMapNumber +
                ", mMapList=" + mMapList +
                ", mCurrentCleanPlanId=" + mCurrentCleanPlanId +
                ", \n mCleanRoomNumber=" + mCleanRoomNumber +
                ", mCleanRoomList=" + mCleanRoomList +
                ", \n mCleanPlanSize=" + mCleanPlanSize +
                ", mRoomCleanPlanList=" + mRoomCleanPlanList +
                '}';
    }

    public class MapInfo implements Serializable {
        long mTaskId;
        int mMapHeadId;
        byte mMapNameLength;
        String mMapName;

        /**
         * Consumes 5 + name-length bytes: an int id, a length byte, then the name bytes. mTaskId
         * is not on the wire and stays 0 until setTaskId is called.
         */
        public MapInfo(ByteBuffer byteBuffer) {
            mMapHeadId = byteBuffer.getInt();
            mMapNameLength = byteBuffer.get();
            // Id and length are logged before the name is read, so they appear in the log even if
            // the name read then fails.
            Log.i(TAG,"MapInfo: mMapHeadId: "  + mMapHeadId + " , mMapNameLength:" + mMapNameLength );
            // The name is read only for a positive length, so a 0 or negative length byte leaves
            // mMapName null and consumes no name bytes.
            if (mMapNameLength > 0) {
                byte chars[] = new byte[mMapNameLength];
                byteBuffer.get(chars, 0, mMapNameLength);
                mMapName = new String(chars);
            }
        }

        public int getMapHeadId() {
            return mMapHeadId;
        }

        public String getMapName() {
            return mMapName;
        }

        public long getTaskId() {
            return mTaskId;
        }

        public void setTaskId(long taskId) {
            mTaskId = taskId;
        }

        @Override
        public String toString() {
            return "MapInfo{" +
                    "mMapHeadId=" + mMapHeadId +
                    ", mMapNameLength=" + mMapNameLength +
                    ", mMapName='" + mMapName + '\'' +
                    ", mTaskId='" + mTaskId + '\'' +
                    '}';
        }
    }
    //单个房间属性
    public class CleanRoom implements Serializable{
        byte mRoomId; //房间ID
        byte mNameLength; //房间名字长度
        String mCleanName; //清扫名字
        byte mCleanState; //清扫状态

        float mX;
        float mY;
        /**
         * Not part of the wire data; every parsed room starts enabled, and only setEnable changes
         * it.
         */
        boolean mIsEnable = true;

        List<Byte> mLinkRoomList; //联通的房间 ID 列表

        /**
         * Consumes 11 + name-length bytes: id, length, name, a state byte, then x and y floats; a
         * length of 0 yields an empty name. Links are not on the wire, so mLinkRoomList starts
         * empty for callers to fill.
         */
        public CleanRoom(ByteBuffer byteBuffer) {
            mRoomId = byteBuffer.get();
            mNameLength = byteBuffer.get();
            byte chars[] = new byte[mNameLength];
            byteBuffer.get(chars, 0, mNameLength);
            mCleanName = new String(chars);
            mCleanState = byteBuffer.get();
            mX = byteBuffer.getFloat();
            mY = byteBuffer.getFloat();
            mLinkRoomList = new ArrayList<>();
        }

        public byte getRoomId() {
            return mRoomId;
        }

        public void setRoomId(byte roomId) {
            mRoomId = roomId;
        }

        public byte getNameLength() {
            return mNameLength;
        }

        public String getCleanName() {
            return mCleanName;
        }

        public byte getCleanState() {
            return mCleanState;
        }

        public float getX() {
            return mX;
        }

        public float getY() {
            return mY;
        }

        /**
         * Does not update mNameLength, which keeps the length read from the buffer.
         */
        public void setCleanName(String cleanName) {
            mCleanName = cleanName;
        }

        public void setCleanState(byte cleanState) {
            mCleanState = cleanState;
        }

        public void setEnable(boolean enable) {
            mIsEnable = enable;
        }

        public boolean getEnable() {
            return mIsEnable;
        }

        public List<Byte> getLinkRoomList() {
            return mLinkRoomList;
        }

        @Override
        public String toString() {
            return "CleanRoom{" +
                    "mRoomId=" + mRoomId +
                    ", mNameLength=" + mNameLength +
                    ", mCleanName='" + mCleanName + '\'' +
                    ", mCleanState=" + mCleanState +
                    ", mX=" + mX +
                    ", mY=" + mY +
                    ", mIsEnable = " + mIsEnable +
                    '}';
        }
    }

    //解析清扫计划
    public static class RoomCleanPlan implements Serializable {
        int mRoomCleanPlanId; //计划ID
        byte mPlanNameLength; //计划名字长度
        String mPlanName; //计划名字
        AreaListInfo mWallListInfo; //墙
        int mCleanRoomNumber; //房间数目
        List<CleanRoomInfo> mCleanRoomList;

        /**
         * Builds a plan from an id and a name only; mWallListInfo and mCleanRoomList stay null and
         * mPlanNameLength stays 0, so users of those getters must expect null.
         */
        public RoomCleanPlan(int id, String clean_plan_name) {
            this.mRoomCleanPlanId = id;
            this.mPlanName = clean_plan_name;
        }

        /**
         * Reads the id and the length-prefixed name, then hands the same buffer to AreaListInfo
         * for the walls before reading the int room count and the two-byte room entries. The wall
         * section must be fully consumed first, or the room count would be read from the wrong
         * offset.
         */
        public RoomCleanPlan(ByteBuffer byteBuffer) {
            this.mRoomCleanPlanId = byteBuffer.getInt();
            this.mPlanNameLength = byteBuffer.get();
            byte chars[] = new byte[mPlanNameLength];
            byteBuffer.get(chars, 0, mPlanNameLength);
            this.mPlanName = new String(chars);

            this.mWallListInfo = new AreaListInfo(byteBuffer);

            this.mCleanRoomNumber = byteBuffer.getInt();
            this.mCleanRoomList = new ArrayList<>();
            for (int i = 0; i < this.mCleanRoomNumber; i++) {
                CleanRoomInfo cleanRoomInfo = new CleanRoomInfo(byteBuffer);
                this.mCleanRoomList.add(cleanRoomInfo);
            }
        }

        public int getRoomCleanPlanId() {
            return mRoomCleanPlanId;
        }

        public String getPlanName() {
            return mPlanName;
        }

        public AreaListInfo getWallListInfo() {
            return mWallListInfo;
        }

        public List<CleanRoomInfo> getCleanRoomList() {
            return mCleanRoomList;
        }

        @Override
        public String toString() {
            return "\n RoomCleanPlan{" +
                    "mRoomCleanPlanId=" + mRoomCleanPlanId +
                    ", mPlanNameLength=" + mPlanNameLength +
                    ", mPlanName='" + mPlanName + '\'' +
                    ", mWallListInfo=" + mWallListInfo +
                    ", mCleanRoomNumber=" + mCleanRoomNumber +
                    ", mCleanRoomList=" + mCleanRoomList +
                    '}';
        }

        /**
         * An inner, non-static class, so instances exist only with an enclosing RoomCleanPlan;
         * each one consumes exactly two bytes, room id then clean type.
         */
        public class CleanRoomInfo implements Serializable {
            byte mRoomId;
            byte mCleanType;

            public CleanRoomInfo(ByteBuffer byteBuffer) {
                this.mRoomId = byteBuffer.get();
                this.mCleanType = byteBuffer.get();
            }

            public byte getRoomId() {
                return mRoomId;
            }

            public byte getCleanType() {
                return mCleanType;
            }

            public void setCleanType(byte cleanType) {
                mCleanType = cleanType;
            }

            @Override
            public String toString() {
                return "CleanRoomInfo{" +
                        "mRoomId=" + mRoomId +
                        ", mCleanType=" + mCleanType +
                        '}';
            }
        }
    }
}
