/*
 * Base for dialogs whose subclasses supply only the content view. onCreateDialog builds a plain
 * untitled Dialog around that view and blocks closing by outside taps. It clears the window
 * background so the layout's own shape shows, then sets the window width to the screen width less
 * a side margin.
 */
package com.quadanex.res.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.fragment.app.DialogFragment
import me.hgj.jetpackmvvm.ext.util.dp2px

abstract class AbstractCustomDialogFragment : DialogFragment() {

    abstract fun onCreateDialogView(): View

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // onCreateDialogView is called on every dialog creation, before the window is sized, so it
        // should return a view that has no parent yet.
        dialog.setContentView(onCreateDialogView())
        dialog.setCanceledOnTouchOutside(false)
        val window = dialog.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params = window.attributes
        // Screen width minus a side margin
        params.width =
            (resources.displayMetrics.widthPixels - dp2px(requireContext(), 25) * resources.displayMetrics.density).toInt()
        // The attributes are a copy, and the new width only takes effect once they are assigned
        // back to the window.
        window.attributes = params
        return dialog
    }
}
