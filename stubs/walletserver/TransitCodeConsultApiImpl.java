// The wallet server stand-in's side of TransitCodeConsultApi: the account's current trip status.
package walletserver;

import com.alipayhk.rpc.facade.transit.TransitCodeConsultApi;
import com.alipayhk.rpc.facade.transit.request.TransitTripStatusQueryRequest;
import com.alipayhk.rpc.facade.transit.result.TransitTripStatusQueryResult;

public class TransitCodeConsultApiImpl implements TransitCodeConsultApi {
    @Override
    public TransitTripStatusQueryResult transitTripStatusQuery(TransitTripStatusQueryRequest request) {
        return Replies.serve(new TransitTripStatusQueryResult(), (account, result) -> {
            result.status = account.tripStatus;
            result.updateTime = account.tripTime;
        });
    }
}
