/*
 * Launches apps named in "activity" message URLs. resolve reads the action key and a position,
 * finds the package in one of ChangeAppActionResolver's shared tv, game or video lists (or in the
 * app manager for the plain start action), and asks AppContext to start it. If the launch fails,
 * the package goes into the static UNINSTALLPACKAGE and is passed to CheckAPK. For one of six
 * known packages, CheckAPK checks connectivity and starts a background download and install; any
 * other package is dropped from its list and all three lists are saved. Outcomes reach the caller
 * as strings through Query.Callback, and the shared lists must already be filled before a start
 * action indexes them.
 */
package com.welbetec.tv.resolver;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.app.tv.ronny1.ConfigFile;
import com.app.tv.ronny1.DownLoadAPK;
import com.app.tv.ronny1.InstallAPK;
import com.app.tv.ronny1.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;

import ni.app.BaseAppWindow;
import ni.common.util.Log;
import ni.library.android.app.AppContext;
import ni.library.android.app.AppInfo;
import ni.library.message.handler.MessageUrl;
import ni.library.message.resolver.IMessageUrlResolver;
import ni.library.utils.AppUtils;
import ni.library.utils.Query;

public class ActivityMessageResolver implements IMessageUrlResolver 
{    
	

	    /**
	     * Each name, package and url triple belongs together: CheckAPK matches the package
	     * constant, and DownloadAndInstall picks the file name and url used for that package.
	     */
	    static final String AppName_ali = "AliLive_Latest.apk";
	    static final String AppPackageName_ali = "com.qipo";
	    static final String AppUrl_ali = "http://apkd.tvstore.example/new_release/AliLive_Latest.apk";
	    static final String AppName_dianshi = "dianshi+_7po.apk";
	    static final String AppPackageName_dianshi = "com.elinkway.tvlive";
	    static final String AppUrl_dianshi = "http://apkd.tvstore.example/2013/1301/dianshi+_7po.apk";
	    static final String AppName_longlong = "longtv_3.6.1_7po.apk";
	    static final String AppPackageName_longlong = "xlcao.sohutv4";
	    static final String AppUrl_longlong = "http://apkd.tvstore.example/2013/130622/longtv_3.6.1_7po.apk";	    
	    static final String AppName_moretv ="MoreTV_Gen_Latest.apk";
	    static final String AppPackageName_moretv = "com.moretv.tvapp";
	    static final String AppUrl_moretv ="http://pic.moretv.com.cn/download/MoreTV_Gen_Latest.apk";
	    static final String AppName_tuzi = "tuzi_v3.0_7po.apk";
	    static final String AppPackageName_tuzi = "com.luxtone.tuzi3";
	    static final String AppUrl_tuzi = "http://apkd.tvstore.example/2013/130625/tuzi_v3.0_7po.apk";
	    static final String AppName_taijie = "TogicVideo_V2.1.1_7po.apk";
	    static final String AppPackageName_taijie = "com.togic.livevideo";
	    static final String AppUrl_taijie = "http://apkd.tvstore.example/2013/130716/TogicVideo_V2.1.1_7po.apk";
	    
    /**
     * Subtracted from the URL position in resolve, so with 0 the position is the list index
     * itself.
     */
    public int START_INDEX = 0;
    private final int INVALID = -1;
    private final String TV_START = "tvstart";
    private final String GAME_START = "gamestart";
    private final String OPEN_MARKET = "market";
    private final String VIDEO_START = "videostart";
    private final String OPEN_SETTING = "set";
    private final String ACTION_START = "start";
    /**
     * Positions below 100 are app-manager indices used as they are; positions from 100 up have 100
     * subtracted, so 105 reads getInfoFromIndex(5).
     */
    public static final int EMPTY_SLOTS = 100;

    final AppContext mAppContext;
    public static final String My_APK = "com.app.tv.ronny1";
    public static final String my_market = "com.guozi.appstore";
	 public static final String[] IGNORE_PACKAGES = {
		 	my_market, 
	        My_APK,
	    };
	public static final String android_setting = "com.android.settings";
	public static final String android_setting2 = "com.android.setting";
    /**
     * Order matters: the market action starts element 0 and the setting action starts element 1.
     */
    public static final String[] GANZHE_PACKAGES = {
    		my_market,
    		 android_setting,
    		 android_setting2
    };
    
    final HashMap<String, AppInfo> apps ;
    final ArrayList<String> arr ;
    /**
     * Static, so every instance shares it; it is overwritten with each package that failed to
     * launch.
     */
    public static String UNINSTALLPACKAGE = null;

    
	/**
	 * The app map and its key list are taken once, when the resolver is built.
	 */
	public ActivityMessageResolver() {
        mAppContext = AppContext.getInstance();
        apps = mAppContext.getAppManager().getApps();
        arr = new ArrayList<String> (apps.keySet());   

    }

    @Override
    public String getTag() {
        return "activity";
    }

    @Override
    public void resolve(MessageUrl url, Query.Callback callback) {
        Log.d("StartActivity URL is " + url);

       ArrayList<String> tv_arr = ChangeAppActionResolver.tv_apps;
	   ArrayList<String> game_arr = ChangeAppActionResolver.game_apps;
	   ArrayList<String> video_arr = ChangeAppActionResolver.video_apps;
    	
        
        // A missing position yields -1 and a negative index, so the list actions below then do
        // nothing; for example "tvstart" with position 2 and START_INDEX 0 reads tv_apps.get(2).
        final int index = url.getIntDefault(1, -1) - START_INDEX;

        
        String action = url.getKey();
        if(ACTION_START.equals(action))
        {
        	startActivityFromUrl(url,callback);
        }
        else if(TV_START.equals(action))
        {
        	if(index>=0)
            {
				// List entries have the form "package-activity", so the part before the first '-'
				// is the package; ".dummy" entries share that package part.
				String [] PACKAGE = tv_arr.get(index).split("-");
		       if(!mAppContext.startActivity(PACKAGE[0]))
		       {
					 UNINSTALLPACKAGE = PACKAGE[0] ;
					 // The live list and index are passed so that CheckAPK can remove this exact
					 // entry.
					 CheckAPK(UNINSTALLPACKAGE,callback,ChangeAppActionResolver.tv_apps,index);
		       }
			}

        }
        else if(VIDEO_START.equals(action))
        {
        	if(index>=0)
        	{
		 		String [] PACKAGE = video_arr.get(index).split("-");
                if(!mAppContext.startActivity(PACKAGE[0]))
                {		
					UNINSTALLPACKAGE = PACKAGE[0] ;
					CheckAPK(UNINSTALLPACKAGE,callback,ChangeAppActionResolver.video_apps,index);

                }    
        	}
        }
        else if(GAME_START.equals(action))
        {
        	if(index>=0) 
        	{
			 	String [] PACKAGE = game_arr.get(index).split("-");
				if(!mAppContext.startActivity(PACKAGE[0]))
				{
					UNINSTALLPACKAGE = PACKAGE[0] ;
					CheckAPK(UNINSTALLPACKAGE,callback,ChangeAppActionResolver.game_apps,index);
				}    

    }
        }
        else if (OPEN_SETTING.equals(action))
        {
			
        	// If the settings package cannot be started, the caller receives "nosetting".
        	if (!mAppContext.startActivity(GANZHE_PACKAGES[1]) )
			{
				callback.onDataAvailable("nosetting");
				}
                
			
        }
        else if (OPEN_MARKET.equals(action))
        {
        	// A failed market launch installs the appstore.apk copy kept in this app's private
        	// files directory.
        	if (!mAppContext.startActivity(GANZHE_PACKAGES[0]) )
			{
				// the market is not installed, install the bundled copy
				InstallAPK.installApk("/data/data/" + AppContext.getInstance().getApplicationContext().getPackageName() + "/files", "appstore.apk");
			}

        }

    }

    /**
     * Uses the raw position without START_INDEX, and does nothing until AppContext reports that it
     * is initialized.
     */
    private void startActivityFromUrl(MessageUrl url, Query.Callback callback) {
        int index = url.getIntDefault(1, INVALID);
        if (index != INVALID) {
            // indices from EMPTY_SLOTS upwards address apps by unique name
            // and are offset by EMPTY_SLOTS
            if (index >= EMPTY_SLOTS) {
                Log.d(">>> Start activity test ["+mAppContext.getAppManager().getUniqueNameFromIndex(index - EMPTY_SLOTS)+"]");
            }
            if (mAppContext.isInitialized()) {
                if (index < EMPTY_SLOTS) {
                    startActivityFromIndex(index,callback);
                } else {
                    AppInfo info = mAppContext.getAppManager().getInfoFromIndex(index - EMPTY_SLOTS);
                    mAppContext.startActivity(info.packageName);
                }
            }
        }
    }

    /**
     * Passes a null list to CheckAPK, so no list entry is removed, although the three lists are
     * still saved.
     */
    private void startActivityFromIndex(int index, Query.Callback callback) {
        AppInfo info = mAppContext.getAppManager().getInfoFromIndex(index);
        if (!mAppContext.startActivity(info.packageName))
        {		
			UNINSTALLPACKAGE = info.packageName;
			CheckAPK(UNINSTALLPACKAGE,callback,null,0);
        	
        }
    }
    
    /**
     * The six known packages are downloaded; for any other package the entry is removed, an
     * "APKSuccess" event is pushed to the main window, and all three categories are written back.
     */
    private  void CheckAPK(String PackageName,Query.Callback callback,ArrayList<String> some_apps,int index){
    	
    	// known apps get downloaded, any other missing app is dropped from its list
    	if((PackageName.equals(AppPackageName_ali)) || (PackageName.equals(AppPackageName_dianshi)) || (PackageName.equals(AppPackageName_longlong)) || (PackageName.equals(AppPackageName_moretv)) || (PackageName.equals(AppPackageName_taijie))|| (PackageName.equals(AppPackageName_tuzi))  ){
			// Connectivity is checked here and again inside DownloadAndInstall; with no network
			// the first check sends "error" and nothing further runs.
			if(CheckInternet(MainActivity.sAppwindow,callback))
				DownloadAndInstall(PackageName,callback);
    	}else{
			if(some_apps != null)
				some_apps.remove(index);
			AppUtils.pushEventCommand(MainActivity.sAppwindow, "APKSuccess", null, null);
			ConfigFile.SaveSiteinfoToXml("tv");
			ConfigFile.SaveSiteinfoToXml("game");
			ConfigFile.SaveSiteinfoToXml("video");

		}
    }
    
    /**
     * Returns true whenever an active network exists; otherwise it sends "error" to the callback
     * and returns false.
     */
    private boolean CheckInternet(BaseAppWindow appwindow,Query.Callback callback)
    {   
  	     boolean flag = true;
  	    Context cont = AppContext.getInstance().getApplicationContext();
  	     ConnectivityManager manager=(ConnectivityManager)cont.getSystemService(Context.CONNECTIVITY_SERVICE);  
  	    NetworkInfo network = manager.getActiveNetworkInfo();
	    if (network != null) {    
	    	
			} else{
	    
    		 flag = false;
    		 callback.onDataAvailable("error");
         }
  	    return flag;   
    }

	/**
	 * Each known package gets its own thread, so the download does not block the message handler.
	 * The file returned by DownLoadFile is passed to OpenFile, and a false result sends "error"
	 * from that thread. A package that matches none of the literals starts nothing.
	 */
	private void DownloadAndInstall(String PackageName, Query.Callback callback){
		if(CheckInternet(MainActivity.sAppwindow,callback))
		{
			if (PackageName.equals("com.qipo"))
			{
				Thread thread = new Thread(new Runnable() {
					@Override
					public void run()
					{

						if(!DownLoadAPK.OpenFile(DownLoadAPK.DownLoadFile(AppName_ali, AppUrl_ali,callback)))
						{
							callback.onDataAvailable("error");
						}



					}

				});
				thread.start();
			}
			else if (PackageName.equals("com.elinkway.tvlive")){
				Thread thread = new Thread(new Runnable() {
					@Override
					public void run()
					{
						if(!DownLoadAPK.OpenFile(DownLoadAPK.DownLoadFile(AppName_dianshi, AppUrl_dianshi,callback)))
						{
							callback.onDataAvailable("error");
						}
					}

				});
				thread.start();
			}
			else if (PackageName.equals("xlcao.sohutv4")){
				Thread thread = new Thread(new Runnable() {
					@Override
					public void run()
					{

						if(!DownLoadAPK.OpenFile(DownLoadAPK.DownLoadFile(AppName_longlong, AppUrl_longlong,callback)))
						{
							callback.onDataAvailable("error");
						}

					}
				});
				thread.start();
			}
			else if (PackageName.equals("com.moretv.tvapp")){
				Thread thread = new Thread(new Runnable() {
					@Override
					public void run()
					{
						if(!DownLoadAPK.OpenFile(DownLoadAPK.DownLoadFile(AppName_moretv, AppUrl_moretv,callback)))
						{
							callback.onDataAvailable("error");
						}
					}
				});
				thread.start();
			}
			else if (PackageName.equals("com.luxtone.tuzi3")){
				Thread thread = new Thread(new Runnable() {
					@Override
					public void run()
					{
						if(!DownLoadAPK.OpenFile(DownLoadAPK.DownLoadFile(AppName_tuzi, AppUrl_tuzi,callback)))
						{
							callback.onDataAvailable("error");
						}

					}
				});
				thread.start();
			}
			else if (PackageName.equals("com.togic.livevideo")){
				Thread thread = new Thread(new Runnable() {
					@Override
					public void run()
					{
						if(!DownLoadAPK.OpenFile(DownLoadAPK.DownLoadFile(AppName_taijie, AppUrl_taijie,callback)))
						{
							callback.onDataAvailable("error");
						}

					}

				});
				thread.start();
			}
		}
	}
	
	
	
}
