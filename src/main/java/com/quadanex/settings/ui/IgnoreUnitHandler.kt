/*
 * A singleton callback that takes the Unit value and ignores it, for results that need no
 * handling.
 */
package com.quadanex.settings.ui

import kotlin.Unit
import kotlin.jvm.functions.Function1

private class IgnoreUnitHandler private constructor() : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) { }
    companion object {
        val INSTANCE = IgnoreUnitHandler()
    }
}
