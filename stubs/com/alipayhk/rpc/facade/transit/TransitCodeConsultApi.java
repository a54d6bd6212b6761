// Stand-in for the wallet server's transit consult API: the user's current trip status.
package com.alipayhk.rpc.facade.transit;

import com.alipayhk.rpc.facade.transit.request.TransitTripStatusQueryRequest;
import com.alipayhk.rpc.facade.transit.result.TransitTripStatusQueryResult;

public interface TransitCodeConsultApi {
    TransitTripStatusQueryResult transitTripStatusQuery(TransitTripStatusQueryRequest request);
}
