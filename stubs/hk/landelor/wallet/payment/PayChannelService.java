// Stand-in for the wallet's pay channel chooser: a list dialog of the host's channels (ConfigUtilBiz); the chosen one becomes the selected channel.
package hk.landelor.wallet.payment;

import android.app.Activity;
import android.app.AlertDialog;

import com.alipay.mobile.onsitepaystatic.ConfigUtilBiz;
import com.alipay.mobile.onsitepaystatic.OspPayChannelHKModel;

import java.util.ArrayList;
import java.util.List;

public class PayChannelService {
    public interface ChannelChooserCallback {
        void onChannelSelected(OspPayChannelHKModel channel);

        void onChooserCancel();

        void showProgressDialog();

        void dismissProgressDialog();

        void onUserNoChannel();

        void onChooserShown();
    }

    public void showChannelChooser(Activity activity, final ChannelChooserCallback callback) {
        final List<OspPayChannelHKModel> channels = new ArrayList<>(ConfigUtilBiz.channels);
        if (channels.isEmpty()) {
            callback.onUserNoChannel();
            return;
        }
        String[] titles = new String[channels.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = channels.get(i).showTitle;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setItems(titles, (d, which) -> {
                    OspPayChannelHKModel channel = channels.get(which);
                    if (!channel.isBindingChannel) {
                        ConfigUtilBiz.selected = channel;
                    }
                    callback.onChannelSelected(channel);
                })
                .setOnCancelListener(d -> callback.onChooserCancel())
                .create();
        dialog.show();
        callback.onChooserShown();
    }
}
