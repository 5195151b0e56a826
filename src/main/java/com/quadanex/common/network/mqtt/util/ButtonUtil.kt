/*
 * Suppresses repeated taps through a lazily created singleton. Each check method compares the
 * current wall-clock time and button id with the last accepted tap, which it keeps in its own pair
 * of fields. It returns true when the same id repeats within the interval. Otherwise it records
 * the new time and id and returns false. One-argument overloads pass a stored default interval,
 * and two-argument overloads first overwrite that default with the interval they are given.
 * isFastSecondCheck and isFastDoubleClickForTwoSecond share one time/id pair, so a tap accepted by
 * either one blocks the other.
 */
package com.quadanex.common.network.mqtt.util

import kotlin.jvm.JvmStatic

/**
 * @功能:按钮
 */
class ButtonUtil {

    companion object {

        /**
         * Synchronized on the companion, so concurrent first calls create only one instance and
         * later calls get the stored one.
         */
        @Synchronized
        @JvmStatic
        fun getInstance(): ButtonUtil {
            if (mInstance == null) {
                mInstance = ButtonUtil()
            }
            return mInstance!!
        }

        private var mInstance: ButtonUtil? = null
    }

    /**
     * Each time/id pair belongs to one check method. A time of 0 means nothing has been accepted
     * yet, so the first call to that method always returns false.
     */
    private var lastClickTime: Long = 0
    private var lastButtonId = 0

    private var lastTenTimes: Long = 0
    private var lastTenButtonId = 0

    private var lastMoreTime: Long = 0
    private var lastMoreId = 0

    private var lastTenMillion: Long = 0
    private var lastTenMillionId = 0

    private var lastTwoHundredTime: Long = 0
    private var lastTwoHundredId = 0

    private var lastUploadTime: Long = 0
    private var lastUploadId = 0

    private var lastTwoClickTime: Long = 0
    private var lastTwoButtonId = 0


    fun isFastOneSecondUpLoad(buttonId: Int): Boolean {
        return isFastOneSecondUpLoad(buttonId, UPLOAD_DIFF)
    }
    fun isFastSecondClick(buttonId: Int): Boolean{
        return isFastSecondClick(buttonId,TWODIFFS)
    }

    fun isFastMoreClick(buttonId: Int): Boolean{
        return isFastMoreClick(buttonId, MoreDiff)
    }

    fun isFastTenSecondClick(buttonId: Int): Boolean {
        return isFastTenSecondClick(buttonId, DIFFS)
    }

    fun isFastTenSecondClicks(buttonId: Int): Boolean{
        return isFastTenSecondClicks(buttonId, DIFF_TEN)
    }

    /**
     * Uses the fixed 1000 ms DIFF, which no call changes, rather than the interval that the
     * two-argument overload stores.
     */
    fun isFastDoubleClick(buttonId: Int): Boolean {
        return isFastDoubleClick(buttonId, DIFF)
    }

    fun isFastSecondCheck(buttonId: Int): Boolean{
        return isFastSecondCheck(buttonId, TWODIFFS)
    }

    /**
     * Declared nullable, but the two-argument form only ever yields true or false.
     */
    fun isFastDoubleClickForTwoSecond(buttonId: Int): Boolean ?{
      return isFastDoubleClickForTwoSecond(buttonId, TWODIFFS)
    }

    /**
     * The given interval also becomes the default for later calls without one.
     */
    fun isFastOneSecondUpLoad(buttonId: Int, diff: Long): Boolean{
        val time = System.currentTimeMillis()
        UPLOAD_DIFF = diff
        // With diff 1000, id 5 at t=10000 is recorded. Id 5 again at 10600 gives 600 < 1000, so it
        // returns true without moving the stored time. A tap at 11100 then passes and becomes the
        // new reference. A different id at 10600 passes at once and replaces the stored id.
        if (lastUploadTime>0 && time - lastUploadTime < diff && buttonId == lastUploadId) {
            return true
        } else {
            lastUploadTime = time
            lastUploadId = buttonId
        }
        return false
    }
    fun isFastSecondClick(buttonId: Int, diff: Long): Boolean{
        val time = System.currentTimeMillis()
        // TWODIFFS is also written by isFastSecondCheck and isFastDoubleClickForTwoSecond, so an
        // interval given to any of the three becomes the default for all three one-argument forms.
        TWODIFFS = diff
        if (lastTwoHundredTime>0 && time - lastTwoHundredTime < diff && buttonId == lastTwoHundredId) {
            return true
        } else {
            lastTwoHundredTime = time
            lastTwoHundredId = buttonId
        }
        return false
    }

    fun isFastTenSecondClick(buttonId: Int, diff: Long): Boolean{
        val time = System.currentTimeMillis()
        DIFFS = diff
        if (lastClickTime>0 && time - lastClickTime < diff && buttonId == lastButtonId) {
            return true
        } else {
            lastClickTime = time
            lastButtonId = buttonId
        }
        return false
    }


    fun isFastTenSecondClicks(buttonId: Int, diff: Long): Boolean{
        val time = System.currentTimeMillis()
        DIFF_TEN = diff
        if (lastTenTimes>0 && time - lastTenTimes < diff && buttonId == lastTenButtonId) {
            return true
        } else {
            lastTenTimes = time
            lastTenButtonId = buttonId
        }
        return false
    }

    fun isFastMoreClick(buttonId: Int,diff: Long):Boolean{
        val time = System.currentTimeMillis()
        MoreDiff = diff
        if (lastMoreTime>0 && time - lastMoreTime < diff && buttonId == lastMoreId) {
            return true
        } else {
            lastMoreTime = time
            lastMoreId = buttonId
        }
        return false
    }


    fun isFastDoubleClick(buttonId: Int,diff: Long): Boolean {
        val time = System.currentTimeMillis()
        TENMILLION = diff
        // The window is counted from the last accepted tap, not the last rejected one, so steady
        // repeated tapping still gets through once per interval.
        if (lastTenMillion>0 && time - lastTenMillion < diff && buttonId == lastTenMillionId) {
            return true
        } else {
            lastTenMillion = time
            lastTenMillionId = buttonId
        }
        return false
    }


    fun isFastSecondCheck(buttonId: Int, diff: Long): Boolean {
        val time = System.currentTimeMillis()
        TWODIFFS = diff
        // Reads and writes the same fields as isFastDoubleClickForTwoSecond, so the two calls
        // throttle each other.
        if (lastTwoClickTime>0 && time - lastTwoClickTime < diff && buttonId == lastTwoButtonId) {
            return true
        } else {
            lastTwoClickTime = time
            lastTwoButtonId = buttonId
        }
        return false
    }

    fun isFastDoubleClickForTwoSecond(buttonId: Int, diff: Long): Boolean? {
        val time = System.currentTimeMillis()
        TWODIFFS = diff
        if (lastTwoClickTime>0 && time - lastTwoClickTime < diff && buttonId == lastTwoButtonId) {
            return true
        } else {
            lastTwoClickTime = time
            lastTwoButtonId = buttonId
        }
        return false
    }




    /**
     * Intervals in milliseconds. The var entries are overwritten by the matching two-argument
     * overloads, so a default can change between calls.
     */
    private var UPLOAD_DIFF: Long = 1000

    private val DIFF: Long = 1000

    private val TWOHUNDRESDIFF: Long = 200

    private var DIFFS: Long = 10000

    private var DIFF_TEN: Long = 10000

    private var TWODIFFS: Long = 2000

    private var TENMILLION: Long = 10

    private var MoreDiff: Long = 500
}
