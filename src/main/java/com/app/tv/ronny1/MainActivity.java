/*
 * Hosts the engine window on Android as a GpkActivity. onCreate lays a full-screen splash image
 * and a progress spinner over the content, and onStartup starts TCAgent and registers the
 * resolvers. onStarted hides the splash, stores the window in sAppwindow, builds the app list,
 * starts BgService and forwards connectivity changes into the engine as entity messages. onDestroy
 * unregisters that receiver and then kills the process.
 */
package com.app.tv.ronny1;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.welbetec.tv.resolver.ActivityMessageResolver;
import com.tendcloud.tenddata.TCAgent;

import ni.Kronos.EKronosEntityMessage;
import ni.app.AppConfig;
import ni.app.BaseAppWindow;
import ni.common.util.Log;
import ni.library.android.activity.GpkActivity;
import ni.library.android.app.AppContext;
import ni.library.android.app.AppManager;
import ni.library.android.receiver.NetworkReceiver;
import ni.library.utils.AppUtils;
import ni.niLang.Lib;

public class MainActivity extends GpkActivity {

	static {
		Lib.loadModule("niGraphics");
		Lib.loadModule("niUI");
		Lib.loadModule("niSound");
		Lib.loadModule("niPainter");
		Lib.loadModule("niScene");
		Lib.loadModule("niPhysics");
		Lib.loadModule("Kronos");

	}
	/**
	 * Set in onStarted and read by BuildinSet and onNewIntent; it stays null until the engine
	 * window has started.
	 */
	public static BaseAppWindow sAppwindow = null;

	@Override
	protected void tryClose(BaseAppWindow appWindow) {
		// don't close
	}

	@Override
	protected void onNewIntent(Intent intent) {
		String action = intent.getAction();
		if (Intent.ACTION_MAIN.equals(action)) {
			// Only a launch intent that did not merely bring an existing task forward gets
			// through, and only once the window exists, to send key 254 to the engine view as a
			// down/up pair.
			if ((intent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) {

				if (sAppwindow != null) {
					
					_view.onKeyDown(254, null);
					_view.onKeyUp(254, null);
				}
			}
		}

		super.onNewIntent(intent);
	}

	ImageView mLoading = null;
	ProgressBar mProgressBar = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		TCAgent.setReportUncaughtExceptions(true);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);  
        // The spinner sits in the bottom-right corner, pushed 390 pixels in from the right edge
        // and 195 pixels up from the bottom.
        params.bottomMargin = 195;
        params.rightMargin  = 390;
        params.gravity      = Gravity.BOTTOM|Gravity.RIGHT;
        
		mLoading = new ImageView(this.getApplicationContext());
		mProgressBar = new ProgressBar(this.getApplicationContext());
		mLoading.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.gaya_tvui));
		this.addContentView(mLoading, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		this.addContentView(mProgressBar,params);
	}

	@Override
	protected void onResume() {
		super.onResume();
		TCAgent.onResume(this); // 统计启动时长
	}
	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this); // 统计启动时长
	}


	@Override
	public void onInitConfig(BaseAppWindow appWindow, AppConfig appConfig) {
		appConfig.drawFps = 0;
		super.onInitConfig(appWindow, appConfig);
	}
	private NetworkReceiver mNetworkReceiver = null;
	@Override
	protected void onDestroy() {

		if(mNetworkReceiver != null) unregisterReceiver(mNetworkReceiver);
		
		super.onDestroy();
		// Killing the process after super.onDestroy ends every thread and all static state in it,
		// so the next launch starts in a fresh process.
		android.os.Process.killProcess(android.os.Process.myPid());   //获取PID 
	}

	@Override
	public boolean onStartup(BaseAppWindow appWindow) {

		TCAgent.init(this); // 启动时长统计
		
		Init.initHandlers(getMessageManager());

		return super.onStartup(appWindow);

	}
	@Override
	public void onStarted(final BaseAppWindow appWindow) {
		
		// Visibility changes are posted to the UI thread, since Android views may only be touched
		// there.
		this.runOnUiThread( new Runnable() {
			public void run(){
				mProgressBar.setVisibility(View.GONE);
				mLoading.setVisibility(View.GONE);
			}
		});  
		
		sAppwindow = appWindow;
		AppManager appManager = AppContext.getInstance().getAppManager();

		// The ignore list is set before listApps, and listing and title updates both happen before
		// BuildinSet reads getAllApps.
		appManager.setIgnoreList(ActivityMessageResolver.IGNORE_PACKAGES);
		
		// List all apps
		appManager.listApps(this.getApplicationContext(), false, false);
		appManager.updateAppsTitle(this.getApplicationContext());

		// sAppwindow was assigned above; buildinApps relies on it for its cleanup commands.
		BuildinSet.buildinApps(appManager);
		
		startService(new Intent(this, BgService.class));

		mNetworkReceiver = NetworkReceiver.getInstance();
		mNetworkReceiver.register(new NetworkReceiver.OnNetworkChangedListener() {
			@Override
			public void onNetworkChanged(String state) {
				AppUtils.pushEntityMessage(appWindow, EKronosEntityMessage.Custom0, "network_states", state, null);
			}
		});

		registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		mNetworkReceiver.init(getApplicationContext());

		super.onStarted(appWindow);
	}

	public static void cleanup(BaseAppWindow appWindow, String key) {
		Log.d("!!!!!!!!!!!!!!!!!!!clean");
		AppUtils.pushCommand(appWindow, "::android_events.cleanProperties({[" + key + "]})");
	}
}
