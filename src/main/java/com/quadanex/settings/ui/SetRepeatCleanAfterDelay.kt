/*
 * Sets the sweep type to 0, suspends for one second, then sends the repeat-clean property: 1 when
 * the switch is checked, 0 otherwise.
 */
package com.quadanex.settings.ui

import android.widget.Switch
import com.quadanex.settings.R
import kotlinx.coroutines.delay

private suspend fun setRepeatCleanAfterDelay(activity: SettingsMainActivity) {
    activity.mViewModel.setSweepType(0)
    delay(1000)
    activity.mViewModel.setPropertyRepeat(if (activity.findViewById<Switch>(R.id.repeat_clean_switch).isChecked) 1 else 0)
}
