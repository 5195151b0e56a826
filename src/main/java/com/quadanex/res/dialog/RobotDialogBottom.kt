/*
 * Builds a bottom Dialog from dialog_robot_bottom and fills it through chained setters. builder()
 * must run first: it inflates the view, stores the five child views in lateinit fields and creates
 * the Dialog. Any setter, editText or isShowing called before it throws
 * UninitializedPropertyAccessException. Each optional part becomes visible only when its setter
 * runs, and the positive button's visibility is never changed here. show() displays whatever has
 * been set.
 */
package com.quadanex.res.dialog

import android.app.Dialog
import android.content.Context
import android.text.InputFilter
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.quadanex.res.R

/**
 * 底部确认框：标题、内容、可选的输入框和两个按钮，setter 都返回自身以便链式调用
 */
open class RobotDialogBottom(private val context: Context) {

    private lateinit var dialog: Dialog
    private lateinit var tvTitle: TextView
    private lateinit var tvMessage: TextView
    private lateinit var etInput: EditText
    private lateinit var btnPositive: TextView
    private lateinit var btnNegative: TextView

    /** 输入框中的文字 */
    val editText: String
        get() = etInput.text.toString()

    val isShowing: Boolean
        get() = dialog.isShowing

    fun builder(): RobotDialogBottom {
        // The view is inflated with no parent, so the root's layout_ size is dropped, and
        // setLayout below supplies full width and wrap-content height instead.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_robot_bottom, null)
        tvTitle = view.findViewById(R.id.tv_dialog_title)
        tvMessage = view.findViewById(R.id.tv_dialog_message)
        etInput = view.findViewById(R.id.et_dialog_input)
        btnPositive = view.findViewById(R.id.tv_dialog_positive)
        btnNegative = view.findViewById(R.id.tv_dialog_negative)
        dialog = Dialog(context, R.style.RobotDialogBottom)
        dialog.setContentView(view)
        dialog.window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return this
    }

    fun setTitle(title: String): RobotDialogBottom {
        tvTitle.text = title
        tvTitle.visibility = View.VISIBLE
        return this
    }

    fun setMessage(message: String): RobotDialogBottom {
        tvMessage.text = message
        tvMessage.visibility = View.VISIBLE
        return this
    }

    fun setMessageGravityStart(): RobotDialogBottom {
        tvMessage.gravity = Gravity.START
        return this
    }

    fun setEditTextHint(hint: String): RobotDialogBottom {
        etInput.hint = hint
        etInput.visibility = View.VISIBLE
        return this
    }

    fun setLengthFilter(length: Int): RobotDialogBottom {
        // Assigning the array replaces any filters already on the field, so setLengthFilter(20)
        // caps typed or pasted text at 20 characters.
        etInput.filters = arrayOf(InputFilter.LengthFilter(length))
        return this
    }

    fun setMaxLength(length: Int): RobotDialogBottom = setLengthFilter(length)

    fun setCancelable(cancelable: Boolean): RobotDialogBottom {
        // Touches the Dialog, so this too needs builder() to have run.
        dialog.setCancelable(cancelable)
        return this
    }

    /** 确定：先关闭弹窗再回调 */
    fun setPositiveButton(text: String, listener: View.OnClickListener?): RobotDialogBottom {
        btnPositive.text = text
        btnPositive.setOnClickListener {
            dialog.dismiss()
            listener?.onClick(it)
        }
        return this
    }

    fun setNegativeButton(text: String, listener: View.OnClickListener?): RobotDialogBottom {
        btnNegative.text = text
        btnNegative.visibility = View.VISIBLE
        // Like the positive button, this closes the dialog before calling the listener, and a null
        // listener only closes it; this setter also makes the button visible.
        btnNegative.setOnClickListener {
            dialog.dismiss()
            listener?.onClick(it)
        }
        return this
    }

    fun show(): RobotDialogBottom {
        dialog.show()
        return this
    }

    fun dismiss() {
        dialog.dismiss()
    }
}
