package roll.game.bunny.run;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

/**
 * Singleton holder of the shared font. initialize() must run before getInstance().
 */
public class FontMgr {
	private static FontMgr instance = null;
	private BitmapFont font32;

	private FontMgr() {
	}

	public static FontMgr getInstance() {
		if (instance == null)
			throw new RuntimeException("FontMgr isn't initialized yet");
		return instance;
	}

	/**
	 * A second call makes a new instance, so the font is built again on its next use.
	 */
	public static void initialize() {
		instance = new FontMgr();
	}

	/**
	 * The font is made on first use, once GL exists. No font file ships, so it is libGDX's
	 * built-in one.
	 */
	public BitmapFont getFont32() {
		if (font32 == null)
			font32 = new BitmapFont();
		return font32;
	}
}
