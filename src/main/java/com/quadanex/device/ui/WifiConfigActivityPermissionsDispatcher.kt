/*
 * Gates WifiConfigActivity.initDataView behind the coarse and fine location permissions.
 * initDataViewWithPermissionCheck runs it at once when both are held; otherwise it asks the
 * system, going through onShowRationale when a rationale applies. The activity forwards the answer
 * to onRequestPermissionsResult, which runs initDataView when every permission is granted and
 * otherwise chooses between onNeverAskAgain and onPermissionDenied.
 */
@file:JvmName("WifiConfigActivityPermissionsDispatcher")

package com.quadanex.device.ui

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

private const val REQUEST_INITDATAVIEW = 0

internal val PERMISSION_INITDATAVIEW = arrayOf("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")

fun WifiConfigActivity.initDataViewWithPermissionCheck() {
  if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_INITDATAVIEW)) {
    initDataView()
  } else {
    if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_INITDATAVIEW)) {
      this.onShowRationale(WifiConfigActivityInitDataViewPermissionRequest(this))
    } else {
      ActivityCompat.requestPermissions(this, PERMISSION_INITDATAVIEW, REQUEST_INITDATAVIEW)
    }
  }
}

fun WifiConfigActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
  when (requestCode) {
    REQUEST_INITDATAVIEW -> {
      if (PermissionUtils.verifyPermissions(*grantResults)) {
        initDataView()
      } else {
        // When access is denied and no rationale can be shown, the user has chosen not to be asked
        // again, so the settings dialog is offered; otherwise the activity closes.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_INITDATAVIEW)) {
          onNeverAskAgain()
        } else {
          onPermissionDenied()
        }
      }
      return
    }
    else -> {
    }
  }
}
