/*
 * Stores app settings and the signed-in user's data in MMKV, mostly in the instance with ID "app".
 * Objects are turned into JSON by Gson and parsed back the same way. Clearing an object writes an
 * empty string, which its getter treats as absent and returns null. The user and family setters
 * also write the login flag. The family entry is keyed by the stored user's userId, so setUser has
 * to run before setFamily or getFamily can find that entry. The setCacheData and getCache...Data
 * methods let callers pick any MMKV instance by keyName.
 */
package com.quadanex.common.utils

import android.text.TextUtils
import com.google.gson.Gson
import com.quadanex.common.bean.TargetUrls
import com.quadanex.common.bean.UserInfo
import com.quadanex.common.bean.databean.FamilyDetail
import com.tencent.mmkv.MMKV

object CacheUtil {

    //缓存服务
    fun setBaseUrl(targetUrls: TargetUrls?) {
        // Null is stored as "" instead of removing the key, so getBaseUrl returns null both for a
        // cleared value and for one that was never set.
        val sp = MMKV.mmkvWithID("app")
        if (targetUrls == null) {
            sp.encode("targetUrls", "")
        } else {
            sp.encode("targetUrls", Gson().toJson(targetUrls))
        }
    }

    fun getBaseUrl(): TargetUrls? {
        val sp = MMKV.mmkvWithID("app")
        val user = sp.decodeString("targetUrls")
        return if (TextUtils.isEmpty(user)) null else
            Gson().fromJson(user, TargetUrls::class.java)
    }

    //缓存服务
    fun setServerIndex(serverUrl: Int) {
        val sp = MMKV.mmkvWithID("app")
        sp.encode("serverIndex", serverUrl)
    }

    fun getServerIndex(): Int {
        val sp = MMKV.mmkvWithID("app")
        // Returns 1 when no index has been stored yet.
        return sp.decodeInt("serverIndex", 1)
    }

    //debug开关
    fun setDebugFlag(debugFlag : Boolean) {
        val sp = MMKV.mmkvWithID("app")
        sp.encode("debugFlag", debugFlag)
    }

    fun getDebugFlag() : Boolean {
        val sp = MMKV.mmkvWithID("app")
        // Reads false until a flag has been stored.
        return sp.decodeBool("debugFlag")
    }

    /**
     * 获取 sp 中存储的User对象
     */
    fun getUser(): UserInfo? {
        val sp = MMKV.mmkvWithID("app")
        val user = sp.decodeString("user")
        var mUserInfo: UserInfo? =
            if (TextUtils.isEmpty(user)) null else Gson().fromJson(user, UserInfo::class.java)
        // Only the freshly parsed object loses the "86-" prefix; the stored JSON keeps it. replace
        // removes every occurrence, not just the leading one, so "86-123" becomes "123".
        mUserInfo?.apply {
            username?.let {
                if (it.startsWith("86-")) {
                    username = it.replace("86-", "")
                }
            }
        }
        return mUserInfo
    }

    fun setUser(userResponse: UserInfo?) {
        val sp = MMKV.mmkvWithID("app")
        // Clearing the user also clears the login flag, and storing one sets it, so isLogin
        // follows whichever of the two happened last.
        if (userResponse == null) {
            sp?.encode("user", "")
            setIsLogin(false)
        } else {
            sp.encode("user", Gson().toJson(userResponse))
            setIsLogin(true)
        }
    }

    /**
     * 获取 sp 中存储的family对象
     */
    fun getFamily(): FamilyDetail? {
        val sp = MMKV.mmkvWithID("app")
        // The key is the current user's userId, so each user has a separate family entry, and the
        // result changes when a different user is stored.
        val family = sp.decodeString(getUser()?.userId)
        return if (TextUtils.isEmpty(family)) null else
            Gson().fromJson(family, FamilyDetail::class.java)
    }

    fun setFamily(familyDetail: FamilyDetail?) {
        val sp = MMKV.mmkvWithID("app")
        // Like setUser, this writes the login flag: a null family marks the app as logged out even
        // while a user is still stored.
        if (familyDetail == null) {
            sp?.encode(getUser()?.userId, "")
            setIsLogin(false)
        } else {
            sp.encode(getUser()?.userId, Gson().toJson(familyDetail))
            setIsLogin(true)
        }
    }




    /**
     * 获取缓存中的boolean数据
     */
    fun isLogin(): Boolean {
        val sp = MMKV.mmkvWithID("app")
        return sp.decodeBool("login",false)
    }

    /**
     * 设置缓存中的boolean数据
     */
    fun setIsLogin(isLogin: Boolean) {
        val sp = MMKV.mmkvWithID("app")
        sp.encode("login", isLogin)
    }

    fun getCurrentCountryCode(): String? {
        val sp = MMKV.mmkvWithID("app")
        return sp.decodeString("currentCountryCode",null)
    }

    fun setCurrentCountryCode(code: String) {
        val sp = MMKV.mmkvWithID("app")
        sp.encode("currentCountryCode",code)
    }

    /**
     * 存储String类型数据到缓存
     */
    fun setCacheData(data: String, key: String, keyName: String): Boolean {
        // keyName selects the MMKV instance, so the same key under different keyNames holds
        // separate values. The result is MMKV's encode result.
        val sp = MMKV.mmkvWithID(keyName)
        return sp.encode(key, data)
    }

    /**
     * 存储Bytes类型数据到缓存
     */
    fun setCacheData(data: ByteArray, key: String, keyName: String): Boolean {
        val sp = MMKV.mmkvWithID(keyName)
        return sp.encode(key, data)
    }

    fun setCacheData(data: Double, key: String, keyName: String): Boolean {
        val sp = MMKV.mmkvWithID(keyName)
        return sp.encode(key, data)
    }

    fun setCacheData(data: Float, key: String, keyName: String): Boolean {
        val sp = MMKV.mmkvWithID(keyName)
        return sp.encode(key, data)
    }

    fun setCacheData(data: Long, key: String, keyName: String): Boolean {
        val sp = MMKV.mmkvWithID(keyName)
        return sp.encode(key, data)
    }

    /**
     * 存储Int类型数据到缓存
     */
    fun setCacheData(data: Int, key: String, keyName: String) {
        // Unlike the other overloads, the Int and Boolean versions discard the encode result.
        val sp = MMKV.mmkvWithID(keyName)
        sp.encode(key, data)
    }

    fun setCacheData(data: Boolean, key: String, keyName: String) {
        val sp = MMKV.mmkvWithID(keyName)
        sp.encode(key, data)
    }

    fun getCacheByteArrayData( key: String, keyName: String): ByteArray? {
        val sp = MMKV.mmkvWithID(keyName)
        return sp.decodeBytes(key,null)
    }

    fun getCacheStringData( key: String, keyName: String): String? {
        val sp = MMKV.mmkvWithID(keyName)
        // Missing keys return defaults: "" here, null for bytes, zero for numbers and false for
        // booleans.
        return sp.decodeString(key,"")
    }

    fun getCacheDoubleData( key: String, keyName: String): Double {
        val sp = MMKV.mmkvWithID(keyName)
        return sp.decodeDouble(key,0.0)
    }

    fun getCacheFloatData( key: String, keyName: String): Float {
        val sp = MMKV.mmkvWithID(keyName)
        return sp.decodeFloat(key,0.0f)
    }

    fun getCacheLongData( key: String, keyName: String): Long {
        val sp = MMKV.mmkvWithID(keyName)
        return sp.decodeLong(key,0)
    }

    fun getCacheIntData( key: String, keyName: String): Int {
        val sp = MMKV.mmkvWithID(keyName)
        return sp.decodeInt(key,0)
    }

    fun getCacheBoolData( key: String, keyName: String): Boolean {
        val sp = MMKV.mmkvWithID(keyName)
        return sp.decodeBool(key,false)
    }


    // Property-style access to the values above, as the callers write it
    var baseUrl: TargetUrls?
        @JvmName("baseUrlProperty") get() = getBaseUrl()
        /**
         * Each property delegates to the get or set method of the same name. The JvmName
         * annotations give the accessors their own JVM names so they do not clash with those
         * explicit getX and setX methods.
         */
        @JvmName("setBaseUrlProperty") set(value) = setBaseUrl(value)
    var serverIndex: Int
        @JvmName("serverIndexProperty") get() = getServerIndex()
        @JvmName("setServerIndexProperty") set(value) = setServerIndex(value)
    var debugFlag: Boolean
        @JvmName("debugFlagProperty") get() = getDebugFlag()
        @JvmName("setDebugFlagProperty") set(value) = setDebugFlag(value)
    var user: UserInfo?
        @JvmName("userProperty") get() = getUser()
        @JvmName("setUserProperty") set(value) = setUser(value)
    var family: FamilyDetail?
        @JvmName("familyProperty") get() = getFamily()
        @JvmName("setFamilyProperty") set(value) = setFamily(value)
    var currentCountryCode: String?
        @JvmName("currentCountryCodeProperty") get() = getCurrentCountryCode()
        /**
         * The setter force-unwraps, so assigning null throws NullPointerException even though the
         * getter can return null.
         */
        @JvmName("setCurrentCountryCodeProperty") set(value) = setCurrentCountryCode(value!!)
}
