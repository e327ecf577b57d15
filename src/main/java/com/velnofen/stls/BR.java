/*
 * Integer ids for bindable variable names, mirrored by the mapper's id-to-name table.
 */
package com.velnofen.stls;

public class BR {
  public static final int _all = 0;

  public static final int baseModel = 1;

  public static final int image = 2;

  public static final int view = 3;
}
