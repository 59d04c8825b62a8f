/*
 * Plain holder of a value string, a label string and an int type, with no logic.
 */
package com.branolio.xizhi.component.model;

/**
 * 颜色标记中，对应的内容
 */

public class MapItem {
    public String value;
    public String label;
    public int type;
}
