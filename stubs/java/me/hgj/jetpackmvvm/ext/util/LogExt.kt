// Replacement of the JetpackMvvm library (me.hgj.jetpackmvvm), written from the app's calls.
package me.hgj.jetpackmvvm.ext.util

/** Whether the library writes its debug log (LogUtils). */
var jetpackMvvmLog = true
