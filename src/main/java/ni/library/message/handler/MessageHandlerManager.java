/*
 * Keeps handlers in registration order and offers each request to them one by one, stopping at the
 * first that accepts it.
 */
package ni.library.message.handler;

import java.util.ArrayList;

import ni.app.BaseAppWindow;

/**
 * Offers each request of the UI to the registered handlers in turn.
 */
public class MessageHandlerManager {

	/**
	 * Order matters: a handler that accepts many URLs, registered early, hides later handlers for
	 * those URLs.
	 */
	private final ArrayList<BaseActionHandler> mHandlers = new ArrayList<BaseActionHandler>();

	public void registerMessageHandler(BaseActionHandler handler) {
		mHandlers.add(handler);
	}

	/**
	 * True when one handler took the request; the others are not asked then.
	 */
	public boolean dispatch(BaseAppWindow appWindow, MessageUrl url, Object extra) {
		for (BaseActionHandler handler : mHandlers) {
			if (handler.handle(appWindow, url, extra))
				return true;
		}
		// Also reached when no handler is registered.
		return false;
	}
}
