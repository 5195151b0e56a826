// Replacement of the JetpackMvvm library (me.hgj.jetpackmvvm), written from the app's calls.
package me.hgj.jetpackmvvm.ext.view

import android.view.View
import android.widget.TextView

/** Shows the view. */
fun View.visible() {
    visibility = View.VISIBLE
}

/** Hides the view and frees its space. */
fun View.gone() {
    visibility = View.GONE
}

/** The text the view holds (e.g. what was typed into an EditText), as a String. */
val TextView.textString: String
    get() = text.toString()

/** The text the view holds, as a String (the call form of [textString]). */
fun TextView.textString(): String = text.toString()
