package com.xy.jdd;

/**
 * Ensure that the constant expressions in AndroidManifest.xml stay in sync with any compiled code
 * that needs access to them.
 */
public final class Manifest {
  public static final class permission {
    /**
     * Must equal the permission name declared in AndroidManifest.xml.
     */
    public static final String JPUSH_MESSAGE = "com.xy.jdd.permission.JPUSH_MESSAGE";
  }
}
