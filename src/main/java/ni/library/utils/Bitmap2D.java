/*
 * Turns image URLs into native IBitmap2D objects and composes icon bitmaps. loadBitmap2D picks a
 * source by URL scheme (http/https, file, res, app) inside a Query.Download and passes the result
 * to the caller's Query.Callback. loadCachedBitmap2D first checks for an existing texture and
 * downloads only when there is none. Each loader checks the window's embedded flag: embedded
 * windows decode through ImageAndroid and Android resources, others through Image and plain file
 * paths.
 */
package ni.library.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

import ni.app.BaseAppWindow;
import ni.common.math.Vec;
import ni.common.util.Log;
import ni.library.android.app.AppContext;
import ni.library.android.app.AppManager;
import ni.library.android.util.ResourceUtils;
import ni.niGraphics.IBitmap2D;
import ni.niGraphics.IBitmapBase;
import ni.niGraphics.IGraphics;
import ni.niSystem.IDataTable;
import ni.types.Vector2f;
import ni.types.Vector4f;

public class Bitmap2D {

	public static final String PROTOCOL_HTTP = "http://";
	public static final String PROTOCOL_HTTPS = "https://";
	public static final String PROTOCOL_FILE  = "file://";
	public static final String PROTOCOL_RES   = "res://";
	public static final String PROTOCOL_APP   = "app://"; // to load application icon

	public static void loadCachedBitmap2D(
			final BaseAppWindow appWindow
			,final String url
			,final IDataTable dt
			,final Query.Callback callback){

		// A cached hit reports success with a null result, so callers get no bitmap in that case.
		if(Image.hasTexture(appWindow.getGraphics(),url)){
			callback.onDataAvailable(null);
			Log.d("## Load cached bitmap [" + url + "] ##");
		} else {

			// Wraps the caller's callback only to log creation; timeout and error pass straight
			// through.
			Query.Callback call = new Query.Callback() {

				@Override
				public void onDataTimeout() {
					callback.onDataTimeout();
				}

				@Override
				public void onDataError() {
					callback.onDataError();
				}

				@Override
				public void onDataAvailable(Object result) {
					Log.d("## Bitmap [" + url + "] created ##");
					callback.onDataAvailable(result);
				}
			};

			loadBitmap2D(appWindow, url, dt, call);
		}
	}

	public static void loadBitmap2D(
			final BaseAppWindow appWindow
			,final String url
			,final IDataTable dt
			,final Query.Callback callback){

		final String protocol = StringUtils.getProtocol(url);
		Log.d("## Trying to create bitmap from url [" + url + "] ##");

		Query.Download<IBitmap2D> download = new Query.Download<IBitmap2D>() {

			@Override
			public IBitmap2D get() {
				// A scheme matching none of the constants leaves the result null, which isOK
				// reports as a failure.
				IBitmap2D bitmap2d = null;
				if( PROTOCOL_HTTP.equals(protocol) || PROTOCOL_HTTPS.equals(protocol) ){
					bitmap2d = bitmap2dFromUrl(url, appWindow, dt);
				} else if( PROTOCOL_FILE.equals(protocol) ){
					bitmap2d = bitmap2dFromPath(url, appWindow, dt);
				} else if( PROTOCOL_RES.equals(protocol) ){
					bitmap2d = bitmap2dFromRes(url, appWindow, dt);
				} else if (PROTOCOL_APP.equals(protocol)){
					bitmap2d = bitmap2dFromAppName(url, appWindow, dt);
				}

				return bitmap2d;
			}

			@Override
			public boolean isOK(IBitmap2D o) {
				return o != null;
			}
		};

		Query query = new Query(callback, download);
		query.execute();
	}

	public static IBitmap2D bitmap2dFromUrl(String url
			,BaseAppWindow appWindow
			,IDataTable dt){
		return bitmap2dFromInputStream(Http.open(url),appWindow,dt);
	}

	public static IBitmap2D bitmap2dFromPath(String url
			,BaseAppWindow appWindow
			,IDataTable dt){

		return bitmap2dFromInputStream(IO.open(url),appWindow,dt);
	}

	public static IBitmap2D bitmap2dFromAppName(String url
			,BaseAppWindow appWindow
			,IDataTable dt){

		IBitmap2D d;

		if(!AppUtils.isEmbedded(appWindow)){
			d = bitmap2dFromPath(url,appWindow,dt);
		} else {
			String key = StringUtils.getBody(url);
			Bitmap icon = ImageAndroid.createIconBitmapEx(key,dt);
			d = ImageAndroid.convertBitmapToNative(appWindow.getGraphics(),icon);
		}

		return d;
	}

	public static IBitmap2D bitmap2dFromInputStream(
			InputStream is
			,BaseAppWindow appWindow
			,IDataTable dt){

		IBitmap2D d;

		// A null stream or window yields null rather than throwing.
		if(is == null || appWindow == null){
			d = null;
		} else {
			IGraphics graphics = appWindow.getGraphics();
			d = AppUtils.isEmbedded(appWindow) ?
					ImageAndroid.bitmap2dFromInputStream(is,graphics,dt)
					: Image.bitmap2dFromInputStream(is,graphics);
		}

		return d;
	}

	public static IBitmap2D bitmap2dFromRes(String url
			,BaseAppWindow appWindow
			,IDataTable dt){

		IBitmap2D d;

		// Outside embedded mode the URL body is appended to res/drawable/ and read as a file path.
		if(!AppUtils.isEmbedded(appWindow)){
			String name = StringUtils.getBody(url);
			String path = "res/drawable/" + name;
			d = bitmap2dFromPath(path,appWindow, dt);
		} else {
			try {
				Context context = AppContext.getInstance().getApplicationContext();
				int id = ResourceUtils.getId(context
						, "drawable"
						, StringUtils.getBody(url));

				if(appWindow._config.isEmbedded){
					Bitmap bmp = BitmapFactory.decodeResource(context.getResources(),id);
					return ImageAndroid.convertBitmapToNativeEx(appWindow.getGraphics(),bmp,dt);
				}
			} catch(Exception e){
				e.printStackTrace();
			}
			d =  null;
		}

		return d;
	}

	/**
	 * Draws iBmp centred onto the icon background, optionally writes the data table's title below
	 * it, and disposes iBmp, so the caller must not use iBmp afterwards.
	 */
	public static IBitmap2D createBitmapEx(IBitmap2D iBmp,IDataTable dt,BaseAppWindow appWindow){

		Vector2f size = dt.getVec2Default("size",null);
		// Without a size entry the canvas is sized from the source dimensions passed through
		// MathUtils.closestPow2.
		if(size == null){
			size = Vec.Vec2f(
					 MathUtils.closestPow2(iBmp.getWidth())
					,MathUtils.closestPow2(iBmp.getHeight()));
		}

		IGraphics g = appWindow.getGraphics();

		int w = (int)size.x;
		int h = (int)size.y;

		Vector4f vector4f = new Vector4f();
		vector4f.set(1, 1, 1, 1);
		IBitmapBase bg = AppManager.getIconBackGround(g);
		IBitmap2D b = IBitmap2D.query(bg);
		// x is half the width left over beside the source, e.g. (128 - 96) / 2 = 16, which centres
		// it horizontally.
		int x = (w - iBmp.getWidth()) / 2;
		b.blitAlpha(iBmp, 0, 0,x, 1, iBmp.getWidth(), iBmp.getHeight(),0,vector4f, vector4f, 5);

		String text = dt.getStringDefault("title",null);

		if(text != null){

			// The title gets the height left below the source less 8, e.g. 128 - 96 - 8 = 24, and
			// is then blitted with h - textHeight - 1 = 103 as its vertical position.
			int textHeight = h - iBmp.getHeight() - 8;
			IBitmap2D d;

			if(AppUtils.isEmbedded(appWindow)){
				d = ImageAndroid.createTextBitmap(text,b.getWidth(),textHeight,g);
			} else {
				d = Image.createTextBitmap(text,b.getWidth(),textHeight,g);
			}

			b.blit(d
					,0
					,0
					,0
					,h - textHeight -1
					,w
					,textHeight
					,0);
			// The temporary text bitmap is released once it has been copied onto b.
			d.dispose();
		}

		iBmp.dispose();

		return b;
	}

}
