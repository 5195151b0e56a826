/*
 * A singleton callback that accepts the Unit result and discards it without taking any action.
 */
package com.quadanex.settings.ui

import kotlin.Unit
import kotlin.jvm.functions.Function1

private class WallUnitHandler private constructor() : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) { }
    companion object {
        val INSTANCE = WallUnitHandler()
    }
}
