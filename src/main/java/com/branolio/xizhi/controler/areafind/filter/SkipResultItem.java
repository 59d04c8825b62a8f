/*
 * Plain holder pairing a name with a count.
 */
package com.branolio.xizhi.controler.areafind.filter;

public class SkipResultItem {
    public String name;
    public int count;

    public SkipResultItem() {
    }

}
