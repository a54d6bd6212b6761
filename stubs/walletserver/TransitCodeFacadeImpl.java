// The wallet server stand-in's side of TransitCodeFacade: the account's sign status and arrears, and
// the server's TLV data (ticket types) read from tlv_data.json next to this class.
package walletserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.imobilewallet.common.facade.request.transit.TransitArrearRequest;
import com.alipay.imobilewallet.common.facade.request.transit.TransitSignStatusConsultRequest;
import com.alipay.imobilewallet.common.facade.request.transit.TransitTlvQueryRequest;
import com.alipay.imobilewallet.common.facade.result.transit.TransitAmount;
import com.alipay.imobilewallet.common.facade.result.transit.TransitArrearDetail;
import com.alipay.imobilewallet.common.facade.result.transit.TransitArrearQueryResult;
import com.alipay.imobilewallet.common.facade.result.transit.TransitSignGuideView;
import com.alipay.imobilewallet.common.facade.result.transit.TransitSignStatusConsultResult;
import com.alipay.imobilewallet.common.facade.result.transit.TransitTlvItem;
import com.alipay.imobilewallet.common.facade.result.transit.TransitTlvQueryResult;
import com.alipay.imobilewallet.common.facade.transit.TransitCodeFacade;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class TransitCodeFacadeImpl implements TransitCodeFacade {
    static final String TICKET_TYPE = "TICKET_TYPE";
    /** Adult, the ticket type of a user who never chose one. */
    static final String DEFAULT_TICKET_TYPE = "01";

    @Override
    public TransitSignStatusConsultResult transitSignStatusConsult(TransitSignStatusConsultRequest request) {
        return Replies.serve(new TransitSignStatusConsultResult(), (account, result) -> {
            result.status = account.signStatus;
            result.transitTlvItem = ticketItem(account);
            if ("unsigned".equals(account.signStatus)) {
                result.transitSignGuideView = new TransitSignGuideView();
                result.transitSignGuideView.agreementAutoCheck = account.agreementAutoCheck;
            }
        });
    }

    @Override
    public TransitArrearQueryResult queryTransitArrear(TransitArrearRequest request) {
        return Replies.serve(new TransitArrearQueryResult(), (account, result) -> {
            TransitArrearDetail detail = new TransitArrearDetail();
            detail.inArrear = account.inArrear();
            detail.totalCount = account.arrearNum;
            detail.totalAmount = amount(account.arrearAmount);
            detail.balanceAmount = amount(account.balanceAmount);
            detail.payUrl = account.payUrl;
            result.transitArrearDetail = detail;
        });
    }

    @Override
    public TransitTlvQueryResult queryTransitTlv(TransitTlvQueryRequest request) {
        return Replies.serve(new TransitTlvQueryResult(), (account, result) -> {
            TransitTlvQueryResult data = tlvData(request.tag);
            if (data == null) {
                Replies.refuse(result, "TLV_NOT_FOUND", "No TLV data for tag " + request.tag);
                return;
            }
            result.transitTlv = data.transitTlv;
            result.topDesc = data.topDesc;
            result.bottomDesc = data.bottomDesc;
        });
    }

    /** The account's ticket type in its cabin, else in the standard cabin. */
    private static TransitTlvItem ticketItem(Account account) {
        String value = account.ticketType == null ? DEFAULT_TICKET_TYPE : account.ticketType;
        TransitTlvItem standard = null;
        for (TransitTlvItem item : tlvData(TICKET_TYPE).transitTlv.itemList) {
            if (value.equals(item.value)) {
                if (item.cabinType.equals(account.cabinType)) {
                    return item;
                }
                if ("00".equals(item.cabinType)) {
                    standard = item;
                }
            }
        }
        return standard;
    }

    private static TransitAmount amount(String value) {
        TransitAmount amount = new TransitAmount();
        amount.amount = value;
        return amount;
    }

    /** A fresh copy of the data for the tag (callers may change the items they get), or null. */
    static TransitTlvQueryResult tlvData(String tag) {
        try (InputStream in = TransitCodeFacadeImpl.class.getResourceAsStream("tlv_data.json")) {
            if (in == null) {
                throw new IllegalStateException("tlv_data.json is not on the classpath");
            }
            JSONObject all = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            JSONObject data = tag == null ? null : all.getJSONObject(tag);
            return data == null ? null : data.toJavaObject(TransitTlvQueryResult.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
