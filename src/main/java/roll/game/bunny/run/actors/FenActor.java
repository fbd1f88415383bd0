/*
 * Actor that draws the fen100 region at 40% of its pixel size, so a 100x50 region appears as
 * 40x20; the actor's own size is not set here.
 */
package roll.game.bunny.run.actors;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import roll.game.bunny.run.TextureMgr;

public class FenActor extends Actor {
	TextureRegion fenTex;
	public FenActor() {
		TextureMgr tm = TextureMgr.getInstance();
		fenTex = tm.getTexture("fen100");
	}
	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		batch.draw(fenTex, getX(), getY(), fenTex.getRegionWidth() * 0.4f, fenTex.getRegionHeight() * 0.4f);
	}
}
