/*
 * Answers "setting" message URLs by key: checkupdate runs an update check on a new thread,
 * download fetches the update APK on a new thread, and loadinfo returns one entry of the shared
 * Config.DEVICEINFO array. Every result goes back only through the Query.Callback, and an unknown
 * key gets no callback at all. For loadinfo, entries 0, 4 and 7 are recomputed before they are
 * returned. The other entries return the value computed when DeviceInfo was first loaded.
 */
package com.welbetec.tv.resolver;

import com.welbetec.tv.utils.ApkUpdate;
import com.welbetec.tv.utils.Config;
import com.welbetec.tv.utils.DeviceManagerTool;

import ni.common.util.Log;
import ni.library.message.handler.MessageUrl;
import ni.library.message.resolver.IMessageUrlResolver;
import ni.library.utils.Query;

public class DeviceInfoResolver implements IMessageUrlResolver {

    public int START_INDEX = 0;
    private final int INVALID = -1;

    String TAG = "setting";

    private final String CHECK_UPDATE = "checkupdate";

    private final String CHECK_DEVICE_INFO = "loadinfo";

    private final String DOWNLOAD_NEW_VERSION = "download";

    public DeviceInfoResolver() {
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public void resolve(MessageUrl url, final Query.Callback callback) {
        Log.d("SettingLoadResolver URL is "+url.getUrl());

        final String key = url.getKey();

        if (CHECK_UPDATE.equals(key)) {
            StartCheck(callback);
        } else if (DOWNLOAD_NEW_VERSION.equals(key)) {
            StartDownload(callback);
        } else if (CHECK_DEVICE_INFO.equals(key)) {
            // A missing slot 1 gives -1, which matches no case in LoadDeviceInfo, so the caller
            // gets no callback.
            final int index = url.getIntDefault(1, INVALID);
            LoadDeviceInfo(index,callback);
        }
    }

    /**
     * The index order must match Config.DEVICEINFO. Any index outside 0 to 9 falls through the
     * switch silently, with neither data nor an error sent back.
     */
    private void LoadDeviceInfo(final int index, final Query.Callback callback) {

        switch(index){
        case 0:
            // Writing back into the shared array means any later read of index 0, from any caller,
            // sees this latest value and not the one from class load.
            Config.DEVICEINFO[index]=DeviceManagerTool.getLocalIpAddress();
            callback.onDataAvailable(Config.DEVICEINFO[index]);
            break;
        case 1:
        case 2:
        case 3:
        case 5:
        case 6:
        case 8:
        case 9:
            callback.onDataAvailable(Config.DEVICEINFO[index]);
            break;
        case 4:
            Config.DEVICEINFO[index]=DeviceManagerTool.Count_CPU_Usage();
            callback.onDataAvailable(Config.DEVICEINFO[index]);
            break;
        case 7:
            Config.DEVICEINFO[index]=DeviceManagerTool.getCountMemoryUsage();
            callback.onDataAvailable(Config.DEVICEINFO[index]);
            break;
        }
    }

    private void StartCheck(final Query.Callback callback) {
        // ApkUpdate.CheckUpdate does blocking network I/O, so it runs off the caller's thread. The
        // callback is invoked from this new thread, and any exception becomes onDataError.
        Thread thread=new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ApkUpdate.CheckUpdate(callback);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    callback.onDataError();
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onDataError();
                }
            }
        });
        thread.start();
    }

    private void StartDownload(final Query.Callback callback) {
        // The download and the callbacks that DownLoadUpdateApp makes also run on this new thread
        // and never on the caller's thread.
        Thread thread= new Thread(new Runnable() {
            @Override
            public void run() {
                ApkUpdate.DownLoadUpdateApp(Config.UPDATE_APK_NAME,Config.UPDATE_URL,callback);
            }
        });
        thread.start();
    }
}
