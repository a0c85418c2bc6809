/*
 * The tag chooses the resolver; resolve may answer at once or later, through one of the callback's
 * methods.
 */
package ni.library.message.resolver;

import ni.library.message.handler.MessageUrl;
import ni.library.utils.Query;

/**
 * Answers the requests of one tag; the answer goes to the callback.
 */
public interface IMessageUrlResolver {
	String getTag();

	void resolve(MessageUrl url, Query.Callback callback);
}
