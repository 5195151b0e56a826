/*
 * Declares a Retrofit Converter.Factory subclass that adds no members of its own.
 */
package com.quadanex.common.network.http

import retrofit2.Converter

class EncryptionAndDecryptionUtil : Converter.Factory()
