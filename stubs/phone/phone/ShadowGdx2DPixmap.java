package phone;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import javax.imageio.ImageIO;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;

/**
 * Stand-in for libGDX's native image code: images are decoded by javax.imageio, always as
 * RGBA8888.
 */
@Implements(Gdx2DPixmap.class)
public class ShadowGdx2DPixmap {
	/**
	 * requestedFormat is ignored and nativeData[0] is never set; libGDX converts to a requested
	 * nonzero format.
	 */
	@Implementation
	public static ByteBuffer load(long[] nativeData, byte[] buffer, int offset, int len, int requestedFormat) throws IOException {
		BufferedImage image = ImageIO.read(new ByteArrayInputStream(buffer, offset, len));
		if (image == null)
			return null;
		int width = image.getWidth(), height = image.getHeight();
		ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4);
		for (int y = 0; y < height; y++)
			for (int x = 0; x < width; x++) {
				int argb = image.getRGB(x, y);
				pixels.putInt(argb << 8 | argb >>> 24);
			}
		pixels.flip();
		nativeData[1] = width;
		nativeData[2] = height;
		nativeData[3] = Gdx2DPixmap.GDX2D_FORMAT_RGBA8888;
		return pixels;
	}

	@Implementation
	public static void free(long pixmap) {
	}

	@Implementation
	public static void setBlend(int blend) {
	}

	@Implementation
	public static void setScale(int scale) {
	}
}
