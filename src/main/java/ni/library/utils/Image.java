/*
 * Converts AWT BufferedImages into the engine's IBitmap2D bitmaps, and offers helpers to load,
 * scale and label images and to look up or dispose textures by name. The stream and text helpers
 * pass their BufferedImage to createNativeBitmapFromImage. That method picks a pixel-format string
 * from the image type, redraws some types into 4-byte ABGR through toABGR, and copies the raster
 * bytes into a bitmap made by the given IGraphics. Every texture helper resolves names through
 * textureFromName, which wraps the string with Lib.hstr before asking the graphics object.
 */
package ni.library.utils;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.imageio.ImageIO;

import ni.common.util.Log;
import ni.niGraphics.IBitmap2D;
import ni.niGraphics.IGraphics;
import ni.niGraphics.ITexture;
import ni.niLang.IHString;
import ni.niLang.Lib;
import ni.types.Vector2f;

public class Image {
    /**
     * Shifts and masks the packed int into four 8-bit channels and logs them; 0x80FF0010 logs
     * "argb: 128, 255, 0, 16".
     */
    public static void printPixelARGB(int pixel, BufferedImage image) {
        int alpha = (pixel >> 24 ) & 0xff;
        int red =   (pixel >> 16) & 0xff;
        int green = (pixel >> 8  ) & 0xff;
        int blue =  (pixel      ) & 0xff;

        Log.d( "argb: " + alpha + ", " + red + ", " + green + ", " + blue);
        image.getType();
    }
    /**
     * Float sizes are truncated, so a 99.9 x 50.2 size gives a 99 x 50 image of src's type, and
     * drawImage stretches all of src across it whatever the aspect ratio.
     */
    public static BufferedImage createScaledImage(BufferedImage src, Vector2f size) {
        int x = (int)size.x;
        int y = (int)size.y;
        BufferedImage dst = new BufferedImage(x, y, src.getType());
        Graphics2D g = dst.createGraphics();
        g.drawImage(src, 0, 0, x, y, null);
        g.dispose();
        return dst;
    }

    /**
     * False both when the name finds no texture and when the texture found fails isOK.
     */
    public static boolean hasTexture(IGraphics graphics, String uid) {
        ITexture texture = textureFromName(graphics, uid);
        return  (texture != null && texture.isOK());
    }
    public static ITexture textureFromName(IGraphics graphics, String name) {
        final IHString iString = Lib.hstr(name);
        return graphics.getTextureFromName(iString);
    }
    public static void releaseTexture(IGraphics graphics, String uid ) {
        final ITexture tex = textureFromName(graphics, uid);
        tex.dispose();
    }
    /**
     * The text is black, in a 20-point plain font on a transparent ABGR canvas, so height only
     * clips the drawing and never sizes the font.
     */
    public static IBitmap2D createTextBitmap(String text, int width, int height, IGraphics graphics) {
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_4BYTE_ABGR);
        Graphics2D g2d = img.createGraphics();

        // designate the text color
        g2d.setPaint(Color.black);
        // create a font and attach to image
        g2d.setFont(new Font("Fallback", Font.PLAIN,20));

        // initialize string length
        int strLen;
        // get new font metrics
        FontMetrics fm = g2d.getFontMetrics();
        // grab length of string
        strLen = fm.stringWidth(text);
        // draw the text horizontally centered; add text to image
        g2d.drawString(text, (width - strLen) / 2, fm.getAscent());
        // destroy the graphics device context
        g2d.dispose();
        // Centring example: width 200 and a 120-pixel string give x = 40, and the baseline sits at
        // the font ascent so the tallest glyphs start at row 0. The ABGR image then takes the
        // "A8B8G8R8" branch without being redrawn.
        return createNativeBitmapFromImage(img,graphics);
    }

    /**
     * Any exception is printed and becomes null; ImageIO.read also returns null when no reader
     * recognises the file, so callers see null in both cases.
     */
    public static BufferedImage imageFromPath(String path) {
        BufferedImage image;

        try {
            image = ImageIO.read(new File(path));
        } catch (Exception e) {
            e.printStackTrace();
            image = null;
        }

        return image;
    }

    public static BufferedImage open(String url) {
        BufferedImage image;
        try {
            image = ImageIO.read(Http.createURL(url));
        } catch (IOException e) {
            e.printStackTrace();
            image = null;
        }
        return image;
    }

    /**
     * Null arguments, a read exception or an undecodable stream all give null, the last because
     * createNativeBitmapFromImage returns null for a null image. ImageIO.read leaves the stream
     * open for the caller to close.
     */
    public static IBitmap2D bitmap2dFromInputStream(InputStream is, IGraphics graphics) {
        IBitmap2D result = null;
        BufferedImage image ;
        if (is == null  || graphics == null) {
            return result;
        }
        try {
            image = ImageIO.read(is);
        } catch (IOException e) {
            e.printStackTrace();
            return result;
        }
        result = createNativeBitmapFromImage(image,graphics);
        // ImageIO.read returns null for unsupported formats
        if (image != null) {
            image.flush();
        }

        return result;

    }

    /**
     * The format string names the byte layout the native bitmap assumes for the raw bytes copied
     * below. Gray, binary and indexed images are first redrawn through toABGR so that their bytes
     * match A8B8G8R8; TYPE_CUSTOM keeps a null format.
     */
    public static IBitmap2D createNativeBitmapFromImage(BufferedImage image, IGraphics graphics) {
        IBitmap2D bitmap2D;
        if (image == null) {
            return null;
        }
        String pixelFormat = null;
        switch(image.getType()) {
            case BufferedImage.TYPE_CUSTOM:
                Log.d("#### BufferedImage.TYPE_CUSTOM unknow type");
                break;
            case BufferedImage.TYPE_INT_ARGB_PRE:
                pixelFormat = "A4R4G4B4";
                break;
            case BufferedImage.TYPE_INT_ARGB:
                pixelFormat = "A4R4G4B4";
                break;
            case BufferedImage.TYPE_INT_RGB:
                pixelFormat = "R4G4B4";
                break;
            case BufferedImage.TYPE_4BYTE_ABGR:
                pixelFormat = "A8B8G8R8";
                break;
            case BufferedImage.TYPE_USHORT_565_RGB:
                pixelFormat = "R5G6B5";
                break;
            case BufferedImage.TYPE_USHORT_555_RGB:
                pixelFormat = "R5G5B5";
                break;
            case BufferedImage.TYPE_BYTE_BINARY:
                pixelFormat = "A8B8G8R8";
                image = toABGR(image);
                Log.d("#### BufferedImage.TYPE_BYTE_BINARY unknow type");
                break;
            case BufferedImage.TYPE_BYTE_INDEXED:
                pixelFormat = "A8B8G8R8";
                image = toABGR(image);
                Log.d("#### BufferedImage.TYPE_BYTE_INDEXED unknow type");
                break;

            case BufferedImage.TYPE_4BYTE_ABGR_PRE:
                pixelFormat = "A8B8G8R8";
                break;
            case BufferedImage.TYPE_3BYTE_BGR:
                pixelFormat = "B8G8R8";
                break;
            case BufferedImage.TYPE_INT_BGR:
                pixelFormat = "B4G4R4";
                break;

            case BufferedImage.TYPE_BYTE_GRAY:
                pixelFormat = "A8B8G8R8";
                image = toABGR(image);
                Log.d("#### BufferedImage.TYPE_BYTE_GRAY unknow type");
                break;
            case BufferedImage.TYPE_USHORT_GRAY:
                pixelFormat = "A8B8G8R8";
                image = toABGR(image);
                Log.d("#### BufferedImage.TYPE_USHORT_GRAY unknow type");
                break;


            default:
                pixelFormat = "A8B8G8R8";
                Log.e("#### BufferedImage.TYPE unknow type return A8B8G8R8");
                break;

        }

        // The backing byte array is copied verbatim, with no per-pixel conversion: a 4 x 2 ABGR
        // image supplies 32 bytes, four per pixel in A, B, G, R order.
        DataBufferByte dataBuffer = (DataBufferByte) image.getRaster().getDataBuffer();
        byte[] data = dataBuffer.getData();

        // The bitmap takes the size of the image after any redraw, and put writes from position 0
        // of its buffer, throwing BufferOverflowException if the raster holds more bytes than
        // getSize reports.
        bitmap2D = graphics.createBitmap2D(image.getWidth(), image.getHeight(), pixelFormat);
        ByteBuffer byteBuffer = bitmap2D.getData().asByteBuffer(bitmap2D.getSize());
        byteBuffer.put(data);
        byteBuffer.order(ByteOrder.nativeOrder());
        return bitmap2D;
    }

    /**
     * Draws image into a TYPE_4BYTE_ABGR copy, whose raster bytes are "A8B8G8R8".
     */
    private static BufferedImage toABGR(BufferedImage image) {
        // Keeps the source's width and height; drawImage converts each pixel through the source
        // colour model into separate colour and alpha bytes.
        BufferedImage abgr = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_4BYTE_ABGR);
        Graphics2D g = abgr.createGraphics();
        g.drawImage(image, 0, 0, null);
        g.dispose();
        return abgr;
    }
}
