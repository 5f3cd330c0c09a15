/*
 * Holds one generated integer resource id, for the string app_name.
 */
package com.elranex.android.push.mqtt.sdk;

public final class R2 {
  public static final class Strings {
    public static final int app_name = 0x7f100072;
  }
}
