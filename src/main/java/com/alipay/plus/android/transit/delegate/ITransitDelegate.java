package com.alipay.plus.android.transit.delegate;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.plus.android.transit.model.TLVData;

import java.util.List;

/**
 * Delegate that supplies V3 user reserves to the transit module.
 *
 */
@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", 
 ExportJarName = "unknown", 
 Level = "product", 
 Product = ":android-phone-wallethk-buscode")
public interface ITransitDelegate {
	
	/**
	 * Get V3 user reserves
	 * @return list of tlv data
	 */
	public List<TLVData> getV3UserReserves();

}
