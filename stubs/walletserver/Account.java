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
    public boolean affordable = true;
    /** Unpaid trips and their amounts. */
    public int arrearNum;
    public String arrearAmount = "0.00";
    public String balanceAmount = "0.00";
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
