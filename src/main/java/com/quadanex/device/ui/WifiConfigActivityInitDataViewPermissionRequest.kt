/*
 * Holds a pending location permission request for WifiConfigActivity through a weak reference, so
 * the request does not keep the activity alive. proceed asks the system with request code 0,
 * cancel reports a denial, and both do nothing once the activity is gone.
 */
package com.quadanex.device.ui

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionRequest
import java.lang.ref.WeakReference

internal class WifiConfigActivityInitDataViewPermissionRequest(target: WifiConfigActivity) : PermissionRequest {
  private val weakTarget: WeakReference<WifiConfigActivity> = WeakReference(target)

  override fun proceed() {
    val target = weakTarget.get() ?: return
    ActivityCompat.requestPermissions(target, PERMISSION_INITDATAVIEW, 0)
  }

  override fun cancel() {
    val target = weakTarget.get() ?: return
    target.onPermissionDenied()
  }
}
