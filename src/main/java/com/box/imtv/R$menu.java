/*
 * Holds fixed int IDs for two menu resources, numbered from 0x7f0f0000.
 */
package com.box.imtv;

public final class R$menu {
  public static final int chuck_main = 0x7f0f0000;

  public static final int chuck_transaction = 0x7f0f0001;

  private R$menu() {}
}
