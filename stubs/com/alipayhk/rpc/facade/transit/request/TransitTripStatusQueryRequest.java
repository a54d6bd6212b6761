// Stand-in for the request of TransitCodeConsultApi.transitTripStatusQuery (the server knows the user from the session).
package com.alipayhk.rpc.facade.transit.request;

public class TransitTripStatusQueryRequest {
}
