/*
 * Routes a UI request URL to the resolver whose tag matches it and sends that resolver's answer
 * back to the UI as an event. Resolvers are added with add and searched in order. getTag reads the
 * tag from the URL, and subclasses override it to use another part of the URL. handle returns as
 * soon as a resolver is found; the answer may come later, from whatever thread the resolver uses.
 */
package ni.library.message.handler;

import java.util.ArrayList;

import ni.app.BaseAppWindow;
import ni.library.message.resolver.IMessageUrlResolver;
import ni.library.utils.AppUtils;
import ni.library.utils.Query;
import ni.library.utils.StringUtils;

/**
 * Takes "<tag>://<key>/<arg1>/<arg2>" where tag is the tag of one of its resolvers, and resolves it
 * at once. The resolver's answer goes back to the UI as an event named by the request URL.
 */
public class BaseActionHandler {

	/**
	 * Searched first to last, so when two resolvers share a tag the first one added wins.
	 */
	private final ArrayList<IMessageUrlResolver> mResolvers = new ArrayList<IMessageUrlResolver>();

	public void add(IMessageUrlResolver resolver) {
		mResolvers.add(resolver);
	}

	private IMessageUrlResolver findResolver(String tag) {
		for (IMessageUrlResolver resolver : mResolvers) {
			// A null request tag matches no resolver.
			if (resolver.getTag().equals(tag))
				return resolver;
		}
		return null;
	}

	/**
	 * The tag of the resolver for url: here its scheme.
	 */
	protected String getTag(MessageUrl url) {
		String protocol = StringUtils.getProtocol(url.getUrl());
		return (protocol == null) ? null : protocol.substring(0, protocol.length() - "://".length());
	}

	public boolean handle(BaseAppWindow appWindow, MessageUrl url, Object extra) {
		IMessageUrlResolver resolver = findResolver(getTag(url));
		if (resolver == null)
			return false;
		// true means the request was taken, not that it was answered; the resolver calls the
		// callback when it has a result.
		resolver.resolve(url, answer(appWindow, url));
		return true;
	}

	/**
	 * Pushes the answer for url to the UI: the value, or "error" or "timeout".
	 */
	protected Query.Callback answer(final BaseAppWindow appWindow, final MessageUrl url) {
		return new Query.Callback() {
			@Override
			public void onDataAvailable(Object result) {
				// The event name is the full request URL, so answers are matched to requests by
				// URL; the value is sent as text, and a null result becomes "null".
				AppUtils.pushEventCommand(appWindow, url.getUrl(), String.valueOf(result), null);
			}

			@Override
			public void onDataError() {
				AppUtils.pushEventCommand(appWindow, url.getUrl(), "error", null);
			}

			@Override
			public void onDataTimeout() {
				AppUtils.pushEventCommand(appWindow, url.getUrl(), "timeout", null);
			}
		};
	}
}
