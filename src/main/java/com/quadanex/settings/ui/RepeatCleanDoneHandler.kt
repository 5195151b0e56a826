/*
 * A singleton callback that receives the Unit result of a repeat-clean call and discards it.
 */
package com.quadanex.settings.ui

import kotlin.Unit
import kotlin.jvm.functions.Function1

private class RepeatCleanDoneHandler private constructor() : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) { }
    companion object {
        val INSTANCE = RepeatCleanDoneHandler()
    }
}
