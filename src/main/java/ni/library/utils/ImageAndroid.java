/*
 * Builds Android Bitmaps for app icons, text labels and reflected thumbnails, and copies Bitmap
 * pixels into engine IBitmap2D objects. Static Canvas and Paint objects are reused across calls.
 * sCanvas serves createIconBitmapEx, fitHeight and convertBitmapToNativeEx, the first and last
 * locking it; mCanvasText and mPaintText serve createTextBitmap under a lock on mCanvasText.
 * Decoded bitmaps go to convertBitmapToNativeEx, which resizes them according to an IDataTable's
 * "size" and "fit" entries, and then to convertBitmapToNative, which picks a pixel format, copies
 * the pixels and recycles the Bitmap, so a Bitmap passed in cannot be drawn afterwards.
 */
package ni.library.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Shader.TileMode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;

import ni.common.math.Vec;
import ni.library.android.app.AppContext;
import ni.library.android.app.AppInfo;
import ni.library.android.app.AppManager;
import ni.niGraphics.IBitmap2D;
import ni.niGraphics.IGraphics;
import ni.niSystem.IDataTable;
import ni.types.Vector2f;

public class ImageAndroid {
    private static final Rect sOldBounds = new Rect();
    private static final Canvas sCanvasIcon = new Canvas();
    private static final Canvas sCanvas  = new Canvas();
    /**
     * Cached background for icon tiles; null until getIconBg decodes it.
     */
    static Bitmap mBackground = null;
    private static final Canvas mCanvasText = new Canvas();
    private static final Paint mPaintText = new Paint();
    /**
     * Fits the drawable into a width x height box centred in a textureWidth x textureHeight
     * ARGB_8888 bitmap. Example: a 200x100 source in a 64x64 box has ratio 2 and is too big, so
     * height becomes 32 and it is drawn 64x32 at left 32, top 48 of a 128x128 texture. A square
     * oversized source keeps the box as given; a source smaller in both dimensions keeps its own
     * size; a missing intrinsic size uses the box.
     */
    public static Bitmap createIconBitmap(Drawable icon, Context context, int width, int height, int textureWidth, int textureHeight) {
        if (icon instanceof PaintDrawable) {
            PaintDrawable painter = (PaintDrawable) icon;
            // Giving it the box as its intrinsic size means neither sizing branch below changes
            // width or height.
            painter.setIntrinsicWidth(width);
            painter.setIntrinsicHeight(height);
        } else if (icon instanceof BitmapDrawable) {
            // Ensure the bitmap has a density.
            BitmapDrawable bitmapDrawable = (BitmapDrawable) icon;
            Bitmap bitmap = bitmapDrawable.getBitmap();
            if (bitmap.getDensity() == Bitmap.DENSITY_NONE) {
                bitmapDrawable.setTargetDensity(context.getResources().getDisplayMetrics());
            }
        }
        int sourceWidth = icon.getIntrinsicWidth();
        int sourceHeight = icon.getIntrinsicHeight();
        if (sourceWidth > 0 && sourceHeight > 0) {
            // Scale the icon proportionally to the icon dimensions
            final float ratio = (float) sourceWidth / sourceHeight;
            if (width < sourceWidth || height < sourceHeight) {
                // Icon is too big, scale down.
                if (ratio > 1) {
                    height = (int) (width / ratio);
                }
                else if (ratio < 1) {
                    width = (int) (height * ratio);
                }
            }
            else if (sourceWidth < width && sourceHeight < height) {
                // Icon is smaller, keep its own size
                width = sourceWidth;
                height = sourceHeight;
            }
        }
        // no intrinsic size --> use default size
        int left = (textureWidth-width) / 2;
        int top = (textureHeight-height) / 2;
        final Bitmap bitmap = Bitmap.createBitmap(textureWidth, textureHeight, Config.ARGB_8888);
        final Canvas canvas = sCanvasIcon;
        canvas.setBitmap(bitmap);
        // Saving and restoring the bounds leaves the caller's drawable laid out as before this
        // draw.
        sOldBounds.set(icon.getBounds());
        icon.setBounds(left, top, left+width, top+height);
        icon.draw(canvas);
        icon.setBounds(sOldBounds);
        icon.setCallback(null);
        return bitmap;
    }

    /**
     * Decodes the asset once. If open throws, the error is printed and null is returned, and the
     * next call tries again because mBackground is still null.
     */
    public static Bitmap getIconBg()  {
    	if ( mBackground != null ) return mBackground;
    	
    	Context context = AppContext.getInstance().getApplicationContext();
		AssetManager asset = context.getAssets();
		InputStream ims;
		try {
			ims = asset.open("app_bg.png");
			mBackground =  BitmapFactory.decodeStream(ims);
			ims.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
    	return mBackground;
    }

    /**
     * Composes a launcher tile on a transparent w x h bitmap: the background at the origin, the
     * app icon at an equal x and y offset, and the title label. Example: w = 128 and a 64-wide
     * icon put the icon at (32, 32); the 112x20 label goes at x = 8, y = w + 14 = 142, a value
     * taken from the width, not the height. The uid must be a key of getAllApps, and dt must hold
     * "size".
     */
    public static Bitmap createIconBitmapEx(String uid, IDataTable dt) {
    	AppContext appContext = AppContext.getInstance();
    	AppManager appManager = appContext.getAppManager();
    	HashMap<String, AppInfo> apps = appManager.getAllApps();
    	AppInfo info  = apps.get( uid ); 
    	Bitmap icon = appManager.getBitmapFromAppInfo(appContext.getApplicationContext(), info);
    	Vector2f size = dt.getVec2Default("size", null);
    	final int w = (int)size.x;
    	final int h = (int)size.y;
    	Bitmap bitmap = Bitmap.createBitmap(w, h, Config.ARGB_8888);
    	bitmap.eraseColor(0);
    	Bitmap bg = getIconBg();
    	synchronized (sCanvas) {
    		sCanvas.setBitmap(bitmap);       	
        	
    		sCanvas.drawBitmap(bg, 0, 0, null);     		
    		int padding = (w - icon.getWidth())/2;
    		sCanvas.drawBitmap(icon, padding, padding, null);
    		
    		Bitmap textB = createTextBitmap(info.title, w - 16, 20);
    		sCanvas.drawBitmap(textB, (w-textB.getWidth())/2, w + 14, null);
		}
    	
    	return bitmap;
    }
    
    /**
     * The IBitmap2D holds its own copy of the pixels, so the Android bitmap is released once the
     * copy exists.
     */
    public static IBitmap2D createTextBitmap(String text, int width, int height, IGraphics g) {
    	Bitmap bitmap = createTextBitmap(text, width, height);
    	IBitmap2D srcBmp2D = convertBitmapToNative(g, bitmap);
    	bitmap.recycle();    	
    	return srcBmp2D;
    }
    
    /**
     * Draws white text into a transparent width x height bitmap, with the font size set to height
     * and the baseline lifted by the descent so descenders end at the bottom edge. Text that fits
     * is centred on width/2. Longer text starts at x = 0 and fades over the last fifth: for width
     * 100 the gradient runs from x = 80 (opaque) through 94 (0xCC alpha) to 100 (transparent). The
     * lock keeps concurrent callers from interleaving changes to the shared paint and canvas.
     */
    public static Bitmap createTextBitmap(String text, int width, int height) {
    	synchronized (mCanvasText) {
			mPaintText.setTextSize(height);
	    	mPaintText.setFilterBitmap(true);    	
	    	mPaintText.setAntiAlias(true);
	    	mPaintText.setFakeBoldText(false);
	    	boolean longText = ( mPaintText.measureText(text) > width );
	    	mPaintText.setTextAlign(longText ? Align.LEFT : Align.CENTER );
	    	
	    	final Bitmap bitmap = Bitmap.createBitmap(width, height, Config.ARGB_8888);
			final Canvas canvas = mCanvasText;
			canvas.setBitmap(bitmap);

			int x = longText ? 0 : width/2;
			int y = height - (int)mPaintText.descent();
			
			int boneLen = width/10; 
			if ( longText ) {
				// fade out the last part of text that does not fit
				Shader whiteTextShader = new LinearGradient(8 * boneLen, 0, width, 0, 
						new int[]{0xFFFFFFFF,0xCCFFFFFF,0x00FFFFFF},
						new float[]{0, 0.7f, 1},
						Shader.TileMode.CLAMP);
				mPaintText.setShader(whiteTextShader);
			}					
			mPaintText.setColor(0xFFFFFFFF);
			canvas.drawText(text, x, y, mPaintText);
			// Clearing the shader keeps a later short label, which only sets a colour, from
			// inheriting this call's fade.
			mPaintText.setShader(null);
	    	return bitmap;
		}    	
    }
    
	/**
	 * A null stream or graphics gives null; an undecodable stream gives a null Bitmap, and both
	 * conversion paths return null for that.
	 */
	public static IBitmap2D bitmap2dFromInputStream(InputStream is, IGraphics g, IDataTable dt) {
		IBitmap2D result = null;
		if (is != null && g != null) {
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			result = convertBitmapToNativeEx(g, bitmap, dt);
		}
		return result;
	}
	
	private static Canvas _sCanvas = new Canvas();
	/**
	 * Centres from horizontally in a transparent w-wide bitmap of the same height, cropping both
	 * sides evenly or padding them. Examples: 100 wide into w = 60 gives padding -20, copying
	 * source x 20..80 to 0..60; 40 wide into w = 60 gives padding 10, copying 0..40 to 10..50.
	 */
	public static Bitmap cutWidth(final Bitmap from, final int w) {
		final int xh = from.getHeight();
		final int xw = from.getWidth();
		// cut 
			Bitmap _bmp = Bitmap.createBitmap(w, xh, Config.ARGB_8888);
			_bmp.eraseColor(0);
			_sCanvas.setBitmap(_bmp);
			int padding = (w - xw)/2;
			int left = (padding >= 0) ? 0 : (-padding);
			int right = xw - left;
			int _left =  padding >= 0 ? padding : 0;
			int _right = w - _left; 
			_sCanvas.drawBitmap(from, new Rect(left, 0, right, xh), new Rect(_left, 0, _right, xh), null);			
			return _bmp;
	}
	
	
	/**
	 * Scales from so its height is percent of h with the aspect ratio kept, then centres it by
	 * width at the top of a transparent w x h bitmap. Example: h = 256 and percent 0.75 give xh =
	 * 192, and a 400x300 source gets xw = 192 * 400 / 300 = 256. The intermediate bitmaps are
	 * recycled; from is not.
	 */
	public static Bitmap fitHeight(final Bitmap from, float percent, int w, int h, boolean withReflection) {
		final int xh = (int) (h * percent );
		final int xw = xh * from.getWidth()/from.getHeight();
		Bitmap bmp = Bitmap.createScaledBitmap(from, xw, xh, true);
		
		
		Bitmap dest = Bitmap.createBitmap(w, h, Config.ARGB_8888);
		dest.eraseColor(0); 
		sCanvas.setBitmap(dest);       	
    			
		Bitmap bmp_ = cutWidth(bmp, w);
		sCanvas.drawBitmap(bmp_, 0, 0, null);
		
		// With the 192-row image above, the reflection is its bottom 39 rows, drawn from y = 197
		// to 236, inside the 256-row destination.
		if ( withReflection) {
			drawReflection(sCanvas, bmp_, 0.2f, 5);
		}
		
		bmp.recycle();   
		bmp_.recycle();
		return dest;
	}

    /**
     * Created lazily. DST_IN scales the pixels already on the canvas by the paint's alpha, so a
     * gradient rect fades what is under it, here from alpha 0x88 down to 0.
     */
    static private Paint sPaint = null;
    
    /**
     * The paint is shared; its gradient is set to each call's coordinates.
     */
    private static Paint getReflectionPaint(int short_, int long_) {
    	if ( sPaint == null ) {
    		sPaint = new Paint();
    		sPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    	}    	
    	Shader shader = new LinearGradient(0, short_, 0, long_, 0x88000000, 0x00000000, TileMode.CLAMP);
    	sPaint.setShader(shader);
    	return sPaint;
    }
    
    
    /**
     * Flips the bottom `percent` of `from` vertically and draws it `gap` px below `from`'s height
     * on canvas.
     */
    public static void drawReflection(Canvas canvas, Bitmap from, float percent, int gap) {
    	int w = from.getWidth();
    	int h = from.getHeight();
    	
    	// short_ is the first source row of the strip and long_ its row count; height 192 with
    	// percent 0.2 gives 153 and 39. The -1 y scale turns the extracted strip upside down.
    	int short_ =(int) (from.getHeight()* (1 - percent) );
    	int long_ = from.getHeight() - short_;
    	    	
    	Matrix matrix = new Matrix();
        matrix.preScale(1, -1);
        Bitmap reflectionImage = Bitmap.createBitmap(from, 0, short_, from.getWidth(), long_, matrix, false);
        
    	// The two variables are reused as destination rows, so the fading rect covers exactly the
    	// rows where the reflection was drawn.
    	short_ = h + gap;
    	long_ = short_ + reflectionImage.getHeight();
    	canvas.drawBitmap(reflectionImage, 0, short_, null);    	
    	canvas.drawRect(0, short_, w, long_, getReflectionPaint(short_, long_));
    	reflectionImage.recycle();    	
    }
    
    /**
     * With no table the bitmap is converted unchanged. Otherwise a missing "size" is computed with
     * MathUtils.closestPow2 of each side, and "fit" defaults to true. A bitmap already at that
     * size is converted as it is; otherwise fit uses fitHeight at 75% height with a reflection,
     * and no fit stretches the bitmap to the size. bmp and target are both recycled afterwards; a
     * null bmp with a table gives null.
     */
    static public IBitmap2D convertBitmapToNativeEx(IGraphics g, Bitmap bmp,  IDataTable dt){
    	IBitmap2D result = null;
        if ( dt == null ) {
            result = convertBitmapToNative(g , bmp);
        } else {
        	Vector2f size = dt.getVec2Default("size", null );
        	boolean fit = dt.getBoolDefault("fit", true);
        	if ( bmp != null ) {
        		synchronized (sCanvas) {
        			final int _w = bmp.getWidth();
                	final int _h = bmp.getHeight();
                	Bitmap target = null;				
                	if ( size == null )  {
                		size = Vec.Vec2f(MathUtils.closestPow2(bmp.getWidth()), MathUtils.closestPow2(bmp.getHeight()));  
                	} 
                	final int w = (int)size.x;
                	final int h = (int)size.y;
                	if ( w == _w && h == _h ) {
    					target = bmp;
    				} else if ( fit ) {
    					target = fitHeight(bmp, 0.75f, w, h, true);
    				} else {
    					 target = Bitmap.createScaledBitmap(bmp, w, h, true);
    				}
                	
                	result = convertBitmapToNative(g , target);
                	bmp.recycle(); 
                	target.recycle();
				}        		    			        		
        	}
        }
    
        return result;
    }
    
    /**
     * Maps the Bitmap config to a format string (ALPHA_8 to "R8", ARGB_4444 to "R4G4B4A4", RGB_565
     * to "B5G6R5", and every other config to "R8G8B8A8"). copyPixelsToBuffer then writes the
     * pixels in the bitmap's own memory order into the native bitmap. A null bmp or g gives null.
     */
    static public IBitmap2D convertBitmapToNative(IGraphics g , Bitmap bmp){
    	IBitmap2D bmp2D = null;
        if (bmp != null && g != null) {   	
            String pixelFormat;
            switch ( bmp.getConfig() )
            {
            	case ALPHA_8:
            	{
            		pixelFormat = "R8";
            		break;
            	}
            	
            	case ARGB_4444:
            	{
            		pixelFormat = "R4G4B4A4";
            		break;
            	}            	
            	
            	case RGB_565:
            	{
            		pixelFormat = "B5G6R5";
            		break;
            	}  
            	            	
            	default:
            	case ARGB_8888:
            	{
            		pixelFormat = "R8G8B8A8";
            		break;
            	}            	              	
            }
            
            bmp2D = g.createBitmap2D(bmp.getWidth(), bmp.getHeight(), pixelFormat);

            ByteBuffer byteBuffer = bmp2D.getData().asByteBuffer(bmp2D.getSize());
            bmp.copyPixelsToBuffer( byteBuffer );
            byteBuffer.order(ByteOrder.nativeOrder());
            bmp.recycle();
        }
        return bmp2D;
    }
}
