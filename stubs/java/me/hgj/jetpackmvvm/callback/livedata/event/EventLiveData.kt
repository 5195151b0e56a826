// Replacement of the JetpackMvvm library (me.hgj.jetpackmvvm), written from the app's calls.
package me.hgj.jetpackmvvm.callback.livedata.event

import me.hgj.jetpackmvvm.callback.livedata.UnPeekLiveData

/**
 * Event channel shared between screens (the app's EventViewModel): observers receive only the
 * events posted after they subscribed.
 */
class EventLiveData<T> : UnPeekLiveData<T>()
