/*
 * Mutable pair of an integer tag and a string value, the element type of the V3 user reserves list
 * that a transit delegate returns.
 */
package com.alipay.plus.android.transit.model;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Encapsulation for TLV data
 *
 */
@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", 
 ExportJarName = "unknown", 
 Level = "product", 
 Product = ":android-phone-wallethk-buscode")
public class TLVData {
    public static ChangeQuickRedirect redirectTarget;
	
	private int tag;
	private String value;
	
	/**
	 * Leaves tag at 0 and value null until the setters are called.
	 */
	public TLVData() {	}
	
	public TLVData(int tag, String value) {
		this.tag = tag;
		this.value = value;
	}

	public int getTag() {
		return tag;
	}
	public void setTag(int tag) {
		this.tag = tag;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
}
