// Stand-in for one user's account on the wallet's server.
package walletserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Account {
    public final String userId;
    /** "unsigned", "normal", "pause" or "disabled". */
    public String signStatus = "unsigned";
    /** Ticket type item value the user signed with or chose last. */
    public String ticketType;
    /** Cabin of that ticket type: "00" standard, "01" first class. */
    public String cabinType = "00";
    /** Whether the sign guide given to this user (while unsigned) pre-checks the agreement. */
    public boolean agreementAutoCheck;
    public boolean affordable = true;
    /** Unpaid trips and their amounts. */
    public int arrearNum;
    public String arrearAmount = "0.00";
    public String balanceAmount = "0.00";
    /** Where the user pays the arrears. */
    public String payUrl;
    /** Current trip: "TAPPED_IN", "NEED_TAP_FIX", "TAPPED_OUT" or null, and when it last changed (ms). */
    public String tripStatus;
    public long tripTime;
    /** Custom values the user uploaded, by key. */
    public final Map<String, String> custom = new HashMap<>();
    /** Offline-code certificates (hex) issued to the user, oldest first. */
    public final List<String> transitCerts = new ArrayList<>();

    public Account(String userId) {
        this.userId = userId;
    }

    public boolean inArrear() {
        return arrearNum > 0;
    }
}
