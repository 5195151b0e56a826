/*
 * Turns a weekday bitmask into localized day names, with each name followed by a space.
 */
package com.quadanex.settings.utils

import android.content.Context
import com.quadanex.settings.R

object WeekUtils {
    fun getWeekString(context: Context, week: Int): String {
        val sb = StringBuilder()

        // Zero means no day is selected, so it returns an empty string before any resources are
        // loaded.
        if (week == 0) {
            return sb.toString()
        }

        val res = arrayOf(
            context.getString(R.string.plan_week_sun),
            context.getString(R.string.plan_week_mon),
            context.getString(R.string.plan_week_tue),
            context.getString(R.string.plan_week_wed),
            context.getString(R.string.plan_week_thu),
            context.getString(R.string.plan_week_fri),
            context.getString(R.string.plan_week_sat)
        )

        // Bit i maps to res[i], from bit 0 for Sunday to bit 6 for Saturday. For example, week 34
        // (0b0100010) yields Mon and Fri. Bits above 6 are ignored.
        repeat(7) {
            val state = week shr it and 1
            if (1 == state) {
                sb.append(res[it])
                sb.append(" ")
            }
        }
        return sb.toString()
    }

}
