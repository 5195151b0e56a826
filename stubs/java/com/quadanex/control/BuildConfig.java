// What the Android build would generate for the control module (a release build); no Gradle runs here.
package com.quadanex.control;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.quadanex.control";
  public static final String BUILD_TYPE = "release";
}
