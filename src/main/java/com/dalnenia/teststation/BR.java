/*
 * Integer ids that setVariable compares against; the bindings shown accept only viewModel, 4.
 */
package com.dalnenia.teststation;

public class BR {
  public static final int _all = 0;

  public static final int itemEventHandler = 1;

  public static final int model = 2;

  public static final int viewHolder = 3;

  public static final int viewModel = 4;
}
