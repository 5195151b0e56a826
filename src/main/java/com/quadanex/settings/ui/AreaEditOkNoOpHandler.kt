/*
 * A shared singleton callback that accepts any value and does nothing with it.
 */
package com.quadanex.settings.ui

import kotlin.jvm.functions.Function1

private class AreaEditOkNoOpHandler private constructor() : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) { }
    companion object {
        val INSTANCE = AreaEditOkNoOpHandler()
    }
}
