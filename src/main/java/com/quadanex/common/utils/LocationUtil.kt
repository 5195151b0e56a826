/*
 * Turns the device's last known network location into a three-letter country code. getZone stores
 * the activity in the shared context field, reads a cached fix through getNetWorkLocation,
 * reverse-geocodes it with getAddress into a two-letter code, and maps that through
 * convertCountyCode. getAddress reads context rather than taking a parameter, so context must be
 * set before it runs, as getZone does. A missing permission, a disabled or empty network provider,
 * or a failed or empty geocoder lookup all make getZone return an empty string.
 */
package com.quadanex.common.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.util.Log
import androidx.core.app.ActivityCompat
import timber.log.Timber
import java.io.IOException
import java.util.Locale

object LocationUtil {
    /**
     * Shared activity used only as the Geocoder's context in getAddress; getZone overwrites it on
     * each call, and getAddress throws while it is still null.
     */
    var context: Activity? = null

    /**
     *  获取地区码
     */
    fun getZone(mContext: Activity?): String? {
        // Set before anything else because getAddress, reached below, reads this field.
        context = mContext
        val location = getNetWorkLocation(mContext)
        // No fix (permission just requested, provider off, or nothing cached) gives an empty zone
        // rather than a mapped code.
        if (location == null) return ""

        var addresses = location.latitude
        // The fix's latitude and longitude go to the geocoder, which uses the context stored just
        // above.
        val countryCode = getAddress(addresses, location.longitude)
        // getAddress returns an empty string on an IOException or an empty result, and null when
        // the address has no country code; both stop here. convertCountyCode's fallback is
        // therefore reached only for a non-empty code it does not list.
        if (countryCode == null || countryCode.isEmpty()) return ""
        Timber.d(" LocationUtil countryCode "  + countryCode)
        // Example: a fix in Germany geocodes to "DE", which converts to "GER".
        return convertCountyCode(countryCode)

    }

    /**
     * Reads the network provider's cached fix without asking for a fresh one, so the result can be
     * stale, or null even when permission is granted and the provider is on.
     */
    fun getNetWorkLocation(mContext: Activity?): Location? {
        var locationNetWork: Location? =null
        // The activity must be non-null: with a null activity, this cast to the non-null
        // LocationManager type throws.
        val locaManager = mContext?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        //检查是否具有权限
        if (ActivityCompat.checkSelfPermission(mContext!!, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) {
            // Only coarse permission is checked above, so holding it alone is enough to continue.
            // When it is missing, both permissions are requested. The request is asynchronous: the
            // answer arrives later in the activity's permission result callback with request code
            // 11. This call cannot use that answer, so it returns null, and a later getZone after
            // a grant can succeed.
            ActivityCompat.requestPermissions(mContext, arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ),
                11)
            Timber.d(" LocationUtil getNetWorkLocation 没有权限，申请...")
            return null
        }

        //返回当前网络位置
        if (locaManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            // getLastKnownLocation itself returns null when the provider holds no cached fix.
            locationNetWork =  locaManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER); }
        // Null here means the network provider was disabled or had no cached fix.
        return locationNetWork
    }

    /**
     *   获取地区码
     */
    fun getAddress(latitude: Double, longitude: Double): String? {
        // Throws if context was never set. Locale.getDefault() chooses the language of names such
        // as countryName, while the country code field stays a two-letter code.
        val geocoder = Geocoder(context!!, Locale.getDefault())
        var addresses: List<Address>? = null
        try {
            // Blocking lookup that may use the network; the last argument caps the result list at
            // one address.
            addresses = geocoder.getFromLocation(
                latitude,
                longitude,
                // 获取一个位置
                1
            )

            // A null list from the geocoder makes this !! throw a NullPointerException, which the
            // IOException handler does not catch.
            if (addresses!!.size > 0) {
                if (addresses.isNotEmpty()) {
                    val address = addresses[0]
                    Log.i("addresses: ", address.toString())
                    Log.i("addresses 国家: ", address.countryName ?: "")
                    Log.i("addresses: 国家代码", address.countryCode ?: "")
                    // Returns the first result's two-letter country code, which can be null;
                    // getZone treats null like empty.
                    return   address.countryCode
                }
            }
        } catch (e: IOException) {
            // Only IOException is caught, as raised when the geocoder service or network fails.
            // Other geocoder exceptions, such as for out-of-range coordinates, reach the caller.
            e.printStackTrace()

        }
        // This empty string covers both a caught IOException and an empty result list.
        return ""
    }

    /**
     * Maps a code to a three-letter code by exact, case-sensitive match. A few three-letter keys
     * such as "TWN" and "BIH" map to themselves. Any unlisted value, including null or a
     * lower-case "de", falls to "GBR". Example: "KR" gives "KOR", "XX" gives "GBR".
     */
    fun convertCountyCode(code: String?): String {
        when (code) {
            "US" -> {
                return "USA"
            }
            "JP" -> {
                return "JPN"
            }
            "PL" -> {
                return "POL"
            }
            "RU" -> {
                return "RUS"
            }
            "FR" -> {
                return "FRA"
            }
            "CN" -> {
                return "CHN"
            }
            "DE" -> {
                return "GER"
            }
            "CA" -> {
                return "CAN"
            }
            "ES" -> {
                return "ES"
            }
            "VN" -> {
                return "VIE"
            }
            "AR" -> {
                return "ARG"
            }
            "MX" -> {
                return "MEX"
            }

            "AE" -> {
                return "UAE"
            }
            "IT" -> {
                return "ITA"
            }
            "AF" -> {
                return "AFG"
            }
            "AL" -> {
                return "ALB"
            }
            "AD" -> {
                return "AND"
            }
            "AG" -> {
                return "ANT"
            }
            "AM" -> {
                return "ARM"
            }
            "AT" -> {
                return "AUT"
            }
            "AZ" -> {
                return "AZE"
            }
            "BS" -> {
                return "BAH"
            }
            "BH" -> {
                return "BRN"
            }
            "BD" -> {
                return "BAN"
            }
            "BB" -> {
                return "BAR"
            }
            "BY" -> {
                return "BLR"
            }
            "BE" -> {
                return "BEL"
            }
            "BZ" -> {
                return "BIZ"
            }
            "BT" -> {
                return "BHU"
            }
            "BO" -> {
                return "BOL"
            }
            "BR" -> {
                return "BRA"
            }
            "BN" -> {
                return "BRU"
            }
            "BG" -> {
                return "BUL"
            }
            "KH" -> {
                return "CAM"
            }
            "CL" -> {
                return "CHI"
            }
            "CO" -> {
                return "COL"
            }
            "CR" -> {
                return "CRC"
            }
            "CU" -> {
                return "CUB"
            }
            "CY" -> {
                return "CYP"
            }
            "CZ" -> {
                return "CZE"
            }
            "DK" -> {
                return "DEN"
            }
            "DM" -> {
                return "DMA"
            }
            "DO" -> {
                return "DOM"
            }
            "EC" -> {
                return "ECU"
            }
            "SV" -> {
                return "ESA"
            }
            "EE" -> {
                return "EST"
            }
            "FI" -> {
                return "FIN"
            }
            "GE" -> {
                return "GEO"
            }
            "GR" -> {
                return "GRE"
            }
            "GD" -> {
                return "GRN"
            }
            "GT" -> {
                return "GUA"
            }
            "GY" -> {
                return "GUY"
            }
            "HT" -> {
                return "HAI"
            }
            "HN" -> {
                return "HON"
            }
            "HR" -> {
                return "CRO"
            }
            "HK" -> {
                return "HKG"
            }
            "HU" -> {
                return "HUN"
            }
            "IS" -> {
                return "ISL"
            }
            "ID" -> {
                return "INA"
            }
            "IN" -> {
                return "IND"
            }
            "IR" -> {
                return "IRI"
            }
            "IQ" -> {
                return "IRQ"
            }
            "IE" -> {
                return "IRL"
            }
            "IL" -> {
                return "ISR"
            }
            "JM" -> {
                return "JAM"
            }
            "JO" -> {
                return "JOR"
            }
            "KZ" -> {
                return "KAZ"
            }
            "KR" -> {
                return "KOR"
            }
            "KP" -> {
                return "PRK"
            }
            "KG" -> {
                return "KGZ"
            }
            "KW" -> {
                return "KUW"
            }
            "LA" -> {
                return "LAO"
            }
            "LV" -> {
                return "LAT"
            }
            "LB" -> {
                return "LIB"
            }
            "LI" -> {
                return "LIE"
            }
            "LT" -> {
                return "LTU"
            }
            "LU" -> {
                return "LUX"
            }
            "MV" -> {
                return "MDV"
            }
            "MT" -> {
                return "MLT"
            }
            "MD" -> {
                return "MDA"
            }
            "MY" -> {
                return "MAS"
            }
            "MN" -> {
                return "MGL"
            }
            "ME" -> {
                return "MNE"
            }
            "MM" -> {
                return "MYA"
            }
            "NP" -> {
                return "NEP"
            }
            "NL" -> {
                return "NED"
            }
            "NI" -> {
                return "NCA"
            }
            "MK" -> {
                return "MKD"
            }
            "NO" -> {
                return "NOR"
            }
            "OM" -> {
                return "OMA"
            }
            "PK" -> {
                return "PAK"
            }
            "PA" -> {
                return "PAN"
            }
            "PT" -> {
                return "POR"
            }
            "PE" -> {
                return "PER"
            }
            "PH" -> {
                return "PHI"
            }
            "PLE" -> {
                return "PLE"
            }
            "PY" -> {
                return "PAR"
            }
            "QA" -> {
                return "QAT"
            }
            "RO" -> {
                return "ROU"
            }
            "RS" -> {
                return "SRB"
            }
            "SA" -> {
                return "KSA"
            }
            "SM" -> {
                return "SMR"
            }
            "SG" -> {
                return "SIN"
            }
            "SK" -> {
                return "SVK"
            }
            "SI" -> {
                return "SLO"
            }
            "LK" -> {
                return "SRI"
            }
            "LC" -> {
                return "LCA"
            }
            "VC" -> {
                return "VIN"
            }
            "SR" -> {
                return "SUR"
            }
            "SE" -> {
                return "SWE"
            }
            "CH" -> {
                return "SUI"
            }
            "SY" -> {
                return "SYR"
            }
            "TJ" -> {
                return "TJK"
            }
            "TH" -> {
                return "THA"
            }
            "TL" -> {
                return "TLS"
            }
            "TT" -> {
                return "TRI"
            }
            "TR" -> {
                return "TUR"
            }
            "TM" -> {
                return "TKM"
            }
            "UA" -> {
                return "UKR"
            }
            "GB" -> {
                // "GB" returns the same value as the fallback, so a caller cannot tell a British
                // result from an unmatched code.
                return "GBR"
            }
            "UZ" -> {
                return "UZB"
            }
            "VA" -> {
                return "VCS"
            }
            "UY" -> {
                return "URU"
            }
            "VE" -> {
                return "VEN"
            }
            "YE" -> {
                return "YEM"
            }
            "MO" -> {
                return "Macao"
            }
            "SKN" -> {
                return "SKN"
            }
            "BIH" -> {
                return "BIH"
            }
            "TWN" -> {
                return "TWN"
            }
            else -> return "GBR"
        }
    }

}
