package phone;

import static org.robolectric.util.reflector.Reflector.reflector;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FileTextureData;

/**
 * Notes each region drawn (atlas name, or the image file's name) with its position for Phone, then
 * draws it.
 */
@Implements(SpriteBatch.class)
public class ShadowSpriteBatch {
	@RealObject
	SpriteBatch batch;

	@Implementation
	public void draw(TextureRegion region, float x, float y, float width, float height) {
		// A non-atlas region whose texture data is not file-based throws ClassCastException here,
		// though libGDX draws any texture.
		String name = region instanceof AtlasRegion ? ((AtlasRegion) region).name
				: ((FileTextureData) region.getTexture().getTextureData()).getFileHandle().nameWithoutExtension();
		Phone.drawn.add(name + "@" + (int) x + "," + (int) y);
		reflector(Batch.class, batch).draw(region, x, y, width, height);
	}

	@ForType(SpriteBatch.class)
	interface Batch {
		@Direct
		void draw(TextureRegion region, float x, float y, float width, float height);
	}
}
