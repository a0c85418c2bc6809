/*
 * Looks up resource ids by name at run time, in the calling app's own package only.
 */
package ni.library.android.util;

import android.content.Context;

public class ResourceUtils {

	/**
	 * The id of the app's resource of that type and name, 0 when there is none.
	 */
	public static int getId(Context context, String type, String name) {
		// getIdentifier takes the name first and the type second, so getId(ctx, "drawable",
		// "icon") finds R.drawable.icon.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
