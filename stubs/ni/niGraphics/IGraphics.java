// Stand-in for the engine's ni.niGraphics.IGraphics: bitmaps in memory and a table of named
// textures; nothing is rendered.
package ni.niGraphics;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;
import java.io.ByteArrayInputStream;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import ni.niLang.IHString;
import ni.niSystem.niSystem;
import ni.types.IUnknown;

public class IGraphics extends IUnknown {
	private final ConcurrentHashMap<IHString, ITexture> mTextures = new ConcurrentHashMap<IHString, ITexture>();

	public IBitmap2D createBitmap2D(int width, int height, String format) {
		return new IBitmap2D(width, height, format);
	}

	public ITexture createTextureFromBitmap(IHString name, IBitmapBase bitmap) {
		ITexture texture = new ITexture(bitmap);
		mTextures.put(name, texture);
		return texture;
	}

	public ITexture getTextureFromName(IHString name) {
		return mTextures.get(name);
	}

	/** Decodes an image from the resource sources (niSystem), null where it is absent. */
	public IBitmapBase loadBitmapFromRes(IHString res, IHString basePath) {
		try {
			byte[] data = niSystem.getResources().read(res.toString());
			BufferedImage src = data == null ? null : ImageIO.read(new ByteArrayInputStream(data));
			if (src == null)
				return null;
			BufferedImage img = new BufferedImage(src.getWidth(), src.getHeight(), BufferedImage.TYPE_4BYTE_ABGR);
			img.getGraphics().drawImage(src, 0, 0, null);
			IBitmap2D bmp = createBitmap2D(img.getWidth(), img.getHeight(), "A8B8G8R8");
			bmp.mData.put(((DataBufferByte) img.getRaster().getDataBuffer()).getData());
			return bmp;
		} catch (Exception e) {
			return null;
		}
	}
}
