// The wallet server stand-in's side of UserSignFacade: signing up and opening/pausing the transit code.
package walletserver;

import com.alipay.imobilewallet.common.facade.request.sign.SignStatusUpdateRequest;
import com.alipay.imobilewallet.common.facade.request.sign.UserSignRequest;
import com.alipay.imobilewallet.common.facade.result.sign.SignStatusUpdateResult;
import com.alipay.imobilewallet.common.facade.result.sign.UserSignResult;
import com.alipay.imobilewallet.common.facade.sign.UserSignFacade;

public class UserSignFacadeImpl implements UserSignFacade {
    /** The user becomes "normal" with the ticket type sent (a disabled user cannot sign). */
    @Override
    public UserSignResult confirmSign(UserSignRequest request) {
        return Replies.serve(new UserSignResult(), (account, result) -> {
            if ("disabled".equals(account.signStatus)) {
                Replies.refuse(result, "SIGN_DISABLED", "The transit code is disabled for this user");
                return;
            }
            account.signStatus = "normal";
            if (request.transitTicketType != null && !request.transitTicketType.isEmpty()) {
                account.ticketType = request.transitTicketType;
            }
        });
    }

    /** "PAUSE" makes a signed user "pause", "OPEN" makes them "normal"; answers the new status. */
    @Override
    public SignStatusUpdateResult updateSignStatus(SignStatusUpdateRequest request) {
        return Replies.serve(new SignStatusUpdateResult(), (account, result) -> {
            String status = "PAUSE".equals(request.action) ? "pause" : "OPEN".equals(request.action) ? "normal" : null;
            if (status == null) {
                Replies.refuse(result, "INVALID_ACTION", "Unknown action " + request.action);
            } else if (!"normal".equals(account.signStatus) && !"pause".equals(account.signStatus)) {
                Replies.refuse(result, "SIGN_STATUS_INVALID", "The transit code cannot be changed in status " + account.signStatus);
            } else {
                account.signStatus = status;
                result.status = status;
            }
        });
    }
}
