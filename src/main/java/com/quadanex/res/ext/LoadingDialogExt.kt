/*
 * Shows and hides a single, non-cancellable loading dialog with a frame animation, shared by all
 * activities and fragments through top-level state. The dialog is built on the first show and
 * reused until a dismiss call stops the animation, dismisses it and clears the reference. The next
 * show then builds a new dialog with its caller's context. Shows and dismisses should be paired,
 * since the dialog keeps the context it was created with.
 */
package com.quadanex.res.ext

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.quadanex.res.R
import timber.log.Timber

/**
 * Process-wide: one dialog exists at a time, whichever caller created it.
 */
private var loadingDialog: Dialog? = null
var loadingImage: ImageView? = null
private var animationDrawable: AnimationDrawable? = null
fun AppCompatActivity.showLoadingExt() {
    Timber.d("showLoadingExt_showLoadingExt===")
    if (!this.isFinishing) {
        if (loadingDialog == null) {
            loadingDialog = Dialog(this, R.style.CustomProgressDialog)
            val view = LayoutInflater.from(this).inflate(R.layout.loadding_dialog, null)
            loadingImage = view.findViewById(R.id.loading_image)
            loadingDialog?.setContentView(view)
            loadingDialog?.setCancelable(false)
            loadingDialog?.setCanceledOnTouchOutside(false)
        }
        // The animation is started on every show, including when the dialog is reused from an
        // earlier call.
        loadingImage?.setImageResource(R.drawable.anim_loading)
        animationDrawable = loadingImage?.drawable as AnimationDrawable?
        animationDrawable?.start()
        Timber.d("showLoadingExt_showLoadingExt0===")
        // Checking isShowing keeps a repeated show call from showing the visible dialog a second
        // time.
        if (loadingDialog?.isShowing == false) {
            loadingDialog?.show()
        }
    }
}

fun Fragment.showLoadingExt(){
    val activity = this.activity
    if (activity != null && !activity.isFinishing) {
        if (loadingDialog == null) {
            loadingDialog = Dialog(activity, R.style.CustomProgressDialog)
            val view = LayoutInflater.from(activity).inflate(R.layout.loadding_dialog, null)
            loadingImage = view.findViewById(R.id.loading_image)
            loadingDialog?.setContentView(view)
            loadingDialog?.setCancelable(false)
            // Outside-touch cancel is enabled here, unlike the activity version, which disables
            // it.
            loadingDialog?.setCanceledOnTouchOutside(true)
        }
        loadingImage?.setImageResource(R.drawable.anim_loading)
        animationDrawable = loadingImage?.drawable as AnimationDrawable?

        animationDrawable?.start()
        if (loadingDialog?.isShowing == false) {
            loadingDialog?.show()
        }
    }
}



/**
 * Closes the shared dialog whatever activity calls it, even one other than the dialog's own.
 */
fun Activity.dismissLoadingExt() {
    Timber.d("showLoadingExt_showLoadingExt1===")
    animationDrawable?.stop()
    loadingDialog?.dismiss()
    // Clearing the reference makes the next show build a fresh dialog with the new caller's
    // context.
    loadingDialog = null
}

fun Fragment.dismissLoadingExt(){
    animationDrawable?.stop()
    loadingDialog?.dismiss()
    loadingDialog = null
}
