/*
 * Screen with a fare type switch and a ticket type row, backed by a
 * TicketContract.ITicketPresenter. onCreate inflates the layout, wires FareTypeSwitchListener and
 * TicketTypeItemClickListener, then creates a TicketPresenter and attaches this activity to it.
 * onResume asks the presenter to refresh, and onDestroy destroys it. The presenter sends values
 * back through refreshFareType and refreshTicketType, which run FareTypeRunnable or
 * TicketTypeRunnable on the UI thread so the views are only touched there. Each lifecycle override
 * goes through DexAOPEntry for this exact class and runs its private body directly for subclasses.
 */
package com.alipay.wallethk.buscode.ticket;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.app.Activity_onBackPressed__stub;
import com.alipay.dexaop.stub.android.app.Activity_onCreate_androidosBundle_stub;
import com.alipay.dexaop.stub.android.app.Activity_onDestroy__stub;
import com.alipay.dexaop.stub.android.app.Activity_onPause__stub;
import com.alipay.dexaop.stub.android.app.Activity_onResume__stub;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.basic.AUSwitch;
import com.alipay.mobile.antui.basic.AUTextView;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.app.ui.BaseActivity;
import com.alipay.wallethk.buscode.R;
import com.alipay.wallethk.buscode.util.ConfigHelper;
import com.alipay.wallethk.buscode.util.SpmHelper;

@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode",Level = "product",ExportJarName = "unknown",Product = ":android-phone-wallethk-buscode")
public class TicketActivity extends BaseActivity implements Activity_onBackPressed__stub,
        Activity_onCreate_androidosBundle_stub, Activity_onDestroy__stub, Activity_onPause__stub,
        Activity_onResume__stub, TicketContract.ITicketView {

    public static ChangeQuickRedirect instantRunRedirect;
    /**
     * Package-private so FareTypeSwitchListener can read its state. It stays null if onCreate's
     * view setup is skipped, which the listener and FareTypeRunnable both check.
     */
    AUSwitch fareTypeSwitch = null;
    private AUTextView ticketTypeText = null;
    /**
     * Set in onCreate and used without a null check in onResume and onDestroy, so those need a
     * completed onCreate. The two listeners do check it for null.
     */
    TicketContract.ITicketPresenter presenter;

    /**
     * Real onCreate body. onCreate runs it directly for subclasses, and __onCreate_stub exposes it
     * for the stub interface.
     */
    private void __onCreate_stub_private(Bundle bundle) {
		if (instantRunRedirect != null && PatchProxy.proxy(new Object[]{bundle}, this, instantRunRedirect, false, "448", new Class[]{Bundle.class}, Void.TYPE).isSupported) {
			return;
		}
        super.onCreate(bundle);
        SpmHelper.onPageCreate(this, "a140.b27485");
        setContentView(R.layout.activity_buscode_ticket);
        // A second proxy key guards only the view setup. If it reports isSupported, the switch and
        // text stay null while the presenter is still created and attached.
        if (instantRunRedirect == null || !PatchProxy.proxy(new Object[0], this, instantRunRedirect, false, "449", new Class[0], Void.TYPE).isSupported) {
            // When the cabin switch config is off, the seat-type row is hidden.
            if (!ConfigHelper.isBuscodeCabinSwitch()) {
                findViewById(R.id.rl_seat_type_item).setVisibility(View.GONE);
            }
            fareTypeSwitch = (AUSwitch) findViewById(R.id.sv_fare_type_switch);
            fareTypeSwitch.setOnCheckedChangeListener(new FareTypeSwitchListener(this));
            findViewById(R.id.rl_ticket_type_item).setOnClickListener(new TicketTypeItemClickListener(this));
            ticketTypeText = (AUTextView) findViewById(R.id.tv_ticket_type_status);
        }
        // Created even when view setup was skipped; the runnables then ignore presenter refreshes
        // because the views are null.
        presenter = new TicketPresenter(this);
        presenter.attachView(this);
    }

    private void __onResume_stub_private() {
		if (instantRunRedirect != null && PatchProxy.proxy(new Object[0], this, instantRunRedirect, false, "450", new Class[0], Void.TYPE).isSupported) {
			return;
		}
        super.onResume();
        SpmHelper.onPageResume(this, "a140.b27485");
        // Runs on every resume, including the first one right after onCreate.
        presenter.refresh();
    }

    private void __onPause_stub_private() {
		if (instantRunRedirect != null && PatchProxy.proxy(new Object[0], this, instantRunRedirect, false, "451", new Class[0], Void.TYPE).isSupported) {
			return;
		}
        super.onPause();
        SpmHelper.onPagePause(this, "a140.b27485");
    }

    private void __onDestroy_stub_private() {
		if (instantRunRedirect != null && PatchProxy.proxy(new Object[0], this, instantRunRedirect, false, "452", new Class[0], Void.TYPE).isSupported) {
			return;
		}
        super.onDestroy();
        SpmHelper.onPageDestroy(this);
        // The presenter is released last, after super.onDestroy and the end of page tracking.
        presenter.destroy();
    }

    private void __onBackPressed_stub_private() {
		if (instantRunRedirect != null && PatchProxy.proxy(new Object[0], this, instantRunRedirect, false, "453", new Class[0], Void.TYPE).isSupported) {
			return;
		}
        // The back click is tracked before super.onBackPressed handles the back action.
        SpmHelper.click(this, "a140.b27485.c69614.d143381");
        super.onBackPressed();
    }

    @MpaasClassInfo(BundleName = "android-phone-wallethk-buscode",Level = "product",ExportJarName = "unknown",Product = ":android-phone-wallethk-buscode")
    class FareTypeRunnable implements Runnable_run__stub, Runnable {
        public static ChangeQuickRedirect instantRunRedirect;
        Boolean fareType;

        FareTypeRunnable() {
        }

		private void __run_stub_private() {
			if (instantRunRedirect != null && PatchProxy.proxy(new Object[0], this, instantRunRedirect, false, "458", new Class[0], Void.TYPE).isSupported) {
				return;
			}
            // Expects a non-null fareType, since the value is unboxed for setChecked.
            if (fareTypeSwitch != null) {
                LoggerFactory.getTraceLogger().debug("TicketActivity", "refreshFareType: " + fareType);
                // setChecked fires the change listener, but FareTypeSwitchListener ignores it because
                // the switch is not pressed, so the value is not sent back to the presenter.
                fareTypeSwitch.setChecked(fareType.booleanValue());
            }
        }

        public void __run_stub() {
            __run_stub_private();
        }

        @Override
        public void run() {
            // When bit 2 of DexAOPCenter.sFlag is set and this is exactly FareTypeRunnable, run
            // goes through DexAOPEntry; otherwise the body runs directly.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == FareTypeRunnable.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(FareTypeRunnable.class, this);
                return;
            }
            __run_stub_private();
        }
    }

    @MpaasClassInfo(BundleName = "android-phone-wallethk-buscode",Level = "product",ExportJarName = "unknown",Product = ":android-phone-wallethk-buscode")
    class TicketTypeRunnable implements Runnable_run__stub, Runnable {
        public static ChangeQuickRedirect instantRunRedirect;
        String ticketType;

        TicketTypeRunnable() {
        }

		private void __run_stub_private() {
			if (instantRunRedirect != null && PatchProxy.proxy(new Object[0], this, instantRunRedirect, false, "459", new Class[0], Void.TYPE).isSupported) {
				return;
			}
            if (ticketTypeText != null) {
                // A null or empty name is shown as an empty string, which clears any earlier text.
                if (TextUtils.isEmpty(ticketType)) {
                    ticketType = "";
                }
                LoggerFactory.getTraceLogger().debug("TicketActivity", "refreshTicketType: " + ticketType);
                ticketTypeText.setText(ticketType);
            }
        }

        public void __run_stub() {
            __run_stub_private();
        }

        @Override
        public void run() {
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == TicketTypeRunnable.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(TicketTypeRunnable.class, this);
                return;
            }
            __run_stub_private();
        }
    }

    @Override // com.alipay.wallethk.buscode.ticket.TicketContract.ITicketView
    public final void refreshFareType(Boolean fareType) {
		if (instantRunRedirect == null || !PatchProxy.proxy(new Object[]{fareType}, this, instantRunRedirect, false, "454", new Class[]{Boolean.class}, Void.TYPE).isSupported) {
            FareTypeRunnable fareTypeRunnable = new FareTypeRunnable();
            fareTypeRunnable.fareType = fareType;
            // runOnUiThread runs the runnable at once when already on the UI thread, and otherwise
            // queues it there.
            runOnUiThread(fareTypeRunnable);
        }
    }

    @Override // com.alipay.wallethk.buscode.ticket.TicketContract.ITicketView
    public final void refreshTicketType(String ticketTypeName) {
		if (instantRunRedirect == null || !PatchProxy.proxy(new Object[]{ticketTypeName}, this, instantRunRedirect, false, "455", new Class[]{String.class}, Void.TYPE).isSupported) {
            TicketTypeRunnable ticketTypeRunnable = new TicketTypeRunnable();
            ticketTypeRunnable.ticketType = ticketTypeName;
            // Same hand-off as refreshFareType: the presenter may call from any thread.
            runOnUiThread(ticketTypeRunnable);
        }
    }

    public void __onBackPressed_stub() {
        __onBackPressed_stub_private();
    }

    public void __onCreate_stub(Bundle bundle) {
        __onCreate_stub_private(bundle);
    }

    public void __onDestroy_stub() {
        __onDestroy_stub_private();
    }

    public void __onPause_stub() {
        __onPause_stub_private();
    }

    public void __onResume_stub() {
        __onResume_stub_private();
    }

    @Override
    public void onBackPressed() {
        // A subclass skips DexAOPEntry and runs the body directly; only an exact TicketActivity
        // goes through the proxy. onCreate, onDestroy, onPause and onResume use the same split.
        if (getClass() != TicketActivity.class) {
            __onBackPressed_stub_private();
            return;
        }
        DexAOPEntry.android_app_Activity_onBackPressed_proxy(TicketActivity.class, this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (getClass() != TicketActivity.class) {
            __onCreate_stub_private(bundle);
            return;
        }
        DexAOPEntry.android_app_Activity_onCreate_proxy(TicketActivity.class, this, bundle);
    }

    @Override
    public void onDestroy() {
        if (getClass() != TicketActivity.class) {
            __onDestroy_stub_private();
            return;
        }
        DexAOPEntry.android_app_Activity_onDestroy_proxy(TicketActivity.class, this);
    }

    @Override
    public void onPause() {
        if (getClass() != TicketActivity.class) {
            __onPause_stub_private();
            return;
        }
        DexAOPEntry.android_app_Activity_onPause_proxy(TicketActivity.class, this);
    }

    @Override
    public void onResume() {
        if (getClass() != TicketActivity.class) {
            __onResume_stub_private();
            return;
        }
        DexAOPEntry.android_app_Activity_onResume_proxy(TicketActivity.class, this);
    }
}
