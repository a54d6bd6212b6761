/*
 * Drives the bus-code page for BuscodeActivity. It builds the transit-code manager with its
 * interceptor and delegate, feeds ticket and cabin values into it as TLV entries, and starts and
 * stops code generation in onResume and onPause. Each generated status comes back through
 * onTransitCodeStatusChanged, is stored in the shared TransitCodeBizState singleton and is
 * rendered on the UI thread as a QR bitmap, an error panel or an alert. It also fetches pay
 * channels, trip status and CDP cards, and throttles manual refreshes through
 * BuscodeManualRefreshPreventTool. The expected order is the constructor, handleIntent, start,
 * then onResume and onPause pairs, and finally onDestroy, which clears the activity that most
 * callbacks null-check.
 */
package com.alipay.wallethk.buscode.main;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.wallet.minizxing.ErrorCorrectionLevel;
import com.alipay.android.phone.wallet.spmtracker.SpmTracker;
import com.alipay.android.phone.wallethk.cdpwrapper.bean.HKCdpContentInfo;
import com.alipay.android.phone.wallethk.cdpwrapper.bean.HKCdpSpaceInfo;
import com.alipay.android.phone.wallethk.cdpwrapper.service.HKCdpService;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.iap.android.common.extensions.interceptor.IFilterInterceptor;
import com.alipay.iap.android.common.log.LoggerWrapper;
import com.alipay.iap.android.common.log.MonitorWrapper;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antui.basic.AUToast;
import com.alipay.mobile.antui.dialog.AUNoticeDialog;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.monitor.Performance;
import com.alipay.mobile.common.logging.api.monitor.PerformanceID;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.TimeService;
import com.alipay.mobile.onsitepaystatic.ConfigUtilBiz;
import com.alipay.mobile.onsitepaystatic.OspPayChannelHKModel;
import com.alipay.mobile.performance.PerformanceRecorder;
import com.alipay.mobile.performance.mainlink.MainLinkRecorder;
import com.alipay.plus.android.transit.ITransitCodeListener;
import com.alipay.plus.android.transit.TransitCodeManager;
import com.alipay.plus.android.transit.TransitCodeRefreshResult;
import com.alipay.plus.android.transit.component.IRetrieveAuthInfoComponent;
import com.alipay.plus.android.transit.component.ITimeSyncComponent;
import com.alipay.wallethk.buscode.R;
import com.alipay.wallethk.buscode.main.ad.GuideCdpBean;
import com.alipay.wallethk.buscode.main.model.GuideData;
import com.alipay.wallethk.buscode.main.widget.BuscodeGuideHelper;
import com.alipay.wallethk.buscode.main.widget.CommonGuideHelper;
import com.alipay.wallethk.buscode.main.widget.GuideViewModel;
import com.alipay.wallethk.buscode.seat.SeatTypeManager;
import com.alipay.wallethk.buscode.ticket.TicketActivity;
import com.alipay.wallethk.buscode.ticket.TicketManager;
import com.alipay.wallethk.buscode.ticket.model.TicketType;
import com.alipay.wallethk.buscode.transitcode.AHKTransitCodeManager;
import com.alipay.wallethk.buscode.transitcode.HkBuscodeInterceptor;
import com.alipay.wallethk.buscode.transitcode.TicketReserveDelegate;
import com.alipay.wallethk.buscode.transitcode.TransitCodeBizState;
import com.alipay.wallethk.buscode.transitcode.TransitCodeRetrieveListener;
import com.alipay.wallethk.buscode.transitcode.TransitMonitor;
import com.alipay.wallethk.buscode.trip.TripInfo;
import com.alipay.wallethk.buscode.trip.TripManager;
import com.alipay.wallethk.buscode.trip.TripStatus;
import com.alipay.wallethk.buscode.trip.datasource.RpcDataSource;
import com.alipay.wallethk.buscode.trip.datasource.TripStatusQueryCallback;
import com.alipay.wallethk.buscode.userdata.UserData;
import com.alipay.wallethk.buscode.userdata.UserDataObserver;
import com.alipay.wallethk.buscode.util.BuscodeBizUtil;
import com.alipay.wallethk.buscode.util.BuscodeManualRefreshPreventTool;
import com.alipay.wallethk.buscode.util.BuscodeRpcHelper;
import com.alipay.wallethk.buscode.util.MtrTipsUtil;
import com.alipay.wallethk.buscode.util.SignStatusUtil;
import com.alipay.wallethk.buscode.util.SpmHelper;

import hk.landelor.wallet.home.startup.AbstractStartupTask;
import hk.landelor.wallet.home.startup.StartupManager;
import hk.landelor.wallet.home.startup.strategy.TaskCallBack;
import hk.landelor.wallet.qrcode.HKQRCodeHelper;
import hk.landelor.wallet.screen.BrightnessHelper;
import hk.landelor.wallet.spm.HKPerformanceUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown",
								 Level = "product", Product = ":android-phone-wallethk-buscode")
public class BuscodePresenter implements ITransitCodeListener, BuscodeContract.Presenter,
														 TransitCodeRetrieveListener, BuscodeManualRefreshPreventTool.OnManualRefreshListener {
	/**
	 * Checked at the top of nearly every method. When it is set and PatchProxy marks the call as
	 * supported, that method's own body is skipped and the proxy's result is used instead.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Strong reference cleared in onDestroy. Callbacks that arrive after that check it for null
	 * and do nothing.
	 */
	BuscodeActivity activity;
	/**
	 * Kept alongside the strong field so that getActivity and the guide code can reach the
	 * activity weakly. It is cleared in onDestroy as well.
	 */
	WeakReference<BuscodeActivity> activityRef;
	/**
	 * Created in the constructor. It wraps the SDK TransitCodeManager that generates the codes and
	 * receives the ticket and cabin TLV values.
	 */
	private AHKTransitCodeManager transitCodeManager;
	/**
	 * Raised when a valid code is shown, and restored on an error display and in onStop.
	 */
	private BrightnessHelper brightnessHelper;
	/**
	 * Side length in pixels of the square QR bitmap, fixed at construction.
	 */
	private int qrCodeSize;
	/**
	 * Shared by chooseChannel and queryPayChannel, so only one pay-channel fetch of either
	 * kind runs at a time. It is reset only inside the fetch callbacks.
	 */
	private boolean isRequesting;
	/**
	 * Rate-limits manual refreshes. Its window restarts each time a valid code is shown and is
	 * cancelled on pause, on destroy, on errors and on checked requests.
	 */
	private BuscodeManualRefreshPreventTool manualRefreshTool;
	/**
	 * Registered only when tickets are already loaded at construction. It forwards ticket changes
	 * so the TLV data follows the current ticket.
	 */
	private UserDataObserver<TicketType> ticketObserver = new UserDataObserver<TicketType>() {
		public static ChangeQuickRedirect changeQuickRedirect;

		@Override public final void onDataUpdated(TicketType ticketType) {
			if (changeQuickRedirect == null || !PatchProxy
					.proxy(new Object[] { ticketType }, this, changeQuickRedirect, false, "286",
							 new Class[] { TicketType.class }, void.class).isSupported) {
				BuscodePresenter.this.onTicketTypeChanged(ticketType);
			}
		}
	};
	/**
	 * Forwards trip updates to onTripInfoChanged, which posts them to the UI thread; it is added
	 * in start and removed in onDestroy.
	 */
	private UserDataObserver<TripInfo> tripObserver = new UserDataObserver<TripInfo>() {
		public static ChangeQuickRedirect changeQuickRedirect;

		@Override
		public final void onDataUpdated(TripInfo tripInfo) {
			if (changeQuickRedirect == null || !PatchProxy
					.proxy(new Object[] { tripInfo }, this, changeQuickRedirect, false, "292",
							 new Class[] { TripInfo.class }, void.class).isSupported) {
				BuscodePresenter.this.onTripInfoChanged(tripInfo);
			}
		}
	};
	/**
	 * Holds the page timing and the last shown code that the exposure reports in
	 * ShowTransitCodeRunnable use.
	 */
	private SpmHelper spmHelper = new SpmHelper();

	/**
	 * Times a code request from markStart to the first valid code shown after it.
	 */
	private PerformanceHelper performanceHelper;

	/**
	 * Wires everything once: the refresh tool's listener, the SDK manager with its delegate and
	 * interceptor, logging and monitoring, and the QR size. When tickets are loaded, it also sets
	 * the initial TLV values and adds the ticket observer. The activity passed in must already
	 * have a window and resources.
	 */
	public BuscodePresenter(BuscodeActivity activity) {
		this.activity = activity;
		this.activityRef = new WeakReference<>(this.activity);
		this.brightnessHelper = new BrightnessHelper(this.activity.getWindow(), "buscode");
		this.manualRefreshTool = new BuscodeManualRefreshPreventTool();
		this.manualRefreshTool.onManualRefreshListener = this;
		this.transitCodeManager = new AHKTransitCodeManager();
		AHKTransitCodeManager transitCodeManager = this.transitCodeManager;
		// This single interceptor instance is also added to the SDK's auth-info component further
		// down.
		HkBuscodeInterceptor hkBuscodeInterceptor = new HkBuscodeInterceptor(this);
		if (AHKTransitCodeManager.patchRedirect == null || !PatchProxy
				.proxy(new Object[] { hkBuscodeInterceptor }, transitCodeManager,
							 AHKTransitCodeManager.patchRedirect, false, "551",
							 new Class[] { IFilterInterceptor.class }, void.class).isSupported) {
			Context application = AlipayApplication.getInstance().getApplicationContext();
			if (AHKTransitCodeManager.patchRedirect == null || !PatchProxy
					.proxy(new Object[] { application }, transitCodeManager,
								 AHKTransitCodeManager.patchRedirect, false, "563",
								 new Class[] { Context.class }, void.class).isSupported) {
				LoggerWrapper.init(application);
				LoggerWrapper.activateDebug(true);
				MonitorWrapper.customizeMonitor(new TransitMonitor(transitCodeManager));
			}
			// Must be assigned before setTransitDelegate and getComponent below, both of which are
			// called on it.
			transitCodeManager.transitCodeManager = new TransitCodeManager(
					AlipayApplication.getInstance().getApplicationContext());

			TicketReserveDelegate transitCodeComponentDelegate =
					new TicketReserveDelegate(transitCodeManager);
			transitCodeManager.transitCodeManager.setTransitDelegate(transitCodeComponentDelegate);

			IRetrieveAuthInfoComponent retrieveAuthInfoComponent =
					transitCodeManager.transitCodeManager.getComponent(IRetrieveAuthInfoComponent.class);
			retrieveAuthInfoComponent.addFilterInterceptor(hkBuscodeInterceptor);
			LoggerFactory.getTraceLogger().info("AHKTransitCodeManager",
					"AHKTransitCodeManager created" + " version = " + transitCodeManager.transitCodeManager
							.getSdkVersion());
		}
		// Half the screen width plus 30 px; for example, a 1080 px wide screen gives 1080 / 2 + 30
		// = 570 px per side.
		this.qrCodeSize = this.activity.getResources().getDisplayMetrics().widthPixels / 2 + 30;
		this.performanceHelper = new PerformanceHelper();
		// Without loaded tickets, neither TLV value is set and the observer is not added, so later
		// ticket changes are not tracked by this presenter.
		if (this.hasValidTicket()) {
			TicketType ticketType = TicketManager.getInstance().getCurrentTicketType();
			this.setTicketType(ticketType);
			this.updateSeatType(ticketType);
			TicketManager.getInstance().addObserver(this.ticketObserver);
		}
	}

	/**
	 * True once TicketManager has loaded its data; the current ticket type itself is not examined.
	 */
	private boolean hasValidTicket() {
		if (changeQuickRedirect != null) {
			PatchProxyResult patchProxyResult = PatchProxy
					.proxy(new Object[0], this, changeQuickRedirect, false, "250", new Class[0],
							 Boolean.TYPE);
			if (patchProxyResult.isSupported) {
				return ((Boolean) patchProxyResult.result).booleanValue();
			}
		}
		return TicketManager.getInstance().isLoaded();
	}

	/**
	 * Stores the ticket value under TLV tag 1. It does nothing if the manager does not exist.
	 */
	private void setTicketType(@NonNull TicketType ticketType) {
		if ((changeQuickRedirect == null || !PatchProxy
				.proxy(new Object[] { ticketType }, this, changeQuickRedirect, false, "251",
						 new Class[] { TicketType.class }, void.class).isSupported)
				&& this.transitCodeManager != null) {
			this.transitCodeManager.addOrUpdateTlvData(1, ticketType.getValue());
		}
	}

	/**
	 * Ignored while tickets are not loaded. Otherwise it updates both the ticket tag and the cabin
	 * tag from the same object.
	 */
	private void onTicketTypeChanged(TicketType ticketType) {
		if ((changeQuickRedirect == null || !PatchProxy
				.proxy(new Object[] { ticketType }, this, changeQuickRedirect, false, "252",
						 new Class[] { TicketType.class }, void.class).isSupported)
				&& this.hasValidTicket()) {
			this.setTicketType(ticketType);
			this.updateSeatType(ticketType);
		}
	}

	/**
	 * An empty cabin type or "00" removes the TLV data through removeTlvData. Any other value is
	 * written under tag 2.
	 */
	private void updateSeatType(UserData userData) {
		if ((changeQuickRedirect == null || !PatchProxy
				.proxy(new Object[] { userData }, this, changeQuickRedirect, false, "253",
						 new Class[] { UserData.class }, void.class).isSupported)
				&& userData != null) {
			if (this.transitCodeManager != null) {
				String cabinType = userData.getCabinType();
				if (TextUtils.isEmpty(cabinType) || "00".equals(cabinType)) {
					this.transitCodeManager.removeTlvData();
				} else {
					this.transitCodeManager.addOrUpdateTlvData(2, cabinType);
				}
			}
		}
	}

	/**
	 * Posts the update so that updateTripStatus runs on the UI thread. It is skipped once
	 * onDestroy has cleared the activity.
	 */
	private void onTripInfoChanged(TripInfo tripInfo) {
		if ((changeQuickRedirect == null || !PatchProxy
				.proxy(new Object[] { tripInfo }, this, changeQuickRedirect, false, "248",
						 new Class[] { TripInfo.class }, void.class).isSupported)
				&& this.activity != null) {
			this.activity.runOnUiThread(new TripChangedRunnable(this, tripInfo));
		}
	}

	/**
	 * BannerCarouselCallback uses this to reach the activity without relying on the strong field.
	 */
	BuscodeActivity getActivity() {
		if (changeQuickRedirect != null) {
			PatchProxyResult patchProxyResult = PatchProxy
					.proxy(new Object[0], this, changeQuickRedirect, false, "249", new Class[0],
							 BuscodeActivity.class);
			if (patchProxyResult.isSupported) {
				return (BuscodeActivity) patchProxyResult.result;
			}
		}
		// Returns null once the activity is collected or onDestroy has cleared the reference.
		return this.activityRef != null && this.activityRef.get() != null ? this.activityRef.get() : null;
	}

	@Override
	public final void handleIntent(Bundle bundle) {
		// The bundle is not read. When the guide is enabled, this requests the banner and CEM CDP
		// spaces at once and defers the introduction card to an idle startup task. It then gives
		// TransitCodeBizState the activity's resources and, if trips are loaded, shows the cached
		// trip and asks for a fresh status.
		if (changeQuickRedirect == null || !PatchProxy
				.proxy(new Object[] { bundle }, this, changeQuickRedirect, false, "254",
						 new Class[] { Bundle.class }, void.class).isSupported) {
			if (BuscodeGuideHelper.isGuideEnabled()) {
				if (changeQuickRedirect == null || !PatchProxy
						.proxy(new Object[0], this, changeQuickRedirect, false, "279", new Class[0],
								 Void.TYPE).isSupported) {
					HKCdpService cdpService =
							LauncherApplicationAgent.getInstance().getMicroApplicationContext()
									.findServiceByInterface(HKCdpService.class.getName());
					// The service lookup may return null; in that case this space is simply not
					// requested.
					if (cdpService != null) {
						cdpService.getCdpData("EASYGO_PAGE_BANNER_CAROUSEL", new BannerCarouselCallback(this));
					}
				}
				if (changeQuickRedirect == null || !PatchProxy
						.proxy(new Object[0], this, changeQuickRedirect, false, "280", new Class[0],
								 Void.TYPE).isSupported) {
					HKCdpService cdpService =
							LauncherApplicationAgent.getInstance().getMicroApplicationContext()
									.findServiceByInterface(HKCdpService.class.getName());
					if (cdpService != null) {
						cdpService.getCdpData("EASYGO_PAGE_CEM_CARD", new CemCardCallback(this));
					}
				}
				// Any failure while building or adding the task is caught and logged as a warning,
				// so the rest of handleIntent still runs.
				try {
					StartupManager startupManager = StartupManager.getInstance();
					AbstractStartupTask introductionCardTask;
					TaskCallBack taskCallBack = new TaskCallBack() {
						public static ChangeQuickRedirect changeQuickRedirect;

						@Override
						public void action() {
							if (changeQuickRedirect == null || !PatchProxy
									.proxy(new Object[0], this, changeQuickRedirect, false, "294",
											 new Class[0], void.class).isSupported) {
								BuscodePresenter.this.fetchIntroductionCard();
							}
						}
					};
					PatchProxyResult patchProxyResult;
					if (changeQuickRedirect != null && (patchProxyResult = PatchProxy
							.proxy(new Object[] { "BUSCODE_SHORTCUT_SHOW_RPC", taskCallBack }, this,
									changeQuickRedirect, false, "284",
									new Class[] { String.class, TaskCallBack.class },
									AbstractStartupTask.class)).isSupported) {
						introductionCardTask = (AbstractStartupTask) patchProxyResult.result;
					} else {
						// Built with the idle strategy, RPC thread mode and level 1. Its action
						// calls fetchIntroductionCard.
						introductionCardTask = new AbstractStartupTask.Builder()
								.setIdentify("BUSCODE_SHORTCUT_SHOW_RPC")
								.setStrategyMode("idle")
								.setThreadMode("RPC")
								.setLevel(1).setAction(taskCallBack)
								.build();
					}
					startupManager.addTask(introductionCardTask);
				} catch (Throwable e) {
					LoggerFactory.getTraceLogger().warn("BuscodePresenter", e.getMessage());
				}
			}
			// The shared state takes this activity's Resources here, before generation starts in
			// onResume.
			TransitCodeBizState instance = TransitCodeBizState.getInstance();
			Activity activity = this.activity;
			if (TransitCodeBizState.changeQuickRedirect == null || !PatchProxy
					.proxy(new Object[] { activity }, instance, TransitCodeBizState.changeQuickRedirect,
								 false, "578", new Class[] { Activity.class },
								 Void.TYPE).isSupported) {
				instance.resources = activity.getResources();
			}
			// Shows the cached trip immediately, then asks the RPC data source for a fresh status.
			if (TripManager.getInstance().isLoaded()) {
				TripInfo tripInfo = TripManager.getInstance().getTripInfo();
				this.activity.updateTripStatus(tripInfo);
				TripManager tripManager = TripManager.getInstance();
				if (TripManager.redirectTarget == null || !PatchProxy
						.proxy(new Object[0], tripManager, TripManager.redirectTarget, false, "600",
								 new Class[0], void.class).isSupported) {
					LoggerFactory.getTraceLogger().debug("TripManager", "forceRefresh() called");
					if (tripManager.isLoaded()) {
						RpcDataSource rpcDataSource = tripManager.rpcDataSource;
						if (RpcDataSource.redirectTarget == null || !PatchProxy
								.proxy(new Object[0], rpcDataSource, RpcDataSource.redirectTarget, false,
										"614", new Class[0], void.class).isSupported) {
							// Skips the trip status query while one is still in flight, so repeated
							// page creation never stacks RPCs.
							if (rpcDataSource.inProgress) {
								LoggerFactory.getTraceLogger()
										.debug("RpcDataSource", "refreshStatus()," + " refreshing," + " return");
							} else {
								// Set before the query is sent. The callback holds the data source
								// that owns this flag.
								rpcDataSource.inProgress = true;
								BuscodeRpcHelper
										.queryTransitTripStatus(new TripStatusQueryCallback(rpcDataSource));
							}
						}
					}
				}
			}
			HKPerformanceUtils.getInstance().recordStart("EASYGO_APP_STARTUP");
		}
	}

	/**
	 * Requests the introduction-card CDP space. IntroductionCardCallback parses the reply with
	 * parseGuideCdpBean and may then show the guide.
	 */
	private void fetchIntroductionCard() {
		if (changeQuickRedirect == null || !PatchProxy
				.proxy(new Object[0], this, changeQuickRedirect, false, "281", new Class[0],
						 Void.TYPE).isSupported) {
			HKCdpService cdpService = LauncherApplicationAgent
					.getInstance().getMicroApplicationContext()
					.findServiceByInterface(HKCdpService.class.getName());
			if (cdpService != null) {
				cdpService.getCdpData("EASYGO_PAGE_INTRODUCTION_CARD",
						new IntroductionCardCallback(this));
			}
		}
	}

	/**
	 * The trip observer is only added if trips are already loaded. It is removed in onDestroy.
	 */
	@Override
	public final void start() {
		if (changeQuickRedirect == null || !PatchProxy
				.proxy(new Object[0], this, changeQuickRedirect, false, "255", new Class[0],
						 void.class).isSupported) {
			if (TripManager.getInstance().isLoaded()) {
				TripManager.getInstance().addObserver(this.tripObserver);
			}
			// Stores both a wall-clock and an elapsed-realtime start. ShowTransitCodeRunnable
			// reports from these once and then zeroes them.
			this.spmHelper.pageStartTime = System.currentTimeMillis();
			this.spmHelper.pageEnterRealtime = SystemClock.elapsedRealtime();
		}
	}

	@Override
	public final void onStop() {
		// Only brightness is restored here; code generation is stopped separately in onPause.
		if (changeQuickRedirect == null || !PatchProxy
				.proxy(new Object[0], this, changeQuickRedirect, false, "256", new Class[0],
						 void.class).isSupported) {
			this.brightnessHelper.restoreBrightness();
		}
	}

	@Override
	public final void onResume() {
		// Every resume does four things. It re-queries the pay channel, passes the server time to
		// the SDK, and persists ticket and seat data. Unless the sign status is paused, it also
		// restarts code generation with this presenter as the listener.
		if (changeQuickRedirect == null || !PatchProxy
				.proxy(new Object[0], this, changeQuickRedirect, false, "257", new Class[0],
						 void.class).isSupported) {
			this.queryPayChannel();
			if (this.transitCodeManager != null) {
				AHKTransitCodeManager aHKTransitCodeManager = this.transitCodeManager;
				if (AHKTransitCodeManager.patchRedirect == null || !PatchProxy
						.proxy(new Object[0], aHKTransitCodeManager,
									 AHKTransitCodeManager.patchRedirect, false, "560",
									 new Class[0], void.class).isSupported) {
					TransitCodeManager transitCodeManager = aHKTransitCodeManager.transitCodeManager;
					if (transitCodeManager != null) {
						ITimeSyncComponent timeSyncComponent =
								transitCodeManager.getComponent(ITimeSyncComponent.class);
						if (timeSyncComponent != null) {
							// The time-sync component receives TimeService's server time, with 0
							// as the second argument.
							timeSyncComponent
									.setServerTime(((TimeService) LauncherApplicationAgent
											.getInstance().getMicroApplicationContext()
											.findServiceByInterface(TimeService.class.getName()))
											.getServerTime(true), 0L);
						}
					}
				}
			}
			if (this.hasValidTicket()) {
				TicketManager.getInstance().save();
			}
			if (SeatTypeManager.getInstance().isLoaded()) {
				SeatTypeManager.getInstance().flushData();
			}
			// A paused sign status resets the shared state, renders the suspended panel through
			// showTransitCode, and skips generation entirely.
			boolean suspended;
			PatchProxyResult patchProxyResult;
			if (changeQuickRedirect != null && (patchProxyResult = PatchProxy
					.proxy(new Object[0], this, changeQuickRedirect, false, "263", new Class[0],
							 Boolean.TYPE)).isSupported) {
				suspended = ((Boolean) patchProxyResult.result).booleanValue();
			} else if (SignStatusUtil.isPaused(BuscodeBizUtil.getSigned())) {
				// 暂停状态直接展示暂停面板，不生成乘车码
				TransitCodeBizState instance = TransitCodeBizState.getInstance();
				instance.reset();
				instance.showSuspendedPanel();
				this.showTransitCode(instance);
				suspended = true;
			} else {
				suspended = false;
			}
			if (!suspended) {
				// Called before generation starts, so PerformanceHelper measures from here until
				// the first valid code in ShowTransitCodeRunnable.
				this.performanceHelper.markStart();
				AHKTransitCodeManager aHKTransitCodeManager2 = this.transitCodeManager;
				if (AHKTransitCodeManager.patchRedirect == null || !PatchProxy
						.proxy(new Object[] { this }, aHKTransitCodeManager2,
									 AHKTransitCodeManager.patchRedirect, false, "555",
									 new Class[] { ITransitCodeListener.class },
									 void.class).isSupported) {
					// The listener is stored before generation starts. lastRefreshTime records the
					// time of this start.
					aHKTransitCodeManager2.transitCodeListener = this;
					if (aHKTransitCodeManager2.transitCodeManager != null) {
						aHKTransitCodeManager2.lastRefreshTime = System.currentTimeMillis();
						aHKTransitCodeManager2.transitCodeManager
								.startGeneratingTransitCode(aHKTransitCodeManager2.statusListener);
					}
				}
				LoggerFactory.getTraceLogger().info("HK_BUSCODE", "startGeneratingTransitCode by onResume()");
			}
		}
	}

	@Override
	public final void onPause() {
		// Cancels the pending manual-refresh timer, then stops generation. Generation restarts in
		// onResume, and the timer restarts when the next valid code is shown.
		if (changeQuickRedirect == null || !PatchProxy
				.proxy(new Object[0], this, changeQuickRedirect, false, "258", new Class[0],
						 void.class).isSupported) {
			this.manualRefreshTool.cancelRefresh();
			if (this.transitCodeManager != null) {
				this.transitCodeManager.stopTransitCodeGeneration();
			}
			LoggerFactory.getTraceLogger().info("HK_BUSCODE", "stopGeneratingTransitCode by onPause()");
		}
	}

	@Override
	public final void onDestroy() {
		// Resets the SDK code and the shared TransitCodeBizState, detaches both observers, and
		// drops both activity references. After this, any callback that checks activity does
		// nothing.
		if (changeQuickRedirect == null || !PatchProxy
				.proxy(new Object[0], this, changeQuickRedirect, false, "259", new Class[0],
						 void.class).isSupported) {
			this.manualRefreshTool.cancelRefresh();
			if (this.transitCodeManager != null) {
				AHKTransitCodeManager aHKTransitCodeManager = this.transitCodeManager;
				if ((AHKTransitCodeManager.patchRedirect == null || !PatchProxy
						.proxy(new Object[0], aHKTransitCodeManager,
									 AHKTransitCodeManager.patchRedirect, false, "557",
									 new Class[0], void.class).isSupported) && aHKTransitCodeManager.transitCodeManager != null) {
					aHKTransitCodeManager.transitCodeManager.resetTransitCode();
				}
			}
			LoggerFactory.getTraceLogger().info("HK_BUSCODE", "resetTransitCode by onDestroy()");
			TransitCodeBizState.getInstance().reset();
			TicketManager.getInstance().removeObserver(this.ticketObserver);
			TripManager.getInstance().removeObserver(this.tripObserver);
			this.activity = null;
			this.activityRef.clear();
		}
	}

	@Override
	public final void refreshQrCode() {
		// A manual refresh is ignored until refreshIntervalMs has passed since the tool's
		// lastRefreshTime, which is set each time a valid code is shown. For example, with
		// lastRefreshTime 10000 and an interval of 30000 ms, a tap at 35000 is ignored and a tap
		// at 40000 refreshes.
		if (changeQuickRedirect == null || !PatchProxy
				.proxy(new Object[0], this, changeQuickRedirect, false, "260", new Class[0],
						 void.class).isSupported) {
			BuscodeManualRefreshPreventTool buscodeManualRefreshPreventTool =
					this.manualRefreshTool;
			boolean canRefresh;
			PatchProxyResult patchProxyResult;
			if (BuscodeManualRefreshPreventTool.changeQuickRedirect != null && (patchProxyResult = PatchProxy
					.proxy(new Object[0], buscodeManualRefreshPreventTool,
								 BuscodeManualRefreshPreventTool.changeQuickRedirect, false, "652",
								 new Class[0], Boolean.TYPE)).isSupported) {
				canRefresh = ((Boolean) patchProxyResult.result).booleanValue();
			} else {
				canRefresh = SystemClock.elapsedRealtime() >=
						buscodeManualRefreshPreventTool.lastRefreshTime + buscodeManualRefreshPreventTool.refreshIntervalMs;
			}
			if (canRefresh) {
				this.refreshTransitCode();
				LoggerFactory.getTraceLogger().info("HK_BUSCODE", "forceRefreshTransitCode");
				// Stamped so that ShowTransitCodeRunnable can report how long the refreshed code
				// took to appear.
				this.spmHelper.manualRefreshTime = System.currentTimeMillis();
			}
		}
	}

	@Override
	public final void retryQrCode() {
		// Unlike refreshQrCode, this skips the interval check and sets no manualRefreshTime, so no
		// refresh timing is reported.
		if (changeQuickRedirect == null || !PatchProxy
				.proxy(new Object[0], this, changeQuickRedirect, false, "261", new Class[0],
						 void.class).isSupported) {
			this.refreshTransitCode();
			LoggerFactory.getTraceLogger().info("HK_BUSCODE", "refreshTransitCodeByErrorRetry");
		}
	}

	private void refreshTransitCode() {
		if (changeQuickRedirect == null || !PatchProxy
				.proxy(new Object[0], this, changeQuickRedirect, false, "262", new Class[0],
						 void.class).isSupported) {
			// Restarts the performance timer, then asks the SDK for a new code regardless of the
			// current one.
			this.performanceHelper.markStart();
			if (this.transitCodeManager != null) {
				this.transitCodeManager.forceRefreshTransitCode();
			}
		}
	}

	@Override
	public final void chooseChannel() {
		// Refreshes pay channels in the background and opens the chooser only on success.
		// isRequesting blocks repeated taps until the callback resets it, and the callback
		// dismisses the progress dialog whatever the result.
		if ((changeQuickRedirect == null || !PatchProxy
				.proxy(new Object[0], this, changeQuickRedirect, false, "264", new Class[0],
						 void.class).isSupported) && !this.isRequesting) {
			SpmHelper.click(this.activity, "a140.b6775.c16535.d29364");
			this.isRequesting = true;
			if (this.activity != null) {
				this.activity.showProgressDialog("");
			}
			ConfigUtilBiz.fetchHKPayChannlesAtBackground(true,
					new ConfigUtilBiz.OnHKFatchDone() {
						public static ChangeQuickRedirect changeQuickRedirect;

						@Override
						public void callBack(boolean success, boolean silent) {
							if (changeQuickRedirect == null || !PatchProxy
									.proxy(new Object[] { success ? (byte) 1 : (byte) 0, silent ? (byte) 1 : (byte) 0 },
											 this, changeQuickRedirect, false, "295",
											 new Class[] { Boolean.TYPE, Boolean.TYPE },
											 void.class).isSupported) {
								// Cleared first, so a later tap or resume can fetch again even if
								// the rest of the callback finds no activity.
								BuscodePresenter.this.isRequesting = false;
								if (success) {
									if (BuscodePresenter.this.activity != null) {
										BuscodePresenter.this.activity.openChannelChooser();
									}
								} else if (!silent && BuscodePresenter.this.activity != null) {
									BuscodeActivity buscodeActivity = BuscodePresenter.this.activity;
									int tipResId = R.string.switch_channel_button_failed_tip;
									if (BuscodeActivity.changeQuickRedirect == null || !PatchProxy
											.proxy(new Object[] { tipResId }, buscodeActivity,
														 BuscodeActivity.changeQuickRedirect, false, "193",
														 new Class[] { Integer.TYPE },
														 void.class).isSupported) {
										DexAOPEntry.android_widget_Toast_show_proxy(
												AUToast.makeToast(buscodeActivity, tipResId, Toast.LENGTH_SHORT));
									}
								}
								if (BuscodePresenter.this.activity != null) {
									BuscodePresenter.this.activity.dismissProgressDialog();
								}
							}
						}
					});
		}
	}

	@Override
	public final void queryPayChannel() {
		// Clears the channel view, fetches channels and then shows the selected one. It is skipped
		// while a fetch started here or in chooseChannel is still pending, so a resume during a
		// chooser request updates no channel.
		if ((changeQuickRedirect == null || !PatchProxy
				.proxy(new Object[0], this, changeQuickRedirect, false, "265", new Class[0],
						 void.class).isSupported) && !this.isRequesting) {
			this.isRequesting = true;
			this.activity.resetPayChannel();
			// Start of the onsitepay.consult duration reported in the callback. For example, a
			// start at 1000 and a callback at 1420 report "420".
			long requestStartTime = System.currentTimeMillis();
			ConfigUtilBiz.fetchHKPayChannlesAtBackground(true,
					new ConfigUtilBiz.OnHKFatchDone() {
						public static ChangeQuickRedirect changeQuickRedirect;

						@Override
						public void callBack(boolean success, boolean silent) {
							if (changeQuickRedirect == null || !PatchProxy
									.proxy(new Object[] { success ? (byte) 1 : (byte) 0, silent ? (byte) 1 : (byte) 0 },
											 this, changeQuickRedirect, false, "296",
											 new Class[] { Boolean.TYPE, Boolean.TYPE },
											 void.class).isSupported) {
								BuscodePresenter.this.isRequesting = false;
								SpmHelper.exposeRpcInfo(
										AlipayApplication.getInstance().getApplicationContext(),
										"onsitepay.consult",
										Long.toString(System.currentTimeMillis() - requestStartTime));
								// A failed fetch, or a successful one with no selected channel,
								// leaves the channel view in its reset state.
								if (!success) {
									if (BuscodePresenter.this.activity != null) {
										BuscodePresenter.this.activity.resetPayChannel();
									}
								} else {
									OspPayChannelHKModel selectedPayChannel =
											ConfigUtilBiz.readHKSelectedPayChannel();
									if (selectedPayChannel == null) {
										if (BuscodePresenter.this.activity != null) {
											BuscodePresenter.this.activity.resetPayChannel();
										}
									} else if (BuscodePresenter.this.activity != null) {
										BuscodeActivity buscodeActivity = BuscodePresenter.this.activity;
										if (BuscodeActivity.changeQuickRedirect == null || !PatchProxy
												.proxy(new Object[] { selectedPayChannel }, buscodeActivity,
															 BuscodeActivity.changeQuickRedirect, false,
															 "175", new Class[] { OspPayChannelHKModel.class },
															 void.class).isSupported) {
											buscodeActivity.resetPayChannel();
											// A non-binding channel is shown directly. A binding
											// channel shows the add-card label and icon, or a
											// system error toast when it has no bind URL.
											if (!selectedPayChannel.isBindingChannel) {
												buscodeActivity.showPayChannel(selectedPayChannel);
											} else if (TextUtils.isEmpty(selectedPayChannel.getBindChannelUrl())) {
												DexAOPEntry.android_widget_Toast_show_proxy(
														AUToast.makeToast(buscodeActivity, R.string.error_tip_system, Toast.LENGTH_SHORT));
											} else {
												buscodeActivity.payChannelNameView.setText(R.string.select_add_card);
												buscodeActivity.payChannelIcon.setImageResource(R.drawable.po_newcard_s);
												// The alert tool is given the channel model before
												// shouldShowAlert is asked, and the chooser opens
												// only if it agrees.
												buscodeActivity.payChannelAlertTool.channelModel = selectedPayChannel;
												if (buscodeActivity.payChannelAlertTool.shouldShowAlert()) {
													buscodeActivity.showChannelChooserIfNeeded();
												}
											}
										}
									}
								}
							}
						}
					}, true);
		}
	}

	@Override
	public final TicketType getTicketType() {
		if (changeQuickRedirect != null) {
			PatchProxyResult patchProxyResult = PatchProxy
					.proxy(new Object[0], this, changeQuickRedirect, false, "266", new Class[0],
							 TicketType.class);
			if (patchProxyResult.isSupported) {
				return (TicketType) patchProxyResult.result;
			}
		}
		return TicketManager.getInstance().getCurrentTicketType();
	}

	@Override
	public final void chooseTicketType() {
		// While the trip status is TAPPED_IN, the user must confirm an alert first. Otherwise,
		// including when trips are not loaded, the ticket page opens at once.
		if (changeQuickRedirect == null || !PatchProxy
				.proxy(new Object[0], this, changeQuickRedirect, false, "267", new Class[0],
						 void.class).isSupported) {
			if (!TripManager.getInstance().isLoaded()
					|| TripManager.getInstance().getTripInfo().status != TripStatus.TAPPED_IN) {
				this.openTicketPage();
			} else {
				LoggerFactory.getTraceLogger().debug("BuscodePresenter", "showTicketJourneyAlert() called");
				MtrTipsUtil.showTicketJourneyAlert(this.activity, new MtrTipsUtil.OnClickConfirmListener() {
					public static ChangeQuickRedirect changeQuickRedirect;

					@Override
					public final void onConfirm() {
						if (changeQuickRedirect == null || !PatchProxy
								.proxy(new Object[0], this, changeQuickRedirect, false, "297",
										 new Class[0], void.class).isSupported) {
							BuscodePresenter.this.openTicketPage();
						}
					}
				});
			}
		}
	}

	@Override
	public final void updateTripInfo(TripInfo tripInfo) {
		// Resets the cabin to "00" when no trip is given, or when the trip has just gone from
		// TAPPED_IN to TAPPED_OUT; other transitions keep the cabin. The ticket view is refreshed
		// in every case.
		if (changeQuickRedirect == null || !PatchProxy
				.proxy(new Object[] { tripInfo }, this, changeQuickRedirect, false, "268",
						 new Class[] { TripInfo.class }, void.class).isSupported) {
			LoggerFactory.getTraceLogger().debug("BuscodePresenter", "resetSeatType()");
			boolean resetCabin = tripInfo == null;
			if (!resetCabin) {
				resetCabin = tripInfo.status == TripStatus.TAPPED_OUT && tripInfo.lastStatus == TripStatus.TAPPED_IN;
			}
			if (resetCabin) {
				// "00" is the same value that updateSeatType treats as having no cabin.
				TicketManager.getInstance().switchCabinType("00");
			}
			this.updateActivityView();
		}
	}

	@Override
	public final void useDefaultTicketType() {
		if (changeQuickRedirect == null || !PatchProxy
				.proxy(new Object[0], this, changeQuickRedirect, false, "270", new Class[0],
						 void.class).isSupported) {
			LoggerFactory.getTraceLogger().debug("BuscodePresenter", "resetTicketTypeAndSeatType()");
			TicketManager.getInstance().switchTicketType("01", "00");
			this.updateActivityView();
		}
	}

	private void updateActivityView() {
		if ((changeQuickRedirect == null || !PatchProxy
				.proxy(new Object[0], this, changeQuickRedirect, false, "271", new Class[0],
						 void.class).isSupported) && this.activity != null) {
			this.activity.refreshTicketType();
		}
	}

	private void openTicketPage() {
		// Only while the activity is alive, so a confirm that arrives late from the journey alert
		// does nothing. The page is started through the micro application context on the top
		// application.
		if ((changeQuickRedirect == null || !PatchProxy
				.proxy(new Object[0], this, changeQuickRedirect, false, "272", new Class[0],
						 void.class).isSupported) && this.activity != null
				&& !this.activity.isFinishing() && !this.activity.isDestroyed()) {
			Intent intent = new Intent(this.activity, TicketActivity.class);
			LauncherApplicationAgent.getInstance().getMicroApplicationContext()
					.startActivity(
							LauncherApplicationAgent.getInstance().getMicroApplicationContext()
									.getTopApplication(), intent);
		}
	}

	@Override
	public void onTransitCodeStatusChanged(TransitCodeRefreshResult transitCodeRefreshResult) {
		// Every SDK status goes into the shared TransitCodeBizState first, and showTransitCode
		// then reads that state, so updateState must run before it. Errors are logged with the
		// result's error only when a result is present.
		if (changeQuickRedirect == null || !PatchProxy
				.proxy(new Object[] { transitCodeRefreshResult }, this, changeQuickRedirect, false,
						 "273", new Class[] { TransitCodeRefreshResult.class },
						 void.class).isSupported) {
			TransitCodeBizState instance = TransitCodeBizState.getInstance();
			instance.updateState(transitCodeRefreshResult);
			if (instance.isUnavailable()) {
				if (transitCodeRefreshResult != null) {
					LoggerFactory.getTraceLogger().warn("HK_BUSCODE",
							"transit code state error : " + " " + transitCodeRefreshResult.error);
				}
			} else {
				LoggerFactory.getTraceLogger().info("HK_BUSCODE", "onTransitCodeStatusChanged success");
			}
			this.showTransitCode(instance);
		}
	}

	private void showTransitCode(TransitCodeBizState transitCodeBizState) {
		// Rendering is posted to the UI thread. The runnable reads presenter fields when it runs,
		// not when it is posted.
		if ((changeQuickRedirect == null || !PatchProxy
				.proxy(new Object[] { transitCodeBizState }, this, changeQuickRedirect, false, "274",
						 new Class[] { TransitCodeBizState.class }, void.class).isSupported)
				&& transitCodeBizState != null && this.activity != null) {
			@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown",
											 Level = "product", Product = ":android-phone-wallethk-buscode")
			class ShowTransitCodeRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
				public static ChangeQuickRedirect changeQuickRedirect;

				private void __run_stub_private() {
					if (changeQuickRedirect == null || !PatchProxy
							.proxy(new Object[0], this, changeQuickRedirect, false, "298",
									 new Class[0], void.class).isSupported) {
						// Unlike the other checks in this runnable, stopTransitCodeGeneration and
						// clearCache have no null guard on transitCodeManager. The code relies on
						// it being set in the constructor.
						if (!transitCodeBizState.signed && BuscodePresenter.this.activity != null) {
							BuscodePresenter.this.activity.hideLoading();
						}
						// There are three outcomes. An unavailable state shows the error, and an
						// available unsigned state shows the QR code. An available signed state is
						// treated as a silent error and changes nothing on screen.
						if (transitCodeBizState.isUnavailable()) {
							// Generation is stopped and the SDK cache cleared only for signed
							// states. Every unavailable state cancels the refresh timer and
							// restores brightness.
							if (transitCodeBizState.signed) {
								BuscodePresenter.this.transitCodeManager.stopTransitCodeGeneration();
								AHKTransitCodeManager aHKTransitCodeManager =
										BuscodePresenter.this.transitCodeManager;
								if (AHKTransitCodeManager.patchRedirect == null || !PatchProxy
										.proxy(new Object[0], aHKTransitCodeManager,
													 AHKTransitCodeManager.patchRedirect, false,
													 "559", new Class[0],
													 void.class).isSupported) {
									TransitCodeManager transitCodeManager = aHKTransitCodeManager.transitCodeManager;
									if (transitCodeManager != null) {
										transitCodeManager.clearCache();
									}
								}
							}
							BuscodePresenter.this.manualRefreshTool.cancelRefresh();
							BuscodePresenter.this.showErrorState(transitCodeBizState);
							BuscodePresenter.this.brightnessHelper.restoreBrightness();
						} else if (!transitCodeBizState.signed) {
							PerformanceHelper performanceHelper = BuscodePresenter.this.performanceHelper;
							if (PerformanceHelper.quickRedirect == null || !PatchProxy
									.proxy(new Object[0], performanceHelper, PerformanceHelper.quickRedirect,
											 false, "302", new Class[0],
											 void.class).isSupported) {
								// Reports only the first code after markStart, because startTime
								// is zeroed here. For example, startTime 1000 and now 1450 give
								// duration 450, param1 1000, param2 1450 and param3 450.
								if (performanceHelper.startTime > 0) {
									long currentTimeMillis = System.currentTimeMillis();
									long duration = currentTimeMillis - performanceHelper.startTime;
									performanceHelper.startTime = 0;
									Performance performance = new Performance();
									performance.setSubType("HKEG");
									performance.setParam1(String.valueOf(currentTimeMillis - duration));
									performance.setParam2(String.valueOf(currentTimeMillis));
									performance.setParam3(String.valueOf(duration));
									LoggerFactory.getMonitorLogger()
											.performance(PerformanceID.MONITORPOINT_PERFORMANCE, performance);
								}
							}
							// Restarts the manual-refresh window: lastRefreshTime becomes now and
							// refreshRunnable is posted after refreshIntervalMs, so refreshQrCode
							// stays blocked until then.
							BuscodeManualRefreshPreventTool preventTool = BuscodePresenter.this.manualRefreshTool;
							if (BuscodeManualRefreshPreventTool.changeQuickRedirect == null || !PatchProxy
									.proxy(new Object[0], preventTool,
											BuscodeManualRefreshPreventTool.changeQuickRedirect, false, "654",
											new Class[0], void.class).isSupported) {
								preventTool.cancelRefresh();
								if (BuscodeManualRefreshPreventTool.changeQuickRedirect == null || !PatchProxy
										.proxy(new Object[0], preventTool,
												BuscodeManualRefreshPreventTool.changeQuickRedirect, false, "653",
												new Class[0], void.class).isSupported) {
									preventTool.lastRefreshTime = SystemClock.elapsedRealtime();
								}
								DexAOPEntry.hanlerPostDelayedProxy(preventTool.handler, preventTool.refreshRunnable,
										preventTool.refreshIntervalMs);
							}
							// Drawn at qrCodeSize on both sides with the lowest error-correction
							// level, L.
							Bitmap qrBitmap = HKQRCodeHelper
									.createQRCodeBitmap(transitCodeBizState.qrCode,
											BuscodePresenter.this.qrCodeSize,
											BuscodePresenter.this.qrCodeSize, ErrorCorrectionLevel.L);
							BuscodePresenter.this.showQrCode(qrBitmap);
							BuscodePresenter.this.brightnessHelper.increaseBrightness();
							SpmHelper codeChangeHelper = BuscodePresenter.this.spmHelper;
							String qrCode = transitCodeBizState.qrCode;
							boolean codeChanged;
							PatchProxyResult patchProxyResult;
							// codeChanged is true for the first code and for any code that differs
							// ignoring case, and the new code is remembered. Both exposures below
							// run only for a changed code, so an identical re-delivery reports
							// nothing.
							if (SpmHelper.changeQuickRedirect != null && (patchProxyResult = PatchProxy
									.proxy(new Object[] { qrCode }, codeChangeHelper,
												 SpmHelper.changeQuickRedirect, false, "767",
												 new Class[] { String.class }, Boolean.TYPE)).isSupported) {
								codeChanged = ((Boolean) patchProxyResult.result).booleanValue();
							} else if (TextUtils.isEmpty(codeChangeHelper.lastQrCode)) {
								codeChangeHelper.lastQrCode = qrCode;
								codeChanged = true;
							} else if (!codeChangeHelper.lastQrCode.equalsIgnoreCase(qrCode)) {
								codeChangeHelper.lastQrCode = qrCode;
								codeChanged = true;
							} else {
								codeChanged = false;
							}
							if (codeChanged) {
								SpmHelper firstCodeHelper = BuscodePresenter.this.spmHelper;
								BuscodeActivity exposeActivity = BuscodePresenter.this.activity;
								String firstCodeSpm = "a140.b6775.c74028";
								if (SpmHelper.changeQuickRedirect == null || !PatchProxy
										.proxy(new Object[] { exposeActivity, firstCodeSpm }, firstCodeHelper,
													 SpmHelper.changeQuickRedirect, false, "765",
													 new Class[] { Object.class, String.class },
													 void.class).isSupported) {
									// Reported only once after start(). total_time is the average
									// cold start plus the time since UI launch, for example 800 +
									// (5200 - 3000) = 3000 ms.
									if (firstCodeHelper.pageStartTime != 0) {
										// first_generate_code is the wall-clock time in
										// milliseconds since start(); for example, a start at 1000
										// and a code at 2300 give 1300.
										HashMap<String, String> firstCodeParams = new HashMap<>();
										firstCodeParams.put("first_generate_code", Long.toString(System.currentTimeMillis() - firstCodeHelper.pageStartTime));
										SpmHelper.exposePageTime(Long.toString(System.currentTimeMillis() - firstCodeHelper.pageStartTime));
										firstCodeParams.put("first_in_page", Long.toString(firstCodeHelper.pageEnterRealtime));
										long avgColdStartupTime =
												PerformanceRecorder.getAvgColdStartupTime(
														AlipayApplication.getInstance().getApplicationContext(), 0);
										firstCodeParams.put("app_avg_cold_startup_time",
												Long.toString(avgColdStartupTime));
										firstCodeParams.put("app_ui_launch_time",
												Long.toString(MainLinkRecorder.sUILaunchTime));
										long elapsedRealtime = SystemClock.elapsedRealtime();
										firstCodeParams.put("real_time", Long.toString(elapsedRealtime));
										firstCodeParams.put("total_time", Long.toString(
												avgColdStartupTime + (elapsedRealtime - MainLinkRecorder.sUILaunchTime)));
										SpmTracker.expose(exposeActivity, firstCodeSpm, "alipayhkapp", firstCodeParams);
										LoggerFactory.getTraceLogger().info("SpmHelper",
												"app cold startup time:" + avgColdStartupTime
														+ "\napp ui launch time:"
														+ MainLinkRecorder.sUILaunchTime
														+ "\nfirst in buscode page time:" + firstCodeHelper.pageEnterRealtime
														+ "\nreal time:" + elapsedRealtime
														+ "\nfirst in buscode page ui total:" + (
														firstCodeHelper.pageEnterRealtime - MainLinkRecorder.sUILaunchTime)
														+ "\nfirst generate code ui total:"
														+ (elapsedRealtime
														- MainLinkRecorder.sUILaunchTime)
														+ "\nfirst generate code total:" + (
														avgColdStartupTime + (elapsedRealtime
														- MainLinkRecorder.sUILaunchTime)));
										// Zeroed so that later changed codes skip this report
										// until start() runs again.
										firstCodeHelper.pageStartTime = 0;
										firstCodeHelper.pageEnterRealtime = 0;
									}
								}
								SpmHelper refreshCodeHelper = BuscodePresenter.this.spmHelper;
								BuscodeActivity refreshActivity = BuscodePresenter.this.activity;
								String refreshCodeSpm = "a140.b6775.c74028";
								if (SpmHelper.changeQuickRedirect == null || !PatchProxy
										.proxy(new Object[] { refreshActivity, refreshCodeSpm }, refreshCodeHelper,
													 SpmHelper.changeQuickRedirect, false, "766",
													 new Class[] { Object.class, String.class },
													 void.class).isSupported) {
									// Set only by refreshQrCode, so this reports the time from a
									// manual tap to the new code and then zeroes it. For example,
									// a tap at 5000 and a code at 5400 give 400.
									if (refreshCodeHelper.manualRefreshTime != 0) {
										HashMap<String, String> refreshCodeParams = new HashMap<>();
										refreshCodeParams.put("refresh_generate_code",
												Long.toString(System.currentTimeMillis()
														- refreshCodeHelper.manualRefreshTime));
										SpmTracker.expose(refreshActivity, refreshCodeSpm, "alipayhkapp", refreshCodeParams);
										refreshCodeHelper.manualRefreshTime = 0;
									}
								}
							}
							LoggerFactory.getTraceLogger().info("HK_BUSCODE", "display qr code");
						} else {
							LoggerFactory.getTraceLogger().info("HK_BUSCODE",
									"It's silent error,don't refresh qr code");
						}
					}
				}

				public void __run_stub() {
					__run_stub_private();
				}

				@Override
				public void run() {
					// When bit 2 of DexAOPCenter.sFlag is set and this is exactly this class, the
					// call goes to DexAOPEntry with this instance; otherwise the body runs
					// directly.
					if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == ShowTransitCodeRunnable.class) {
						DexAOPEntry.java_lang_Runnable_run_proxy(ShowTransitCodeRunnable.class, this);
						return;
					}
					__run_stub_private();
				}
			}
			// runOnUiThread runs the runnable immediately when already on the UI thread, and
			// otherwise posts it.
			this.activity.runOnUiThread(new ShowTransitCodeRunnable());
		}
	}

	/**
	 * Display type 100 shows a one-time modal alert for each error code. Every other type fills
	 * the inline error panel and binds the action button by the panel code.
	 */
	private void showErrorState(TransitCodeBizState state) {
		if ((changeQuickRedirect == null || !PatchProxy
				.proxy(new Object[] { state }, this, changeQuickRedirect, false, "275",
						 new Class[] { TransitCodeBizState.class }, void.class).isSupported)
				&& this.activity != null) {
			BuscodeActivity buscodeActivity = this.activity;
			if (BuscodeActivity.changeQuickRedirect == null || !PatchProxy
					.proxy(new Object[] { state }, buscodeActivity, BuscodeActivity.changeQuickRedirect, false,
							 "180", new Class[] { TransitCodeBizState.class }, void.class).isSupported) {
				// Disabled before either kind of error is shown; this method never re-enables it.
				buscodeActivity.payChannelAlertTool.enabled = false;
				// 100 为弹窗提示，其余为错误面板
				if (state.stateCode == 100) {
					if (BuscodeActivity.changeQuickRedirect == null || !PatchProxy
							.proxy(new Object[] { state }, buscodeActivity, BuscodeActivity.changeQuickRedirect,
									 false, "187", new Class[] { TransitCodeBizState.class },
									 void.class).isSupported) {
						TransitCodeBizState.ErrorAlertInfo alertInfo = state.alertInfo;
						if (alertInfo == null) {
							LoggerFactory.getTraceLogger().warn("BuscodeActivity", "alertError state is null");
						} else {
							int code = alertInfo.code;
							PatchProxyResult patchProxyResult;
							boolean alertShown;
							if (TransitCodeBizState.changeQuickRedirect != null && (patchProxyResult = PatchProxy
									.proxy(new Object[] { code }, state, TransitCodeBizState.changeQuickRedirect,
											 false, "591", new Class[] { Integer.TYPE },
											 Boolean.TYPE)).isSupported) {
								alertShown = ((Boolean) patchProxyResult.result).booleanValue();
							} else {
								// bizSwitchStates records, per code, whether the alert was shown,
								// and a missing entry counts as not shown. setServiceState(true,
								// code) below is what marks the code.
								Boolean shown = state.bizSwitchStates.get(code);
								alertShown = shown != null && shown;
							}
							if (!alertShown) {
								if (buscodeActivity.isGuideShowing()) {
									buscodeActivity.guideHelper.dismissBuscodeGuideView();
								}
								AUNoticeDialog dialog = new AUNoticeDialog(buscodeActivity, "", alertInfo.message,
										alertInfo.buttonText, null, false);
								// Not cancelable, so it closes only through its button. The
								// confirm listener gets the alert info and the dismiss listener
								// gets the code.
								dialog.setCancelable(false);
								dialog.setPositiveListener(
										new TransitErrorConfirmListener(buscodeActivity, alertInfo));
								dialog.setOnDismissListener(
										new TransitErrorDismissListener(buscodeActivity, code));
								DexAOPEntry.android_app_Dialog_show_proxy(dialog);
								state.setServiceState(true, code);
							}
						}
					}
				} else if (BuscodeActivity.changeQuickRedirect == null || !PatchProxy
						.proxy(new Object[] { state }, buscodeActivity, BuscodeActivity.changeQuickRedirect,
								 false, "186", new Class[] { TransitCodeBizState.class },
								 void.class).isSupported) {
					TransitCodeBizState.ErrorPanelInfo panelInfo = state.panelInfo;
					if (panelInfo == null) {
						LoggerFactory.getTraceLogger().warn("BuscodeActivity", "setErrorPanelState state is null");
					} else {
						if (BuscodeActivity.changeQuickRedirect == null || !PatchProxy
								.proxy(new Object[0], buscodeActivity, BuscodeActivity.changeQuickRedirect,
										 false, "183", new Class[0], void.class).isSupported) {
							// INVISIBLE hides the QR container but keeps its layout space, so the
							// page does not reflow.
							if (buscodeActivity.errorStateLayout.getVisibility() != View.VISIBLE) {
								buscodeActivity.errorStateLayout.setVisibility(View.VISIBLE);
							}
							if (buscodeActivity.qrRootContainer.getVisibility() == View.VISIBLE) {
								buscodeActivity.qrRootContainer.setVisibility(View.INVISIBLE);
							}
						}
						buscodeActivity.processErrorButton.setText(panelInfo.buttonText);
						buscodeActivity.transitCodeErrorInfo.setText(panelInfo.message);
						buscodeActivity.transitCodeErrorTitle.setText(panelInfo.title);
						// actionable controls only the retry button. processErrorButton gets its
						// text and a click listener either way.
						if (panelInfo.actionable) {
							buscodeActivity.transitCodeRetryButton.setVisibility(View.VISIBLE);
						} else {
							buscodeActivity.transitCodeRetryButton.setVisibility(View.GONE);
						}
						// Panel codes 1001, 1002, 1003 and 1006 each have their own listener and
						// exposure. Any other value falls back to the default listener.
						if (panelInfo.code == 1001) {
							SpmHelper.expose(buscodeActivity, "a140.b6819.c16542");
							buscodeActivity.processErrorButton.setOnClickListener(buscodeActivity.helpClickListener);
						} else if (panelInfo.code == 1002) {
							SpmHelper.expose(buscodeActivity, "a140.b6819.c16540");
							buscodeActivity.processErrorButton.setOnClickListener(buscodeActivity.waitPayClickListener);
						} else if (panelInfo.code == 1003) {
							SpmHelper.expose(buscodeActivity, "a140.b6819.c16543");
							buscodeActivity.processErrorButton.setOnClickListener(buscodeActivity.settingsClickListener);
						} else if (panelInfo.code == 1006) {
							SpmHelper.expose(buscodeActivity, "a140.b6819.c16541");
							buscodeActivity.processErrorButton.setOnClickListener(buscodeActivity.errorCodeClickListener);
						} else {
							SpmHelper.expose(buscodeActivity, "a140.b6819.c16965");
							buscodeActivity.processErrorButton.setOnClickListener(buscodeActivity.qrRefreshClickListener);
						}
					}
				}
			}
		}
	}

	private void showQrCode(Bitmap bitmap) {
		if ((changeQuickRedirect == null || !PatchProxy
				.proxy(new Object[] { bitmap }, this, changeQuickRedirect, false, "276",
						 new Class[] { Bitmap.class }, void.class).isSupported)
				&& this.activity != null) {
			this.activity.showQrCode(bitmap);
		}
	}

	/**
	 * Only a request that is not an inner silent update, on a live activity, cancels the refresh
	 * timer and shows the refresh tips.
	 */
	@Override
	public final void onRequestChecked(boolean isInnerSilentUpdate) {
		if ((changeQuickRedirect == null || !PatchProxy
				.proxy(new Object[] { isInnerSilentUpdate ? (byte) 1 : (byte) 0 }, this, changeQuickRedirect, false,
						 "277", new Class[] { Boolean.TYPE }, void.class).isSupported)
				&& !isInnerSilentUpdate && this.activity != null && !this.activity.isFinishing() && !this.activity
				.isDestroyed()) {
			this.manualRefreshTool.cancelRefresh();
			BuscodeActivity buscodeActivity = this.activity;
			if (BuscodeActivity.changeQuickRedirect == null || !PatchProxy
					.proxy(new Object[0], buscodeActivity, BuscodeActivity.changeQuickRedirect, false, "184",
							 new Class[0], void.class).isSupported) {
				buscodeActivity.runOnUiThread(new ShowRefreshTipsTask(buscodeActivity));
			}
		}
	}

	@Override
	public final void onResultChecked(boolean isInnerSilentUpdate) {
		// Hides the loading view for any non-silent result while the activity is alive.
		if ((changeQuickRedirect == null || !PatchProxy
				.proxy(new Object[] { isInnerSilentUpdate ? (byte) 1 : (byte) 0 }, this, changeQuickRedirect, false,
						 "278", new Class[] { Boolean.TYPE }, void.class).isSupported)
				&& !isInnerSilentUpdate && this.activity != null) {
			if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
				this.activity.hideLoading();
			}
		}
	}

	void showIntroductionGuide(GuideCdpBean guideCdpBean) {
		// Builds a single guide step anchored on the activity's right button, using the bean's
		// title and text. It passes the bean to IntroductionCardGuideListener so the show can be
		// recorded.
		if ((changeQuickRedirect == null || !PatchProxy
				.proxy(new Object[] { guideCdpBean }, this, changeQuickRedirect, false, "282",
						 new Class[] { GuideCdpBean.class }, void.class).isSupported)
				&& this.activity.getRightButtonView() != null
				&& this.activityRef != null && this.activityRef.get() != null) {
			List<GuideViewModel> guideList = new ArrayList<>();
			GuideData guideData = new GuideData();
			guideData.content = guideCdpBean.text;
			guideData.title = guideCdpBean.title;
			guideList.add(new GuideViewModel(this.activity.getRightButtonView(), guideData));
			new CommonGuideHelper(this.activityRef.get(), guideList,
					new IntroductionCardGuideListener(this, guideCdpBean)).showBuscodeGuideView();
		}
	}

	GuideCdpBean parseGuideCdpBean(@Nullable HKCdpSpaceInfo hKCdpSpaceInfo) {
		if (changeQuickRedirect != null) {
			PatchProxyResult patchProxyResult = PatchProxy
					.proxy(new Object[] { hKCdpSpaceInfo }, this, changeQuickRedirect, false, "283",
							 new Class[] { HKCdpSpaceInfo.class }, GuideCdpBean.class);
			if (patchProxyResult.isSupported) {
				return (GuideCdpBean) patchProxyResult.result;
			}
		}
		// A null space or an empty content list returns null without looping.
		if (hKCdpSpaceInfo == null || hKCdpSpaceInfo.hkCdpContentInfos.size() <= 0) {
			return null;
		}
		// Uses only the first content info whose spaceCode matches ignoring case. Its data must
		// hold an object "text" whose string field "text" is the bean's JSON, as in
		// {"text":{"text":"<bean JSON>"}}.
		for (HKCdpContentInfo hKCdpContentInfo : hKCdpSpaceInfo.hkCdpContentInfos) {
			if (!"EASYGO_PAGE_INTRODUCTION_CARD".equalsIgnoreCase(hKCdpContentInfo.spaceCode)) {
				continue;
			}
			// Both break statements end the search after the first matching entry, so a later
			// entry with the same space code is never tried and null is returned.
			GuideCdpBean guideCdpBean = null;
			try {
				JSONObject parseObject = JSONObject.parseObject(hKCdpContentInfo.data);
				if (parseObject == null) {
					break;
				}
				JSONObject jSONObject = parseObject.getJSONObject("text");
				LoggerFactory.getTraceLogger()
						.verbose("BuscodePresenter", "GuideCdpBean: text: " + jSONObject);
				String string = jSONObject.getString("text");
				LoggerFactory.getTraceLogger().verbose("BuscodePresenter",
						"GuideCdpBean: text: dataJson:" + string);
				if (string != null) {
					guideCdpBean = JSON.parseObject(string, GuideCdpBean.class);
					LoggerFactory.getTraceLogger()
							.verbose("BuscodePresenter",
									"GuideCdpBean: guideCdpBean.text:" + guideCdpBean.text + " guideCdpBean"
											+ ".title" + guideCdpBean.title);
					// The source space and content are attached so that
					// IntroductionCardGuideListener can report the show against them.
					guideCdpBean.hkCdpContentInfo = hKCdpContentInfo;
					guideCdpBean.hkCdpSpaceInfo = hKCdpSpaceInfo;
					return guideCdpBean;
				}
			} catch (Throwable th) {
				// Returns whatever guideCdpBean holds when the throwable occurs.
				LoggerFactory.getTraceLogger().error("BuscodePresenter", "get govCdpBean");
				return guideCdpBean;
			}
			break;
		}
		return null;
	}

	@Override public final void onManualRefreshTimeReached() {
		// This is the refresh tool's listener method, registered in the constructor. It only shows
		// the refresh tips while the activity is set.
		if ((changeQuickRedirect == null || !PatchProxy
				.proxy(new Object[0], this, changeQuickRedirect, false, "285", new Class[0],
						 void.class).isSupported) && this.activity != null) {
			this.activity.showRefreshTips();
		}
	}
}
