/*
 * Runs the launcher on a desktop JVM through App.run, outside Android. It loads the engine modules
 * in a static block, points the resource system at a local SDK folder, and forwards every window
 * callback to one BaseAppEventHandler. Init.initHandlers fills that handler with the same
 * resolvers MainActivity registers. Startup loads the gpk package entry, and once started it
 * pushes a single NetworkConnected event where Android uses a network receiver instead.
 */
package com.app.tv.ronny1;

import ni.app.App;
import ni.app.AppConfig;
import ni.app.AppEventHandler;
import ni.app.BaseAppWindow;
import ni.library.android.app.AppContext;
import ni.library.app.BaseAppEventHandler;
import ni.library.app.GpkInfo;
import ni.library.utils.AppUtils;
import ni.niLang.Lib;
import ni.niSystem.IMessage;
import ni.niSystem.niSystem;
import ni.niUI.IWidget;
import ni.types.ULColor;

public class GAYATV_Test implements AppEventHandler,
		BaseAppEventHandler.AppEventReceiver {
	
	static {
		Lib.loadModule("niSystem");
		Lib.loadModule("niGraphics");
		Lib.loadModule("niUI");
		Lib.loadModule("niSound");
		Lib.loadModule("niPainter");
		Lib.loadModule("niScene");
		Lib.loadModule("niPhysics");
		Lib.loadModule("Kronos");
	}

	@Override
	public void onInitConfig(BaseAppWindow appWnd, AppConfig cfg) {
		// The fields below are assigned after the handler's initConfig, so their values are the
		// ones left in cfg.
		mHandler.initConfig(appWnd, cfg);
		cfg.windowTitle = "Skyworth2 - JVM - Launcher";
		cfg.drawFps = 0;
		cfg.renDriver = "GL2";
		cfg.rootWidgetBackgroundColor = ULColor.build(0, 0, 0, 255);
	}

	@Override
	public boolean onStartup(BaseAppWindow appWindow) {
		AppContext.getInstance().getAppManager().listIcons(iconPath);
		Init.initHandlers(mHandler);

		GpkInfo nfo = new GpkInfo();
		nfo.gpk = gpkPath;
		nfo.entry = "assets/main.niw";
		return mHandler.startup(this, appWindow, nfo);
	}

	@Override
	public void onStarted(BaseAppWindow appWindow) {
		initData(appWindow);
	}

	@Override
	public boolean onRootMessage(BaseAppWindow appWindow, IWidget w, int msg,
			Object data, Object extra) throws Exception {
		return mHandler.rootMessage(appWindow, w, msg, data, extra);
	}

	@Override
	public void onShutdown(BaseAppWindow appWindow) {
		mHandler.shutdown(appWindow);
	}

	@Override
	public boolean onWindowMessage(BaseAppWindow appWindow, IMessage msg)
			throws Exception {
		return mHandler.windowMessage(appWindow, msg);
	}

	public GAYATV_Test() {
		// Instance field initializers run before this body, so sdkPath is already set even though
		// it is declared further down.
		niSystem.getResources().addSource(sdkPath);
	}

	private void initData(BaseAppWindow appWindow) {

		AppUtils.pushEventCommand(appWindow, "NetworkConnected", null, null);
	}

	private final String sdkPath = "K:/Work/niLang/";
	private final String gpkPath = "assets/app.gpk";
	private final String iconPath = "C:/Users/Administrator/Desktop/icons";
	private final BaseAppEventHandler mHandler = new BaseAppEventHandler();

	public static void main(String[] args) {
		App.run(new GAYATV_Test());
	}
}
