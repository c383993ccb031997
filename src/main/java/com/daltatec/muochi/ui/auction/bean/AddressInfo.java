/*
 * Plain data holder for an address entry, with its type, code, parent code and name.
 */
package com.daltatec.muochi.ui.auction.bean;

public class AddressInfo {
  public int type;
  public String code;
  public String parentCode;
  public String name;
}
