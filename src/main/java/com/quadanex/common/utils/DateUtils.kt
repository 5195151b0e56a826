/*
 * Computes local-day, week and month boundaries as epoch milliseconds and converts between
 * timestamps and fixed-pattern strings. Apart from getGapTime's hour branch, all of it uses the
 * device's default time zone and locale. Every range method snaps its ends with getZeroMillis, so
 * each range runs from local midnight of its first day to local midnight after its last day, with
 * the end exclusive. Weekday selections travel as bit masks: getWeekChecked builds one,
 * initCheckedWeek copies one onto a seven-item list, and getWeekText turns one into short day
 * names. Formatters are made per call except the shared simpleDateFormat, which only feeds log
 * lines.
 */
package com.quadanex.common.utils

import android.os.Build
import android.util.Log

import com.quadanex.common.bean.WeekBean

import java.text.DateFormat
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import timber.log.Timber

object DateUtils {
    /**
     * Shared by the log lines of getLastWeek() and getLastMonth(); the range results never pass
     * through it.
     */
    var simpleDateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd hh:mm:ss")

    /**
     * Floors a timestamp to local midnight. Adding the zone's raw offset gives a local count,
     * integer division drops the part of the day, and subtracting the offset restores epoch time.
     * In UTC+8 (offset 28,800,000), mills 1,000 gives 28,801,000 / 86,400,000 = 0 days, then 0 -
     * 28,800,000 = -28,800,000, which is 00:00 local on that day. Only the raw offset is used, so
     * daylight saving time is not included.
     */
    fun getZeroMillis(mills:Long): Long {
        return (mills + TimeZone.getDefault().rawOffset) / (24 * 60 * 60 * 1000) * (24 * 60 * 60 * 1000) - TimeZone.getDefault().rawOffset
    }

    fun getMillisToDayString(): String {
        val currentTimeMillis = System.currentTimeMillis()
        val format = SimpleDateFormat("dd-MM-yyyy")
        return format.format(currentTimeMillis)
    }


    /**
     * Returns today's local midnight in whole seconds with its decimal digits reversed, so
     * 1699977600 becomes "0067799961"; trailing zeros of the seconds value become leading zeros.
     */
    fun getMillisReverseToString(): String {
        val zeroMillis = getZeroMillis(System.currentTimeMillis())
        val currentTimeMillis = zeroMillis / 1000
        Timber.d("dir: " + zeroMillis + " , " + currentTimeMillis)
        return StringBuffer(currentTimeMillis.toString()).reverse().toString()
    }

    /**
     * 获取上周的第一天和最后一天
     */
    fun getLastWeek(): Array<Long> {
        // Returns the calendar week that contained the moment exactly seven days ago (604,800,000
        // ms before now).
        val currentTimeMillis = System.currentTimeMillis()
        val calendar = Calendar.getInstance()
        calendar.setTime(Date(currentTimeMillis - 1 * 3600 * 1000 * 24 * 7))
        // firstDayOfWeek depends on the locale, so the week can start on Sunday or Monday; setting
        // DAY_OF_WEEK stays in the same week and moves to that day.
        calendar[Calendar.DAY_OF_WEEK] = calendar.firstDayOfWeek
        val mondayDate = calendar.time
        val clone: Calendar = calendar.clone() as Calendar // 获取新的Calendar对象来保证数据的独立性
        // With a Sunday-first locale 1 + 6 = 7 is SATURDAY; with a Monday-first locale 2 + 6 = 8
        // lies past SATURDAY and is resolved by the calendar's lenient field handling.
        clone[Calendar.DAY_OF_WEEK] = calendar.firstDayOfWeek + 6 // 将星期的第一天加上6，即得到一周的最后一天。
        val sundayDate = clone.time
        val mondayTime: Long = getZeroMillis(mondayDate.time)
        // Adding one day makes the end exclusive, so callers can test start <= t < end over a span
        // of normally 604,800,000 ms.
        val sundayTime: Long = getZeroMillis(sundayDate.time) + 86400000L

        Log.i(
            "RobotTAG", "getLastWeek:获取指定日期所在week的第一天 ******  "+
                (simpleDateFormat).format(getZeroMillis(mondayDate.time))
        )
        Log.i(
            "RobotTAG", "getLastWeek:获取指定日期所在week的的最後一天 ******  "+
                (simpleDateFormat).format(getZeroMillis(sundayDate.time) + 86400000L)
        )
        return arrayOf(mondayTime, sundayTime)
    }

    /**
     * Same computation as getLastWeek() but going back flag weeks: flag 0 is the current week, 1
     * the previous one. The 3600L makes the product a Long; for flag 4 it is 2,419,200,000 ms,
     * beyond Int.MAX_VALUE (2,147,483,647).
     */
    fun getLastWeek(flag:Int): Array<Long> {
        val currentTimeMillis = System.currentTimeMillis()
        val calendar = Calendar.getInstance()
        calendar.setTime(Date(currentTimeMillis - flag * 3600L * 1000 * 24 * 7))
        calendar[Calendar.DAY_OF_WEEK] = calendar.firstDayOfWeek
        val mondayDate = calendar.time
        val clone: Calendar = calendar.clone() as Calendar // 获取新的Calendar对象来保证数据的独立性
        clone[Calendar.DAY_OF_WEEK] = calendar.firstDayOfWeek + 6 // 将星期的第一天加上6，即得到一周的最后一天。
        val sundayDate = clone.time
        val mondayTime: Long = getZeroMillis(mondayDate.time)
        val sundayTime: Long = getZeroMillis(sundayDate.time) + 86400000L

        return arrayOf(mondayTime, sundayTime)
    }

    /**
     * Goes back flag days, not weeks, and returns the bounds of the week containing that day; with
     * flag 1 on the first day of a week this gives the previous week.
     */
    fun getLastWeekOneDay(flag:Int): Array<Long> {
        val currentTimeMillis = System.currentTimeMillis()
        val calendar = Calendar.getInstance()
        calendar.setTime(Date(currentTimeMillis - flag * 3600L * 1000 * 24))
        calendar[Calendar.DAY_OF_WEEK] = calendar.firstDayOfWeek
        val mondayDate = calendar.time
        val clone: Calendar = calendar.clone() as Calendar // 获取新的Calendar对象来保证数据的独立性
        clone[Calendar.DAY_OF_WEEK] = calendar.firstDayOfWeek + 6 // 将星期的第一天加上6，即得到一周的最后一天。
        val sundayDate = clone.time
        val mondayTime: Long = getZeroMillis(mondayDate.time)
        val sundayTime: Long = getZeroMillis(sundayDate.time) + 86400000L

        return arrayOf(mondayTime, sundayTime)
    }



    /**
     * 获取上個月的最後一天和第一天的日期
     */
    fun getLastMonth(): Array<Long> {
        // Returns start and exclusive end of the whole previous month in local time.
        val calendar = Calendar.getInstance()
        calendar.setTime(Date(System.currentTimeMillis()))
        // Sets year, month - 1 and day 1. In January the month becomes -1, which the lenient
        // Calendar normalises to December of the previous year.
        calendar[calendar[Calendar.YEAR], calendar[Calendar.MONTH] - 1] = 1
        val firstDayOfMonth = calendar.time
        // roll changes only the day field and wraps within the month. Day 1 rolled back by one
        // becomes that month's last day (29 for a leap-year February) without moving to the month
        // before.
        calendar.roll(Calendar.DAY_OF_MONTH, -1)
        val lastDayOfMonth = calendar.time
        Log.i(
            "RobotTAG",
            "getLastMonthOneDay:获取指定日期所在月的第一天 " + simpleDateFormat.format(firstDayOfMonth)
        )
        Log.i(
            "RobotTAG",
            "getLastMonthOneDay:获取指定日期所在月的最後一天 " + simpleDateFormat.format(lastDayOfMonth)
        )
        val startTime: Long = getZeroMillis(firstDayOfMonth.time)
        val endTime: Long = getZeroMillis(lastDayOfMonth.time) + 86400000L

        return arrayOf(startTime, endTime)
    }

    /**
     * month is Calendar's zero-based index (0 is January) in the current year. Values outside
     * 0..11 are normalised into neighbouring years by the lenient calendar, as in getLastMonth.
     */
    fun getOneMonthDays(month:Int): Array<Long> {
        val calendar = Calendar.getInstance()
        calendar[calendar[Calendar.YEAR], month] = 1
        val firstDayOfMonth = calendar.time
        calendar.roll(Calendar.DAY_OF_MONTH, -1)
        val lastDayOfMonth = calendar.time
        val startTime: Long = getZeroMillis(firstDayOfMonth.time)
        val endTime: Long = getZeroMillis(lastDayOfMonth.time) + 86400000L
        Log.i(
            "RobotTAG",
            "getLastMonth:获取指定日期所在月的第一天 *"+month+"  *****  " + startTime
        )
        Log.i(
            "RobotTAG",
            "getLastMonth:获取指定日期所在月的最後一天 ******  " + endTime
        )
        return arrayOf(startTime, endTime)
    }

    /**
     * Here month follows java.time's 1..12 numbering, unlike getOneMonthDays, and withMonth throws
     * DateTimeException outside that range. The length is for the current year, so February yields
     * 28 or 29. Below API 26 the method returns 30 without looking at the month.
     */
    fun countDaysInMonth(month:Int): Int {
        var monthDays = 30
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            monthDays = LocalDate.now().withMonth(month).lengthOfMonth()
        }
        return monthDays
    }


    /**
     * string yyyy-MM-dd HH:mm:ss 转 long
     * @param time
     * @return
     */
    fun convertTimeToLong(time:String):Long{
        // Parses "yyyy-MM-dd HH:mm:ss" in the default zone. Any failure is printed and 0 is
        // returned, which callers cannot tell apart from the epoch itself.
        return try {
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val parse = simpleDateFormat.parse(time)
            parse.time
        }catch (e:Exception){
            e.printStackTrace()
            0
        }
    }

    fun convertTimeToLongForDay(time:String):Long{
        // Returns local midnight of the given date, or 0 on failure. DateFormat.parse(String)
        // ignores text after a valid date, so a date followed by extra characters still parses.
        return try {
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
            val parse = simpleDateFormat.parse(time)
            parse.time
        }catch (e:Exception){
            e.printStackTrace()
            0
        }
    }


    fun convertTimeToFormatString(mills: Long): String {
        // DateFormat.format accepts a Number and treats it as epoch milliseconds, so the Long is
        // formatted as a local date.
        return SimpleDateFormat("yyyy-MM-dd").format(mills)
    }

    /**
     * 时间戳转时间
     */
    fun convertTimeStamp(mills: Long): String {
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(mills)
    }

    fun convertTimeStampOfHm(mills: Long): String {
        return SimpleDateFormat("HH:mm").format(mills)
    }

    /**
     * 显示设置中 星期几显示
     * [weekday] 预约设置天数
     */
    private fun getDayText(weekday: Int): String {
        // Zero means no day is selected and gives an empty string instead of calling getWeekText.
        return if (weekday == 0) "" else getWeekText(weekday)
    }

    fun getWeekText(weekday: Int): String {
        val binaryString = weekday.toString(2)
        Timber.d("二进制是：$binaryString")
        val daysOfWeek = StringBuilder()
        val dfs = DateFormatSymbols(Locale.getDefault())
        // shortWeekdays has an empty entry at 0 and names at Calendar.SUNDAY (1) to SATURDAY (7),
        // so bit i picks entry 7 - i: bit 0 gives Saturday, bit 6 Sunday, and bit 7 the empty
        // entry. Names are appended from the highest bit down, each followed by a space, so
        // weekday 3 yields "Fri Sat " in an English locale.
        for (i in 7 downTo 0) {
            if (weekday shr i and 1 == 1) {
                daysOfWeek.append(dfs.shortWeekdays[dfs.shortWeekdays.size - (i + 1)]).append(" ")
            }
        }
        return daysOfWeek.toString()
    }


    /**
     * 将高端星期几设置值赋值给列表
     */
    fun initCheckedWeek(weekDay: Int, weekDayList: List<WeekBean>) {
        // Bit 0 marks the last list entry and bits 1..6 mark entries 0..5, so weekDay 3 selects
        // entries 6 and 0. The list needs at least seven items. Entries are only set, never
        // cleared, so earlier selections stay.
        for (i in 0..6) {
            if (weekDay shr i and 1 == 1) {
                weekDayList[if (i == 0) 6 else i - 1].isSelect = true
            }
        }
    }


    /**
     * 显示时间（时分秒）
     */
    fun getGapTime(time: Long): String {
        // Durations over one hour show hours, minutes and seconds; up to one hour only minutes and
        // seconds are shown.
        val timeFormat: String = if (time > 1000 * 60 * 60) {
            // Formats a duration as a clock time in UTC, so in any zone 5,400,000 ms prints
            // 01:30:00.
            SimpleDateFormat("HH:mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(time)
        } else {
            SimpleDateFormat("mm:ss").format(time)
        }
        return timeFormat
    }

    fun getTime():String{
        // Uses hyphens and an underscore instead of spaces and colons so the result can sit in a
        // file name, as in the crash log and zip names built in FileLogUtils.
        val df: DateFormat = SimpleDateFormat("yyyy-MM-dd_HH-mm-ss")
        val date = Date(System.currentTimeMillis())
        val format: String = df.format(date).toString()
        return format
    }

    fun getTimeOfMYD():String{
        // Day-only stamp. FileLogUtils puts it into the config log name, so all config lines of
        // one day share a file.
        val df: DateFormat = SimpleDateFormat("yyyy-MM-dd")
        val date = Date(System.currentTimeMillis())
        val format: String = df.format(date).toString()
        return format
    }

    fun getTimeOfDMY():String{
        val df: DateFormat = SimpleDateFormat("dd-MM-yyyy")
        val date = Date(System.currentTimeMillis())
        val format: String = df.format(date).toString()
        return format
    }

    fun getTimeOfMill():String{
        // Millisecond stamp used as the prefix of each config log line.
        val df: DateFormat = SimpleDateFormat("yyyy-MM-dd_HH:mm:ss.SSS")
        val date = Date(System.currentTimeMillis())
        val format: String = df.format(date).toString()
        return format
    }


    /**
     * Loop index 0..5 sets bits 1..6 and index 6 sets bit 0, the inverse of initCheckedWeek's
     * mapping. The result is therefore always 127 (binary 1111111), every day selected.
     */
    fun getWeekChecked(): Int {
        var checkedValue = 0
        for (i in 0..6) {
            checkedValue = checkedValue or (1 shl if (i == 6) 0 else i + 1)
        }
        return checkedValue
    }

}
