/*
 * Holds the app's custom message permission name as a constant.
 */
package com.lorlarix.xxcq.aq2;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.lorlarix.xxcq.aq2.permission.JPUSH_MESSAGE";
  }
}
