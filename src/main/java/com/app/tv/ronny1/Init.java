/*
 * Wires up message handling on the given manager. A download handler gets the app-info and
 * new-app-info resolvers, an action handler gets the activity, app-change, uninstall and
 * device-info resolvers, and both are registered. MainActivity and GAYATV_Test call initHandlers
 * during startup, before their base startup runs.
 */
package com.app.tv.ronny1;

import com.welbetec.tv.resolver.ActivityMessageResolver;
import com.welbetec.tv.resolver.ChangeAppActionResolver;
import com.welbetec.tv.resolver.DeviceInfoResolver;
import com.welbetec.tv.resolver.NewAppInfoResolver;
import com.welbetec.tv.resolver.UninstallAppResolver;

import ni.library.message.handler.BaseActionHandler;
import ni.library.message.handler.BaseDownloadHandler;
import ni.library.message.handler.MessageHandlerManager;
import ni.library.message.resolver.AppInfoResolver;

public class Init {
    public static void initHandlers(MessageHandlerManager mm) {

        BaseDownloadHandler downloadHandler = new BaseDownloadHandler();
        downloadHandler.add(new AppInfoResolver());
        downloadHandler.add(new NewAppInfoResolver());
        mm.registerMessageHandler(downloadHandler);

        BaseActionHandler actionHandler = new BaseActionHandler();
        actionHandler.add(new ActivityMessageResolver());
        actionHandler.add(new ChangeAppActionResolver());
        actionHandler.add(new UninstallAppResolver());
        actionHandler.add(new DeviceInfoResolver());
        mm.registerMessageHandler(actionHandler);

    }
    /**
     * userId and token start out null; nothing in this class assigns them.
     */
    public static String userId = null;
    public static String token = null;
}
