// The wallet server stand-in's side of UserCustomFacade: keeps the user's custom values; the ticket
// type and seat (position) values also become the account's current ticket type and cabin.
package walletserver;

import com.alipay.imobilewallet.common.facade.custom.UserCustomFacade;
import com.alipay.imobilewallet.common.facade.request.UpdateUserCustomRequest;
import com.alipay.imobilewallet.common.facade.result.UpdateUserCustomResult;

public class UserCustomFacadeImpl implements UserCustomFacade {
    static final String TICKET_TYPE_KEY = "HK_TRANSIT_TICKET_TYPE";
    static final String POSITION_TYPE_KEY = "HK_TRANSIT_POSITION_TYPE";

    @Override
    public UpdateUserCustomResult updateUserCustom(UpdateUserCustomRequest request) {
        return Replies.serve(new UpdateUserCustomResult(), (account, result) -> {
            if (request.customKey == null || request.customKey.isEmpty()) {
                Replies.refuse(result, "INVALID_KEY", "No custom key");
                return;
            }
            account.custom.put(request.customKey, request.customValue);
            if (TICKET_TYPE_KEY.equals(request.customKey)) {
                account.ticketType = request.customValue;
            } else if (POSITION_TYPE_KEY.equals(request.customKey)) {
                account.cabinType = request.customValue;
            }
        });
    }
}
