package com.quadanex.res.dialog

import android.content.Context

/**
 * The bottom confirmation for deleting something: a RobotDialogBottom (message, confirm and cancel)
 * opened from a fragment, whose activity is taken as it is.
 */
class RobotDeleteDialogBottom(context: Context?) : RobotDialogBottom(context!!)
