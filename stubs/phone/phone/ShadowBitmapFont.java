/*
 * Records each text drawn as "text"@x,y, with the coordinates truncated to int, then draws it.
 */
package phone;

import static org.robolectric.util.reflector.Reflector.reflector;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFont.TextBounds;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Notes each text drawn with its position for Phone, then draws it.
 */
@Implements(BitmapFont.class)
public class ShadowBitmapFont {
	@RealObject
	BitmapFont font;

	@Implementation
	public TextBounds draw(SpriteBatch batch, CharSequence str, float x, float y) {
		Phone.drawn.add("\"" + str + "\"@" + (int) x + "," + (int) y);
		return reflector(Font.class, font).draw(batch, str, x, y);
	}

	@ForType(BitmapFont.class)
	interface Font {
		@Direct
		TextBounds draw(SpriteBatch batch, CharSequence str, float x, float y);
	}
}
