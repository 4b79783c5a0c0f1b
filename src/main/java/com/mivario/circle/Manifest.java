/*
 * Exposes the app's custom JPush message permission name as a constant.
 */
package com.mivario.circle;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.mivario.circle.permission.JPUSH_MESSAGE";
  }
}
