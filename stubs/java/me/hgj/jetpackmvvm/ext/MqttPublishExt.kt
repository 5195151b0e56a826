// Replacement of the JetpackMvvm library (me.hgj.jetpackmvvm), written from the app's calls.
package me.hgj.jetpackmvvm.ext

import android.util.Log
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/*
 * Publishing a command to the robot over MQTT and waiting for its reply: the publish block runs at
 * once and again every interval until the returned Job is cancelled (the view model's
 * onTransmitMessage cancels it when the reply arrives) or the attempts run out; then the error
 * callback runs (usually a "please check the network" toast). With a dialog, the screen's loading
 * dialog is shown from the first publish; the reply handler closes it, or this code does when the
 * attempts run out.
 *
 * The call sites name the parameters in several ways; each way has its own overload below, all
 * doing the same. Every call site names the parameters after the first one or two, so their order
 * is free: it differs between overloads only so that their parameter types differ.
 */

private const val TAG = "JetpackMvvm"

/** Attempts when the caller gives none. */
private const val DEFAULT_PUBLISH_TIMES = 5

/** Milliseconds between attempts when the caller gives none. */
private const val DEFAULT_PUBLISH_INTERVAL = 2000L

/**
 * Runs [block] [times] times, [interval] ms apart, in the view model's scope; a publish that throws
 * counts as an attempt. After the last interval without cancellation it closes the dialog (if it
 * opened one) and calls [onExhausted].
 */
private fun BaseViewModel.publishUntilAnswered(
    block: suspend () -> Unit,
    times: Int,
    interval: Long,
    showDialog: Boolean,
    loadingMessage: String?,
    onExhausted: () -> Unit
): Job = viewModelScope.launch {
    if (showDialog) loadingChange.showDialog.value = loadingMessage ?: DEFAULT_LOADING_MESSAGE
    for (attempt in 0 until times) {
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Log.w(TAG, "publish attempt $attempt failed", e)
        }
        delay(interval)
    }
    if (showDialog) loadingChange.dismissDialog.value = true
    onExhausted()
}

/** Retries as [retryCount] × [retryInterval] ms; [errorCall] when unanswered. */
fun BaseViewModel.requestMqttPublish(
    block: suspend () -> Unit,
    errorCall: () -> Unit = {},
    retryCount: Int = DEFAULT_PUBLISH_TIMES,
    retryInterval: Long = DEFAULT_PUBLISH_INTERVAL,
    isShowDialog: Boolean = false
): Job = publishUntilAnswered(block, retryCount, retryInterval, isShowDialog, null, errorCall)

/** Retries as [timeoutLimit] × [delayTime] ms; [errorCall] when unanswered. */
fun BaseViewModel.requestMqttPublish(
    block: suspend () -> Unit,
    errorCall: () -> Unit = {},
    delayTime: Long,
    timeoutLimit: Int,
    isShowDialog: Boolean = false
): Job = publishUntilAnswered(block, timeoutLimit, delayTime, isShowDialog, null, errorCall)

/** Retries as [resendTimes] × [delayTime] ms; [errorCall] when unanswered. */
fun BaseViewModel.requestMqttPublish(
    block: suspend () -> Unit,
    errorCall: () -> Unit = {},
    isShowDialog: Boolean = false,
    resendTimes: Int,
    delayTime: Long = DEFAULT_PUBLISH_INTERVAL
): Job = publishUntilAnswered(block, resendTimes, delayTime, isShowDialog, null, errorCall)

/**
 * Retries as [retryCount] × [retryInterval] ms; [isModify] (a command that changes the robot)
 * shows the loading dialog with [loadingMessage]; [error] when unanswered.
 */
fun BaseViewModel.requestMqttPublish(
    block: suspend () -> Unit,
    error: () -> Unit = {},
    loadingMessage: String? = null,
    retryCount: Int = DEFAULT_PUBLISH_TIMES,
    retryInterval: Long = DEFAULT_PUBLISH_INTERVAL,
    isModify: Boolean
): Job = publishUntilAnswered(block, retryCount, retryInterval, isModify, loadingMessage, error)

/** Default attempts; [showLoading] shows the dialog; [onError] when unanswered. */
fun BaseViewModel.requestMqttPublish(
    block: suspend () -> Unit,
    onError: () -> Unit = {},
    showLoading: Boolean
): Job = publishUntilAnswered(block, DEFAULT_PUBLISH_TIMES, DEFAULT_PUBLISH_INTERVAL, showLoading, null, onError)

/**
 * Default attempts; [isShowDialog] shows the dialog; [error] when unanswered (the publish block is
 * passed as `request`).
 */
fun BaseViewModel.requestMqttPublish(
    isShowDialog: Boolean,
    request: suspend () -> Unit,
    error: () -> Unit = {}
): Job = publishUntilAnswered(request, DEFAULT_PUBLISH_TIMES, DEFAULT_PUBLISH_INTERVAL, isShowDialog, null, error)

/**
 * Retries as [retryCount] × [millis] ms; [isFromActivity] (the screen waits for the answer) shows
 * the dialog; [failure] when unanswered.
 */
fun BaseViewModel.requestMqttPublish(
    request: suspend () -> Unit,
    failure: () -> Unit = {},
    retryCount: Int = DEFAULT_PUBLISH_TIMES,
    isFromActivity: Boolean = false,
    millis: Long = DEFAULT_PUBLISH_INTERVAL
): Job = publishUntilAnswered(request, retryCount, millis, isFromActivity, null, failure)

/** Retries as [count] × [time] ms; [show] shows the dialog; [failReturn] when unanswered. */
fun BaseViewModel.requestMqttPublish(
    block: suspend () -> Unit,
    time: Long = DEFAULT_PUBLISH_INTERVAL,
    count: Int = DEFAULT_PUBLISH_TIMES,
    show: Boolean,
    failReturn: () -> Unit
): Job = publishUntilAnswered(block, count, time, show, null, failReturn)

/**
 * Retries as [maxCount] × [intervalTime] ms; [needWaitTransmit] (the screen waits for the reply)
 * shows the dialog; [error] when unanswered.
 */
fun BaseViewModel.requestMqttPublish(
    block: suspend () -> Unit,
    error: () -> Unit = {},
    intervalTime: Long = DEFAULT_PUBLISH_INTERVAL,
    needWaitTransmit: Boolean,
    maxCount: Int = DEFAULT_PUBLISH_TIMES
): Job = publishUntilAnswered(block, maxCount, intervalTime, needWaitTransmit, null, error)

/**
 * Polls: runs [block] [count] times, [interval] ms apart, until the returned Job is cancelled; no
 * dialog and nothing when the rounds run out.
 */
fun BaseViewModel.requestMqttPublishLoop(
    block: suspend () -> Unit,
    count: Int,
    interval: Long
): Job = publishUntilAnswered(block, count, interval, false, null) {}
