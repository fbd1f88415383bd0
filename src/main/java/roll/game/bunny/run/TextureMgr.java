/*
 * Shared cache of regions from textures/game.atlas. getInstance throws until initialize has run,
 * and the atlas loads lazily on the first lookup. Regions are memoized by name, so all callers
 * share one TextureRegion object and a flip on it is seen by all.
 */
package roll.game.bunny.run;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.HashMap;

public class TextureMgr {
	private static TextureMgr instance = null;
	private TextureAtlas atlas;
	private HashMap<String, TextureRegion> loaded = new HashMap<String, TextureRegion>();

	private TextureMgr() {
	}
	public TextureAtlas getAtlas() {
		if(atlas == null) {
			atlas = new TextureAtlas(Gdx.files.internal("textures/game.atlas"));
			Texture texture = atlas.getTextures().iterator().next();
			texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		}
		return atlas;
	}

	public static TextureMgr getInstance() {
		if (instance == null) 
			throw new RuntimeException("TextureMgr isn't initialized yet");
		return instance;
	}

	public TextureRegion getTexture(String regionName) {
		TextureRegion region;
		if(loaded.containsKey(regionName)) {
			region = loaded.get(regionName);
		} else {
			region = getAtlas().findRegion(regionName);
			// A name missing from the atlas caches null, so later lookups return null without
			// searching again.
			loaded.put(regionName, region);
		}
		return region;
	}

	public static void initialize() {
		instance = new TextureMgr();
	}
	public TextureRegion getAdImageFromLocal(String adPackageName) {
		TextureRegion texRegion = null;
		try {
			// A fresh Texture is built on every call and cut to a 72x72 region; any failure is
			// printed and gives null.
			String path = MainGame.instance.getImagePath(adPackageName); 
			texRegion = new TextureRegion(new Texture(Gdx.files.absolute(path)), 72, 72);
		} catch (Throwable e) {
			System.out.println(e);
		}
		return texRegion;
	}
}
