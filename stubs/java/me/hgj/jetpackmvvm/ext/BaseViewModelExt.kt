// Replacement of the JetpackMvvm library (me.hgj.jetpackmvvm), written from the app's calls.
package me.hgj.jetpackmvvm.ext

import android.util.Log
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.network.AppException
import me.hgj.jetpackmvvm.network.BaseResponse
import me.hgj.jetpackmvvm.network.ExceptionHandle
import me.hgj.jetpackmvvm.state.ResultState
import me.hgj.jetpackmvvm.state.paresResult

internal const val DEFAULT_LOADING_MESSAGE = "请求网络中..."

private const val TAG = "JetpackMvvm"

/**
 * Runs the request [block] in the view model's scope and puts its outcome into [resultState]:
 * Loading first when a dialog is wanted, then Success with the payload when the server reports
 * success, or Error with the server's code and message, or with the code of the exception
 * (1002 = network unreachable, 1006 = timeout, ...). [isShowDialog], [isNeedShowLoading] and
 * [showLoading] all ask for the loading state (the callers use the three names). The answer's
 * payload may be declared nullable (servers may send none); it is passed on as it came.
 */
fun <T> BaseViewModel.request(
    block: suspend () -> BaseResponse<T?>,
    resultState: MutableLiveData<ResultState<T>>,
    isShowDialog: Boolean = false,
    loadingMessage: String = DEFAULT_LOADING_MESSAGE,
    isNeedShowLoading: Boolean = false,
    showLoading: Boolean = false
): Job = viewModelScope.launch {
    if (isShowDialog || isNeedShowLoading || showLoading) {
        resultState.value = ResultState.Loading(loadingMessage)
    }
    val response = try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        resultState.value = ResultState.Error(ExceptionHandle.handleException(e))
        return@launch
    }
    resultState.paresResult(response)
}

/**
 * Runs the request [block] in the view model's scope and calls [success] with the payload when the
 * server reports success, else [error] with the server's code and message or with the code of the
 * exception. With [isShowDialog] the screen's loading dialog is shown until the answer is in.
 */
fun <T> BaseViewModel.request(
    block: suspend () -> BaseResponse<T>,
    success: (T) -> Unit,
    error: (AppException) -> Unit = {},
    isShowDialog: Boolean = false,
    loadingMessage: String = DEFAULT_LOADING_MESSAGE
): Job = viewModelScope.launch {
    if (isShowDialog) loadingChange.showDialog.value = loadingMessage
    val response = try {
        block()
    } catch (e: CancellationException) {
        if (isShowDialog) loadingChange.dismissDialog.value = true
        throw e
    } catch (e: Throwable) {
        if (isShowDialog) loadingChange.dismissDialog.value = true
        error(ExceptionHandle.handleException(e))
        return@launch
    }
    if (isShowDialog) loadingChange.dismissDialog.value = true
    if (response.isSucces()) {
        // An exception thrown by success is not caught here and ends the coroutine, unlike the
        // library's request, which catches it and hands it to error as an AppException.
        success(response.getResponseData())
    } else {
        error(AppException(response.getResponseCode(), response.getResponseMsg()))
    }
}

/**
 * Runs [block] in the view model's scope and calls [success] with whatever it returns, without
 * looking at a server envelope. On an exception [error] gets it as an [AppException] and, with
 * [isShowErrorToast], its message is shown as a toast. With [isShowDialog] the screen's loading
 * dialog is shown while [block] runs.
 */
fun <T> BaseViewModel.requestNoCheck(
    block: suspend () -> T,
    success: (T) -> Unit,
    error: (AppException) -> Unit = {},
    isShowDialog: Boolean = false,
    loadingMessage: String = DEFAULT_LOADING_MESSAGE,
    isShowErrorToast: Boolean = true
): Job = viewModelScope.launch {
    if (isShowDialog) loadingChange.showDialog.value = loadingMessage
    val result = try {
        block()
    } catch (e: CancellationException) {
        if (isShowDialog) loadingChange.dismissDialog.value = true
        throw e
    } catch (e: Throwable) {
        if (isShowDialog) loadingChange.dismissDialog.value = true
        val exception = ExceptionHandle.handleException(e)
        if (isShowErrorToast && exception.errorMsg.isNotEmpty()) {
            Toast.makeText(appContext, exception.errorMsg, Toast.LENGTH_SHORT).show()
        }
        error(exception)
        return@launch
    }
    if (isShowDialog) loadingChange.dismissDialog.value = true
    success(result)
}

/**
 * Runs [block] (which may suspend, e.g. delay) on the IO dispatcher, then on the main thread calls
 * [success] and [resultState] (the callers use both names) with its result, or [error] with what
 * it threw.
 */
fun <T> BaseViewModel.launch(
    block: suspend () -> T,
    success: (T) -> Unit = {},
    error: (Throwable) -> Unit = {},
    resultState: ((T) -> Unit)? = null
): Job = viewModelScope.launch {
    val result = try {
        withContext(Dispatchers.IO) { block() }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        error(e)
        return@launch
    }
    success(result)
    resultState?.invoke(result)
}

/**
 * Runs [block] [repeat] times, [delayMillis] ms apart, until the returned Job is cancelled. If
 * [block] throws, the loop stops and [error] gets the exception. With [isShowDialog] the screen's
 * loading dialog ([loadingMessage]) is shown while the loop runs.
 */
fun BaseViewModel.requestLoop(
    block: suspend () -> Unit,
    error: (Throwable) -> Unit = {},
    loadingMessage: String? = null,
    repeat: Int = Int.MAX_VALUE,
    delayMillis: Long = 1000L,
    isShowDialog: Boolean = false
): Job = viewModelScope.launch {
    if (isShowDialog) loadingChange.showDialog.value = loadingMessage ?: DEFAULT_LOADING_MESSAGE
    try {
        for (round in 0 until repeat) {
            block()
            delay(delayMillis)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        error(e)
    } finally {
        if (isShowDialog) loadingChange.dismissDialog.postValue(true)
    }
}

/**
 * Runs [loop] once every [delayLoop] ms for [delayMillis] rounds (the callers pass the number of
 * rounds under this name: 20 rounds of 5 s, 90 or 120 rounds of 1 s) until the returned Job is
 * cancelled; a round that throws is logged and the next one follows. When the rounds run out,
 * [resultState] is called (the callers report their timeout there).
 */
fun BaseViewModel.requestLoop(
    loop: suspend () -> Unit,
    resultState: () -> Unit,
    delayLoop: Long,
    delayMillis: Long
): Job = viewModelScope.launch {
    var round = 0L
    while (round < delayMillis) {
        try {
            loop()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Log.w(TAG, "requestLoop: round $round failed", e)
        }
        round++
        delay(delayLoop)
    }
    resultState()
}
