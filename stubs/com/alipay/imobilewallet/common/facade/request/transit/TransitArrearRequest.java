// Stand-in for the request of TransitCodeFacade.queryTransitArrear (the server knows the user from the session).
package com.alipay.imobilewallet.common.facade.request.transit;

public class TransitArrearRequest {
}
