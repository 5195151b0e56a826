/*
 * Holds the Google Play Store package name as a constant.
 */
@file:JvmName("CommonConstKt")

package com.quadanex.common.app

const val GOOGLE_PLAY_URL = "com.android.vending"
