/*
 * Declares an empty singleton object with no members or state.
 */
package com.quadanex.common.utils

object RSAUtil {

}
