/*
 * Answers "appinfo" requests from the app list held by AppManager. START_INDEX shifts the indexes
 * the UI uses: with a start of 2, UI index 2 is app 0 and "size" reports two more than the app
 * count, which leaves room for the UI's own items. Every request that does not match a known form
 * gets onDataError.
 */
package ni.library.message.resolver;

import ni.library.android.app.AppContext;
import ni.library.android.app.AppInfo;
import ni.library.android.app.AppManager;
import ni.library.message.handler.MessageUrl;
import ni.library.utils.Query;

/**
 * The all-apps grid: "size" gives the count of listed apps, "<i>/icon" the unique name and
 * "<i>/title" the title of app i, in the index order of AppManager.getUniqueNameFromIndex.
 */
public class AppInfoResolver implements IMessageUrlResolver {

	private static final int INVALID = -1;

	/**
	 * Public and changeable; the int constructor sets it, and it is 0 otherwise.
	 */
	public int START_INDEX = 0;

	private final String TAG = "appinfo";

	private final String PROP_SIZE = "size";
	private final String PROP_ICON = "icon";
	private final String PROP_TITLE = "title";

	public AppInfoResolver() {
	}

	public AppInfoResolver(int start) {
		START_INDEX = start;
	}

	@Override
	public String getTag() {
		return TAG;
	}

	@Override
	public void resolve(MessageUrl url, Query.Callback callback) {
		AppManager appManager = AppContext.getInstance().getAppManager();
		// Read on every request, so changes to the app list show on the next request.
		final int size = appManager.getApps().size();

		if (PROP_SIZE.equals(url.getStringDefault(1, null))) {
			callback.onDataAvailable(String.valueOf(START_INDEX + size));
			return;
		}
		final int index = url.getIntDefault(1, INVALID) - START_INDEX;
		if (index >= 0 && index < size) {
			final String key = url.getStringDefault(2, null);
			String uniqueName = appManager.getUniqueNameFromIndex(index);
			if (PROP_ICON.equals(key)) {
				callback.onDataAvailable(uniqueName);
				return;
			} else if (PROP_TITLE.equals(key)) {
				AppInfo info = appManager.getApp(uniqueName);
				// The title comes from the AppInfo looked up by the app's unique name.
				callback.onDataAvailable(info.title);
				return;
			}
		}
		// Reached for an unknown property, an index out of range or a non-numeric index.
		callback.onDataError();
	}
}
