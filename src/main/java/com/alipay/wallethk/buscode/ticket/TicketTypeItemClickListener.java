/*
 * Handles taps on TicketActivity's ticket type row. It drops rapid repeat taps, records a click
 * and asks the presenter to handle the ticket type choice. As with the activity's lifecycle
 * methods, onClick routes through DexAOPEntry only for this exact class and runs the body directly
 * for subclasses.
 */
package com.alipay.wallethk.buscode.ticket;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.utils.Utilz;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.wallethk.buscode.util.SpmHelper;

@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode",Level = "product",ExportJarName = "unknown",Product = ":android-phone-wallethk-buscode")
public class TicketTypeItemClickListener implements View.OnClickListener,
        com.alipay.dexaop.stub.android.view.View.OnClickListener_onClick_androidviewView_stub {
	public static ChangeQuickRedirect instantRunRedirect;
	final TicketActivity ticketActivity;

	TicketTypeItemClickListener(TicketActivity ticketActivity) {
		this.ticketActivity = ticketActivity;
	}

	private void __onClick_stub_private(View view) {
		if (instantRunRedirect == null || !PatchProxy.proxy(new Object[]{view}, this, instantRunRedirect, false, "457", new Class[]{View.class}, Void.TYPE).isSupported) {
			// Utilz.isFastClick filters quick repeat taps. A presenter that is not yet set, which
			// is the case until the end of onCreate, also makes the tap a no-op.
			if (!Utilz.isFastClick() && this.ticketActivity.presenter != null) {
				LoggerFactory.getTraceLogger().debug("TicketActivity", "clickTicketTypeItem");
				SpmHelper.click(this.ticketActivity, "a140.b27485.c69562.d143132");
				this.ticketActivity.presenter.onTicketTypeClick();
			}
		}
	}

	public void __onClick_stub(View view) {
		__onClick_stub_private(view);
	}

	@Override
	public void onClick(View view) {
		if (getClass() != TicketTypeItemClickListener.class) {
			__onClick_stub_private(view);
			return;
		}
		// The view is passed on to the proxy, which is expected to reach the same body through
		// __onClick_stub.
		DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(TicketTypeItemClickListener.class, this, view);
	}
}
