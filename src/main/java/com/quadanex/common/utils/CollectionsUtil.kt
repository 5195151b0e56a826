/*
 * Reorders and filters device and room lists in place. The four move methods share one algorithm:
 * take the element at oldPosition, shift the elements between the two positions by one, and drop
 * it at newPosition. The other methods bring chosen entries to the front or remove the first
 * shared room.
 */
package com.quadanex.common.utils

import com.quadanex.common.bean.DeviceInfoResp
import com.quadanex.common.bean.databean.RoomDevId.RoomDeviceId
import com.mivevo.bean.CustomBean

object CollectionsUtil {

    fun swap1(list: MutableList<DeviceInfoResp>, oldPosition: Int, newPosition: Int) {
        val resp = list[oldPosition]
        // For [A,B,C,D], moving 0 to 2 shifts B and C left and gives [B,C,A,D]. Equal positions
        // leave the list unchanged, and an index outside the list throws.
        if (oldPosition < newPosition) {
            for (i in oldPosition until newPosition) {
                list[i] = list[i + 1]
            }
            list[newPosition] = resp
        }
        if (oldPosition > newPosition) {
            for (i in oldPosition downTo newPosition + 1) {
                list[i] = list[i - 1]
            }
            list[newPosition] = resp
        }
    }

    fun swap4(list: ArrayList<RoomDeviceId>?, oldPosition: Int, newPosition: Int) {
        // A null list throws IllegalStateException with this message before any index is read.
        checkNotNull(list) { "The list can not be empty..." }
        val resp = list[oldPosition]
        if (oldPosition < newPosition) {
            for (i in oldPosition until newPosition) {
                list[i] = list[i + 1]
            }
            list[newPosition] = resp
        }
        if (oldPosition > newPosition) {
            for (i in oldPosition downTo newPosition + 1) {
                list[i] = list[i - 1]
            }
            list[newPosition] = resp
        }
    }

    fun swapCustomBean(list: ArrayList<CustomBean>?, oldPosition: Int, newPosition: Int) {
        checkNotNull(list) { "The list can not be empty..." }
        val resp = list[oldPosition]
        if (oldPosition < newPosition) {
            for (i in oldPosition until newPosition) {
                list[i] = list[i + 1]
            }
            list[newPosition] = resp
        }
        if (oldPosition > newPosition) {
            for (i in oldPosition downTo newPosition + 1) {
                list[i] = list[i - 1]
            }
            list[newPosition] = resp
        }
    }

    fun swap5(list: ArrayList<RoomDeviceId>?, oldPosition: Int, newPosition: Int) {
        checkNotNull(list) { "The list can not be empty..." }
        val resp = list[oldPosition]
        if (oldPosition < newPosition) {
            for (i in oldPosition until newPosition) {
                list[i] = list[i + 1]
            }
            list[newPosition] = resp
        }
        if (oldPosition > newPosition) {
            for (i in oldPosition downTo newPosition + 1) {
                list[i] = list[i - 1]
            }
            list[newPosition] = resp
        }
    }

    fun swap3(mDataList: ArrayList<DeviceInfoResp>, list: ArrayList<DeviceInfoResp>):ArrayList<DeviceInfoResp>{
        // Entries of list are removed by equality, then inserted one at a time at index 0, so they
        // end up at the front in reverse order: list [X,Y] yields [Y,X,...]. Every entry is then
        // unselected, and the same mDataList instance is returned.
        mDataList.removeAll(list)
        val size = list.size
        for ( i in 0 until size){
            mDataList.add(0,list[i])
        }
        for (element in mDataList.indices) {
            mDataList[element].isSelected = false
        }
        return mDataList
    }

    //将第一个roomType为1的房间移到列表首位
    fun sortRoomList(mRoomList: MutableList<RoomDeviceId>?) {
        // A null list throws NullPointerException here. If no room has roomType 1, the index stays
        // 0 and the list is unchanged.
        if (mRoomList?.size!! > 1) {
            var id = 0
            var hasId = false
            for (i in mRoomList.indices) {
                if (mRoomList.get(i).roomType == 1) {
                    id = i
                    hasId = true
                    break
                }
            }
            id = if (hasId) id else 0

            // Inserting first shifts the original one place right, hence removing at id + 1:
            // [a,b,c] with b matching becomes [b,a,b,c], then [b,a,c].
            mRoomList.add(0, mRoomList.get(id))
            mRoomList.removeAt(id + 1)
        }
    }
    //将房间列表中的共享房间数据清除
    fun deleteShareRoomList(roomList: MutableList<RoomDeviceId>?) {
        try {
            // Only the first roomType 2 room is removed, and only when the list has more than one
            // entry. The break ends the loop right after the removal, and the catch swallows the
            // exception a null list raises.
            if (roomList?.size!! > 1) {
                for (i in roomList!!.indices) {
                    if (roomList.get(i).roomType == 2) {
                        roomList?.removeAt(i)
                        break
                    }
                }
            }
        } catch (e:Exception) { }


    }


}
