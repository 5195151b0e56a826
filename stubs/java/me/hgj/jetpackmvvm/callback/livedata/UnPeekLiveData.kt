// Replacement of the JetpackMvvm library (me.hgj.jetpackmvvm), written from the app's calls.
package me.hgj.jetpackmvvm.callback.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * LiveData for one-off events: an observer gets only the values set after it subscribed, never
 * the value that was already there (a screen opened later does not replay an old event).
 * [getValue] still returns the latest value.
 */
open class UnPeekLiveData<T> : MutableLiveData<T>() {

    /** Counts the values set so far; read and written on the main thread only. */
    private var setCount = 0

    /** The observers as the caller passed them, with the filtering wrapper registered for each. */
    private val wrappers = HashMap<Observer<in T>, Observer<T>>()

    /** Counts each value as it is set; always active and registered before any other observer. */
    private val counter = Observer<T> { setCount++ }

    private var counting = false

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, wrap(observer))
    }

    override fun observeForever(observer: Observer<in T>) {
        super.observeForever(wrap(observer))
    }

    override fun removeObserver(observer: Observer<in T>) {
        // Called with the caller's observer, or with the wrapper when the owner is destroyed.
        val wrapper = wrappers.remove(observer)
        if (wrapper != null) {
            super.removeObserver(wrapper)
        } else {
            wrappers.entries.removeAll { it.value === observer }
            super.removeObserver(observer)
        }
    }

    private fun wrap(observer: Observer<in T>): Observer<T> {
        wrappers[observer]?.let { return it }
        if (!counting) {
            // Started with the first observer (observe runs on the main thread); a value already
            // there is delivered to the counter at once, so the count starts after it.
            counting = true
            super.observeForever(counter)
            setCount = 0
        }
        val subscribedAt = setCount
        val wrapper = Observer<T> { value ->
            if (setCount > subscribedAt) observer.onChanged(value)
        }
        wrappers[observer] = wrapper
        return wrapper
    }
}
