package ni.library.message.handler;

import ni.app.BaseAppWindow;
import ni.library.utils.Bitmap2D;
import ni.library.utils.Query;
import ni.library.utils.StringUtils;
import ni.niGraphics.IBitmap2D;
import ni.niLang.Lib;
import ni.niSystem.IDataTable;

/**
 * Takes "app://<tag>/..." where tag is the tag of one of its resolvers, and images: any other
 * http, https, file, res or app URL is loaded as a bitmap (extra may hold its "size") and
 * registered as the texture named by the URL, which is then the answer.
 */
public class BaseDownloadHandler extends BaseActionHandler {

	/**
	 * The tag of the resolver for an "app://" url: its value 0.
	 */
	@Override
	protected String getTag(MessageUrl url) {
		return Bitmap2D.PROTOCOL_APP.equals(StringUtils.getProtocol(url.getUrl())) ? url.getKey() : null;
	}

	@Override
	public boolean handle(final BaseAppWindow appWindow, MessageUrl url, Object extra) {
		if (super.handle(appWindow, url, extra))
			return true;
		final String u = url.getUrl();
		final String protocol = StringUtils.getProtocol(u);
		if (!(Bitmap2D.PROTOCOL_HTTP.equals(protocol) || Bitmap2D.PROTOCOL_HTTPS.equals(protocol)
				|| Bitmap2D.PROTOCOL_FILE.equals(protocol) || Bitmap2D.PROTOCOL_RES.equals(protocol)
				|| Bitmap2D.PROTOCOL_APP.equals(protocol)))
			return false;

		final Query.Callback answer = answer(appWindow, url);
		// Any other extra, null included, is passed on as null.
		IDataTable dt = (extra instanceof IDataTable) ? (IDataTable) extra : null;
		Bitmap2D.loadCachedBitmap2D(appWindow, u, dt, new Query.Callback() {
			@Override
			public void onDataAvailable(Object result) {
				// Results that are not bitmaps are answered as they are.
				if (result instanceof IBitmap2D) {
					// The texture is registered before the answer is sent, so the UI can use the
					// name as soon as the event arrives.
					appWindow.getGraphics().createTextureFromBitmap(Lib.hstr(u), (IBitmap2D) result);
					result = u;
				}
				answer.onDataAvailable(result);
			}

			@Override
			public void onDataError() {
				answer.onDataError();
			}

			@Override
			public void onDataTimeout() {
				answer.onDataTimeout();
			}
		});
		// true once loading has started, whatever its outcome.
		return true;
	}
}
