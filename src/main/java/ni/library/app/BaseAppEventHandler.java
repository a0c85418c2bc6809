/*
 * Base handler for the engine's app events, meant to be extended. Configuration registers the GPK
 * loader, and startup loads the app from the given package. Root messages whose data is a URL
 * string go to dispatch, which tries the registered handlers in order. Window messages are left
 * unhandled, and shutdown removes the "ni" scripting host.
 */
package ni.library.app;

import ni.app.AppConfig;
import ni.app.BaseAppWindow;
import ni.library.message.handler.MessageHandlerManager;
import ni.library.message.handler.MessageUrl;
import ni.library.utils.AppUtils;
import ni.niLang.Lib;
import ni.niSystem.IMessage;
import ni.niUI.IWidget;

/**
 * The engine callbacks shared by the programs that run the UI package: the GPK loader is
 * registered at configuration, the package's entry script runs at startup, and each request of
 * the UI goes to the registered message handlers.
 */
public class BaseAppEventHandler extends MessageHandlerManager {

	/**
	 * Implemented by the programs that start the app through this handler.
	 */
	public interface AppEventReceiver {
	}

	/**
	 * Neither argument is used here.
	 */
	public void initConfig(BaseAppWindow appWindow, AppConfig appConfig) {
		AppUtils.registerGPKLoader();
	}

	/**
	 * receiver is not used here; the result tells whether the app was initialized from nfo's
	 * package.
	 */
	public boolean startup(AppEventReceiver receiver, BaseAppWindow appWindow, GpkInfo nfo) {
		return AppUtils.initKronosAppFromGPK(appWindow, nfo);
	}

	/**
	 * A String data is a request URL; true when a handler took it.
	 */
	public boolean rootMessage(BaseAppWindow appWindow, IWidget w, int msg, Object data, Object extra) {
		// Data that is not a String, null included, is reported as not handled. The widget and the
		// message id do not affect routing; extra is passed on to the handler.
		if (!(data instanceof String))
			return false;
		return dispatch(appWindow, new MessageUrl((String) data), extra);
	}

	/**
	 * Always false: window messages are left unhandled by default.
	 */
	public boolean windowMessage(BaseAppWindow appWindow, IMessage msg) {
		return false;
	}

	/**
	 * Removes the "ni" scripting host that startup registered.
	 */
	public void shutdown(BaseAppWindow appWindow) {
		Lib.getLang().removeScriptingHost(Lib.hstr("ni"));
	}
}
