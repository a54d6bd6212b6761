// Stand-in for the hot-patch dispatcher: no patch is ever installed, so the original body always runs.
package com.alipay.instantrun;

public final class PatchProxy {
    private PatchProxy() {
    }

    public static PatchProxyResult proxy(Object[] args, Object target, ChangeQuickRedirect redirect, boolean isStatic,
                                         String methodId, Class<?>[] paramTypes, Class<?> returnType) {
        return new PatchProxyResult();
    }
}
