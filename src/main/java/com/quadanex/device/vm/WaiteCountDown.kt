/*
 * Suspends the calling coroutine for 120 seconds (120 × 1000 ms) without blocking its thread.
 */
package com.quadanex.device.vm

import kotlinx.coroutines.delay

internal suspend fun waiteCountDownRequest() {
    delay(120 * 1000L)
}
