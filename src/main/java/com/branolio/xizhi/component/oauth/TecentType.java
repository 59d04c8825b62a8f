/*
 * Lists two Tencent login types, each with an integer code (TYPE_QQ 1, Type_WX 2), convertible
 * both ways.
 */
package com.branolio.xizhi.component.oauth;

/**
 * 腾讯系类型
 *
 */
public enum TecentType {
	TYPE_QQ(1), Type_WX(2);
	
	int type;
	
	private TecentType(int type) {
		this.type = type;
	}
	
	public int getType() {
		return type;
	}
	
	public static int enumToInt(TecentType enumType) {
		int iType = 1;
		if (enumType == TYPE_QQ) {
			iType = 1;
		} else if (enumType == Type_WX) {
			iType = 2;
		}
		return iType;
	}
	
	public static TecentType intToEnum(int iType) {
		// Any code other than 2 maps to TYPE_QQ, e.g. 0 or 7.
		TecentType enumType = TYPE_QQ;
		if (iType == 1) {
			enumType = TYPE_QQ;
		} else if (iType == 2) {
			enumType = Type_WX;
		}
		return enumType;
	}
	
}
