/*
 * Defines the name of the custom permission for JPush messages as a string constant.
 */
package com.dorvira;

public final class Manifest {
  public static final class permission {

    public static final String JPUSH_MESSAGE = "com.dorvira.permission.JPUSH_MESSAGE";
  }
}
