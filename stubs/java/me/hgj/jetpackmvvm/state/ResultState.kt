// Replacement of the JetpackMvvm library (me.hgj.jetpackmvvm), written from the app's calls.
package me.hgj.jetpackmvvm.state

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.network.AppException
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * State of a request as its LiveData carries it to the screen: loading, the payload, or the error.
 */
sealed class ResultState<out T> {

    data class Loading(val loadingMessage: String) : ResultState<Nothing>()

    data class Success<out T>(val data: T) : ResultState<T>()

    data class Error(val error: AppException) : ResultState<Nothing>()
}

/**
 * Sets the state that [result] stands for: Success with its payload when the server reports
 * success, otherwise Error with the server's code and message. Off the main thread (e.g. a
 * WebSocket message) the state is posted. A missing (null) payload is passed on as it came.
 */
@Suppress("UNCHECKED_CAST")
fun <T> MutableLiveData<ResultState<T>>.paresResult(result: BaseResponse<T?>) {
    val state = if (result.isSucces()) {
        ResultState.Success(result.getResponseData() as T)
    } else {
        ResultState.Error(AppException(result.getResponseCode(), result.getResponseMsg()))
    }
    // The library's paresResult only sets value, which LiveData rejects off the main thread; this
    // stub posts the state there instead.
    if (Looper.myLooper() == Looper.getMainLooper()) value = state else postValue(state)
}
