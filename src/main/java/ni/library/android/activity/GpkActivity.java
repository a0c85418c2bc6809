/*
 * Runs a packaged app bundle in a fixed-landscape, fullscreen activity. On creation it first fills
 * the shared AppContext, then sets up the window before the base activity starts. At startup it
 * copies the bundled app.gpk asset into the home directory and passes the handler the package path
 * with "assets/main.niw" as entry; if the asset cannot be opened it falls back to the base
 * startup. Config and root messages go to the same BaseAppEventHandler, which getMessageManager
 * also exposes.
 */
package ni.library.android.activity;

import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import java.io.File;
import java.io.InputStream;

import ni.android.AppActivity;
import ni.android.util.FileUtils;
import ni.app.AppConfig;
import ni.app.BaseAppWindow;
import ni.common.util.Log;
import ni.library.android.app.AppContext;
import ni.library.app.BaseAppEventHandler;
import ni.library.app.GpkInfo;
import ni.library.message.handler.MessageHandlerManager;
import ni.niSystem.util.Files;
import ni.niUI.IWidget;

public class GpkActivity extends AppActivity implements BaseAppEventHandler.AppEventReceiver {
	
	private final BaseAppEventHandler mHandler = new BaseAppEventHandler();
	
	public GpkActivity() {
		super();
	}
	
	public GpkActivity(int aSelenaLayoutResourceId, int aSelenaViewResourceId) {
		super(aSelenaLayoutResourceId, aSelenaViewResourceId);
	}
	
	@Override
	public void onCreate( Bundle savedInstanceState ) {
		
		// Done before super.onCreate, so anything the base class runs while starting can already
		// read the application context and density.
		AppContext.getInstance().init( this );
		
		setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ); // Allow only landscape for application runtime
		this.getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Window features are requested before super.onCreate, as Android rejects feature requests
		// once content has been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		super.onCreate( savedInstanceState );
		
		_view.requestFocus();
	}

	@Override
	public void onInitConfig( BaseAppWindow appWindow, AppConfig appConfig ) {
		// The handler runs first, so for drawFps and the three font keys the values set below are
		// the ones super.onInitConfig receives.
		mHandler.initConfig(appWindow, appConfig);
		// Fonts
		appConfig.drawFps = 0;
		appConfig.fonts.put("Default","Roboto-Regular, DroidSans, Trebuchet, Trebuchet MS, Arial, Verdana, Delicious-Roman");
        appConfig.fonts.put("Monospace","DroidSansMono, Courier New Bold, Courier Bold, Courier New, Courier");
        appConfig.fonts.put("Fallback","DroidSansFallback, SimHei, Arial Unicode MS, SimSun, Delicious-Roman");
		super.onInitConfig(appWindow, appConfig);
	}
	
	@Override
	public boolean onStartup(BaseAppWindow appWindow) {
		// The home directory string is joined with no separator, so it must already end with one.
		String gpkFile = Files.getHomeDir() + "app.gpk";
		// A false result here means only that the asset could not be opened; the app then starts
		// the base way with no package.
		if(!copyFileFromAssets(getAssets(), "app.gpk", gpkFile))
			return super.onStartup(appWindow);
		GpkInfo nfo = new GpkInfo();
		nfo.gpk = gpkFile;
		nfo.entry = "assets/main.niw";
		return mHandler.startup(this, appWindow, nfo);
	}

	@Override
	public boolean onRootMessage(BaseAppWindow appWindow, IWidget rootPanel, int aMessage, Object aData, Object from) throws Exception {
		return mHandler.rootMessage(appWindow, rootPanel, aMessage, aData, from);
	}
	
	@Override
	public void onStarted(BaseAppWindow appWindow) {
	}
	
	/**
	 * Returns true once the asset opens, whether or not a copy was needed.
	 */
	private boolean copyFileFromAssets(final AssetManager aAssets, final String pathFrom, final String pathTo) {
		boolean result = false;
		final File gpkFile = new File(pathTo);
		InputStream is = null;
		int size = 0;
		try {
			is = aAssets.open(pathFrom);
			size = is.available();
		} catch (Exception e) {
			return result;
		} finally {
			try {
				// If open failed, is is still null and this throws, which the empty catch
				// swallows.
				is.close();
			} catch (Exception e) {
			}
		}
		result = true;
		// The asset size from available() is the only freshness check: with a 1000-byte asset, an
		// existing 1000-byte file is kept and a 900-byte one is deleted and copied again.
		if(!gpkFile.exists() || gpkFile.length() != size) {
			if(gpkFile.exists())
				gpkFile.delete();
			// copy file
			final File file = new File(pathFrom);
			Log.d("Copying GPK from '" + file.getAbsolutePath() + "' to '" + pathTo + "'.");
			// The target name comes from the asset name inside pathTo's parent directory, so the
			// copy lands at pathTo only when both names match, as with "app.gpk".
			FileUtils.copyFromAssets(aAssets, file.getName(), "", gpkFile.getParentFile().getAbsolutePath() + "/");
		}
		return result;
	}
	
	public MessageHandlerManager getMessageManager() {
		return mHandler;
	}
	
}
