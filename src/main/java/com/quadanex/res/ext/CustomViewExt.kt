/*
 * Extension helpers that set up a RecyclerView, fill a Toolbar's txt_title view with optional
 * navigation handling, and hide the soft keyboard. The RecyclerView and Toolbar helpers return
 * their receiver so calls can be chained.
 */
package com.quadanex.res.ext

import android.app.Activity
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.quadanex.res.R

fun RecyclerView.init(layoutManger: RecyclerView.LayoutManager,bindAdapter:RecyclerView.Adapter<*>,isScroll:Boolean =true):RecyclerView{
    layoutManager = layoutManger
    // Tells RecyclerView that adapter changes never alter its own size, so it can skip a full
    // relayout on item updates.
    setHasFixedSize(true)
    adapter = bindAdapter
    isNestedScrollingEnabled = isScroll
    return this
}

/**
 * Expects a TextView with id txt_title inside this toolbar; without one the text assignment
 * throws.
 */
fun Toolbar.init(titleStr:String=""): Toolbar {
    val titleTv = findViewById<TextView>(R.id.txt_title)
    titleTv.text = titleStr
    return this
}

fun Toolbar.initClose(titleStr:String="",backImg:Int = R.drawable.ic_close_blue,onBack: (toolbar: Toolbar) -> Unit): Toolbar {
    val titleTv = findViewById<TextView>(R.id.txt_title)
    titleTv.text = titleStr
    setNavigationIcon(backImg)
    // The callback gets the toolbar itself, so the caller decides what back means, such as
    // finishing or popping.
    setNavigationOnClickListener {
        onBack(this)
    }
    return this
}

fun Activity?.hideSoftKeyboard() {
    if (this == null) return
    // Acts only when some view has focus, using that view's window token; with no focused view
    // nothing happens.
    this.currentFocus?.let {
        val inputMethodManager = this.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }
}
