// Stand-in for the hot-patch result: isSupported false means "run the original body".
package com.alipay.instantrun;

public class PatchProxyResult {
    public boolean isSupported;
    public Object result;
}
