// Replacement of the JetpackMvvm library (me.hgj.jetpackmvvm), written from the app's calls.
package me.hgj.jetpackmvvm.ext

import me.hgj.jetpackmvvm.base.activity.BaseVmDbActivity
import me.hgj.jetpackmvvm.base.fragment.BaseVmDbFragment
import me.hgj.jetpackmvvm.network.AppException
import me.hgj.jetpackmvvm.state.ResultState

/**
 * Hands a request's [resultState] to the screen: Loading shows the loading dialog (or calls
 * [onLoading]), Success calls [onSuccess] with the payload, Error calls [onError]. Success and
 * Error close the loading dialog first, unless [autoDismissLoading] is false (the screen then
 * keeps it open, e.g. while a download it starts on success runs).
 */
fun <T> BaseVmDbActivity<*, *>.parseState(
    resultState: ResultState<T>,
    onSuccess: (T) -> Unit,
    onError: ((AppException) -> Unit)? = null,
    onLoading: (() -> Unit)? = null,
    autoDismissLoading: Boolean = true
) {
    // The message carried by ResultState.Loading is not passed on here, so the dialog shows its
    // default text; the library's parseState passes that message to showLoading.
    when (resultState) {
        is ResultState.Loading -> if (onLoading != null) onLoading() else showLoading()
        is ResultState.Success -> {
            if (autoDismissLoading) dismissLoading()
            onSuccess(resultState.data)
        }
        is ResultState.Error -> {
            if (autoDismissLoading) dismissLoading()
            onError?.invoke(resultState.error)
        }
    }
}

/**
 * The same as the activity version, for fragments.
 */
fun <T> BaseVmDbFragment<*, *>.parseState(
    resultState: ResultState<T>,
    onSuccess: (T) -> Unit,
    onError: ((AppException) -> Unit)? = null,
    onLoading: (() -> Unit)? = null,
    autoDismissLoading: Boolean = true
) {
    // The Loading message is dropped here as well, unlike the library, which shows it.
    when (resultState) {
        is ResultState.Loading -> if (onLoading != null) onLoading() else showLoading()
        is ResultState.Success -> {
            if (autoDismissLoading) dismissLoading()
            onSuccess(resultState.data)
        }
        is ResultState.Error -> {
            if (autoDismissLoading) dismissLoading()
            onError?.invoke(resultState.error)
        }
    }
}
