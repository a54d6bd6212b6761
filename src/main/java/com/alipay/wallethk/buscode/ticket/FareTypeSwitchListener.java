/*
 * Passes user toggles of TicketActivity's fare type switch to its presenter and tracks on and off
 * as separate click events. It reads the activity's package-private presenter and fareTypeSwitch
 * fields directly, so both must be set in onCreate before a toggle has any effect.
 */
package com.alipay.wallethk.buscode.ticket;

import android.widget.CompoundButton;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.wallethk.buscode.util.SpmHelper;

@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode",Level = "product",ExportJarName = "unknown",Product = ":android-phone-wallethk-buscode")
public class FareTypeSwitchListener implements CompoundButton.OnCheckedChangeListener {
	public static ChangeQuickRedirect instantRunRedirect;
	final TicketActivity ticketActivity;

	FareTypeSwitchListener(TicketActivity ticketActivity) {
		this.ticketActivity = ticketActivity;
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
		if (instantRunRedirect == null || !PatchProxy.proxy(new Object[]{compoundButton, Byte.valueOf(isChecked ? (byte) 1 : (byte) 0)}, this, instantRunRedirect, false, "456", new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE).isSupported) {
			// isPressed filters out programmatic setChecked calls such as FareTypeRunnable's
			// refresh, so only a user touch reaches the presenter. A null presenter or switch also
			// drops the event.
			if (compoundButton.isPressed() && this.ticketActivity.presenter != null && this.ticketActivity.fareTypeSwitch != null) {
				LoggerFactory.getTraceLogger().debug("TicketActivity", "clickFareTypeSwitch: " + this.ticketActivity.fareTypeSwitch.isChecked());
				if (this.ticketActivity.fareTypeSwitch.isChecked()) {
					SpmHelper.click(this.ticketActivity, "a140.b27485.c69555.d143091");
				} else {
					SpmHelper.click(this.ticketActivity, "a140.b27485.c69555.d143117");
				}
				// The value sent is read back from the switch rather than taken from isChecked.
				// Both agree for a user toggle.
				this.ticketActivity.presenter.setFareType(this.ticketActivity.fareTypeSwitch.isChecked());
			}
		}
	}
}
