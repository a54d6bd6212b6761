/*
 * Holds the limits for generating and refreshing offline codes, and builds instances only through
 * createNewConfigModel from a JSON string whose interval and count values override the defaults.
 * Callers move a generation counter with increaseGenerateTimes or resetGenerateTimes. The
 * predicates compare that counter with maxGenerateTime and maxGenerateTimeForRisk to decide
 * whether a code may be generated, whether offline data needs updating and whether identity should
 * be verified. The refresh checks compare the milliseconds elapsed since a time the caller passes
 * in against the auto and manual intervals. toJsonString writes the four limits back under the
 * same keys and in second units.
 */
package com.alipay.plus.android.transit.model;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alipay.iap.android.common.log.LoggerWrapper;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.plus.android.transit.Constants;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Config definition for refreshing and generating offline codes
 *
 */
@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", 
 ExportJarName = "unknown", 
 Level = "product", 
 Product = ":android-phone-wallethk-buscode")
public class ConfigModel {
    /**
     * When non-null, each guarded method first offers its call to PatchProxy and returns the
     * proxied result if it is supported, skipping its own body.
     */
    public static ChangeQuickRedirect redirectTarget;
	private String certType            = Constants.ALIPAY_OFFLINE_CERT_V3;
    /**
     * Held in milliseconds, default 60000, while the JSON carries seconds.
     */
    public int    autoRefreshTimeInterval = 60 * 1000;
    /**
     * The default of 0 lets isAllowForceRefresh pass once at least one millisecond has elapsed.
     */
    public int    manualRefreshTimeInterval = 0;
    public int    maxGenerateTimeForRisk = 100;
    public int    maxGenerateTime = 10;
    /**
     * Public, so it can also be written directly, bypassing the increase and reset methods.
     */
    public int    generateTimes      = 0;
    /**
     * Private, so every instance comes from createNewConfigModel with its defaults applied first.
     */
    private ConfigModel(){}
    
    public int getGenerateTimes() {
        return generateTimes;
    }
    
    public void increaseGenerateTimes(){
        generateTimes ++;
    }
    
    /**
     * Sets the counter to any given value, not only zero.
     */
    public void resetGenerateTimes(int newGenerateTime){
        this.generateTimes = newGenerateTime;
    }


    /**
     * Whether should let user to verify identity before using
     *
     * @return true if verification is needed, false otherwise.
     */
    public boolean needVerifyUserIdentity(){
        // Strictly greater: with the default of 100, this is false at 100 and true from 101.
        return generateTimes > maxGenerateTimeForRisk;
    }

    /**
     * Whether the offline data needs to be update
     *
     * @return true if is needed, false otherwise.
     */
    public boolean needUpdateOfflineData(){
        // True one generation before allowGenerateOfflineCode turns false: with maxGenerateTime
        // 10, a count of 9 gives 10 >= 10, true, while 9 < 10 still allows generating.
        return (generateTimes + 1) >= maxGenerateTime;
    }

    /**
     * Whether should allow generate offline QR/Barcode
     *
     * @return true if allow generating, false otherwise.
     */
    public boolean allowGenerateOfflineCode() {
    	if(redirectTarget != null){ 
        	PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, redirectTarget, false, "92", new Class[]{},Boolean.TYPE);
	       	if (proxyResult.isSupported) {
	       		return (Boolean) proxyResult.result;
	       	}
       }
    	LoggerWrapper.i("TransitCode", String.format("generate times=%d, maxTimes=%d", generateTimes, maxGenerateTime));
        // With the default of 10, counts 0 to 9 are allowed.
        return generateTimes < maxGenerateTime;
    }

    /**
     * Whether should allow auto refresh
     *
     * @return allow if true, otherwise not allow
     */
    public boolean isAllowAutoRefresh(long lastUpdateTime){
    	if(redirectTarget != null){ 
        	PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(lastUpdateTime)}, this, redirectTarget, false, "93", new Class[]{Long.TYPE},Boolean.TYPE);
	       	if (proxyResult.isSupported) {
	       		return (Boolean) proxyResult.result;
	       	}
       }
    	// A lastUpdateTime of 0 gives a huge elapsed time, so refresh is allowed; exactly equal to
    	// the interval is not enough.
    	return (System.currentTimeMillis() - lastUpdateTime > this.autoRefreshTimeInterval);
    }

    /**
     * Whether should allow manual refresh
     *
     * @return allow if true, otherwise not allow
     */
    public boolean isAllowForceRefresh(long lastUpdateTime){
    	if(redirectTarget != null){ 
        	PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(lastUpdateTime)}, this, redirectTarget, false, "94", new Class[]{Long.TYPE},Boolean.TYPE);
	       	if (proxyResult.isSupported) {
	       		return (Boolean) proxyResult.result;
	       	}
       }
    	return (System.currentTimeMillis() - lastUpdateTime > this.manualRefreshTimeInterval);
    }

    @NonNull
    public static ConfigModel createNewConfigModel(String configJson){
    	if(redirectTarget != null){ 
        	// Static method, so no instance is passed and the static flag is true.
        	PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{configJson}, null, redirectTarget, true, "95", new Class[]{String.class},ConfigModel.class);
	       	if (proxyResult.isSupported) {
	       		return (ConfigModel) proxyResult.result;
	       	}
       }
    	ConfigModel configModel = new ConfigModel();
        // Null or empty input returns the default model unchanged.
        if(!TextUtils.isEmpty(configJson)){
            try {
                JSONObject jsonObject = new JSONObject(configJson);
                // optString yields an empty string for absent keys, which the isEmpty checks below
                // skip, keeping those defaults.
                String autoRefreshInterval = jsonObject.optString("QR_AR_SEC");
                String manualRefreshInterval = jsonObject.optString("QR_MR_SEC");
                String maxGenerateTimesForRisk = jsonObject.optString("QR_MG_TIM");
                String maxGenerateTimes = jsonObject.optString("QR_OG_TIM");
                
                LoggerWrapper.i("TransitCode", String.format("parse config model with QR_AR_SEC=%s, QR_MR_SEC=%s, QR_MG_TIM=%s, QR_OG_TIM=%s", autoRefreshInterval, manualRefreshInterval, maxGenerateTimesForRisk, maxGenerateTimes));

                if (!TextUtils.isEmpty(autoRefreshInterval)) {
                	// Example: "30" becomes 30000 ms. Values above 2147483 seconds overflow int
                	// when multiplied.
                	configModel.autoRefreshTimeInterval = Integer.valueOf(autoRefreshInterval) * 1000;
                }
                
                if (!TextUtils.isEmpty(manualRefreshInterval)) {
                	configModel.manualRefreshTimeInterval = Integer.valueOf(manualRefreshInterval) * 1000;
                }
                
                // Count values are stored as given, with no unit conversion.
                if (!TextUtils.isEmpty(maxGenerateTimesForRisk)) {
                	configModel.maxGenerateTimeForRisk = Integer.valueOf(maxGenerateTimesForRisk);
                }

                if (!TextUtils.isEmpty(maxGenerateTimes)) {
                	configModel.maxGenerateTime =  Integer.valueOf(maxGenerateTimes);
                }
            } catch (Throwable e) {
                // A non-numeric value throws here; fields set before it keep their parsed values
                // and later ones keep defaults, and the model is still returned.
                LoggerWrapper.e("TransitCode", "can not create config data", e);
            }
        }

        return configModel;
    }

    public String toJsonString() {
    	if(redirectTarget != null){ 
        	PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, redirectTarget, false, "96", new Class[]{},String.class);
	       	if (proxyResult.isSupported) {
	       		return (String) proxyResult.result;
	       	}
       }
        JSONObject jsonObject = new JSONObject();
        try {
			// Milliseconds are divided back to seconds with truncation, e.g. 1500 ms is written as
			// 1. generateTimes and certType are not written.
			jsonObject.put("QR_AR_SEC", this.autoRefreshTimeInterval / 1000);
			jsonObject.put("QR_MR_SEC", this.manualRefreshTimeInterval / 1000);
			jsonObject.put("QR_MG_TIM", this.maxGenerateTimeForRisk);
			jsonObject.put("QR_OG_TIM", this.maxGenerateTime);
		} catch (JSONException e) {
            // On failure the partly filled object is still serialized and returned.
            LoggerWrapper.e("TransitCode", "can not convert to json string", e);
		}
        
        return jsonObject.toString();
    }

    /**
     * certType never comes from the JSON; only this setter changes it from the default.
     */
    public void setCertType(String certType) {
        this.certType = certType;
    }

    public String getCertType() {
        return certType;
    }
}
