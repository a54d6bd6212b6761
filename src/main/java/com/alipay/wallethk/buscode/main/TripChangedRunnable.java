/*
 * Carries a trip update from BuscodePresenter.onTripInfoChanged onto the UI thread and passes it
 * to the activity's updateTripStatus. It checks the presenter's activity only when it runs, so an
 * update posted before onDestroy but run after it is dropped.
 */
package com.alipay.wallethk.buscode.main;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.wallethk.buscode.trip.TripInfo;

@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown",
								 Level = "product", Product = ":android-phone-wallethk-buscode")
public class TripChangedRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
	public static ChangeQuickRedirect changeQuickRedirect;
	final BuscodePresenter presenter;
	/**
	 * The trip captured when the update was posted, not re-read from TripManager when the runnable
	 * runs.
	 */
	final TripInfo info;

	TripChangedRunnable(BuscodePresenter presenter, TripInfo info) {
		this.presenter = presenter;
		this.info = info;
	}

	private void __run_stub_private() {
		if ((changeQuickRedirect == null || !PatchProxy
				.proxy(new Object[0], this, changeQuickRedirect, false, "293", new Class[0],
						 void.class).isSupported) && this.presenter.activity != null) {
			this.presenter.activity.updateTripStatus(this.info);
		}
	}

	public void __run_stub() {
		__run_stub_private();
	}

	@Override
	public void run() {
		// When bit 2 of DexAOPCenter.sFlag is set and this is exactly this class, the call goes to
		// DexAOPEntry with this instance; otherwise the body runs directly.
		if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == TripChangedRunnable.class) {
			DexAOPEntry.java_lang_Runnable_run_proxy(TripChangedRunnable.class, this);
			return;
		}
		__run_stub_private();
	}
}
