// Stand-in for the RPC layer's exception: a call that did not get a usable answer, with a code saying why.
package com.alipay.mobile.common.rpc;

public class RpcException extends RuntimeException {
    /** No network or the connection failed. */
    public static final int NETWORK = 1;
    /** The call timed out. */
    public static final int TIMEOUT = 2;
    /** The answer could not be parsed. */
    public static final int DATA_PARSE = 3;
    /** The server refused the call under flow control. */
    public static final int OVERFLOW = 4;
    /** The server failed. */
    public static final int SERVER = 5;

    private final int code;

    public RpcException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
