// Replaces Android-PickerView (com.bigkoo.pickerview, not served); written from the app's calls, not from the library's source.
package com.bigkoo.pickerview.listener

import android.view.View
import com.bigkoo.pickerview.view.TimePickerView
import java.util.Date

/** Told when the user confirms a time: the date picked, the confirming view and the picker. */
fun interface OnTimeSelectListener {
    fun onTimeSelect(date: Date, v: View?, picker: TimePickerView)
}
