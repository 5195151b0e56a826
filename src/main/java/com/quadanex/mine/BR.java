/*
 * Fixed integer ids for binding variables, passed to setVariable and notifyPropertyChanged; 0
 * means all properties.
 */
package com.quadanex.mine;

public class BR {
  public static final int _all = 0;

  public static final int activity = 1;

  public static final int click = 2;

  public static final int fragment = 3;

  public static final int statusBar = 4;

  public static final int vm = 5;
}
