/*
 * Actor that draws the coins region at its position at the region's own size, while its bounds are
 * fixed at 40x40; act, startAni and endAni add no behaviour.
 */
package roll.game.bunny.run.actors;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import roll.game.bunny.run.TextureMgr;

public class CoinActor extends Actor {
	TextureRegion coin;

	public CoinActor() {
		coin = TextureMgr.getInstance().getTexture("coins");
		this.setSize(40, 40);
	}

	public void act(float delta) {
		super.act(delta);

	}

	public void startAni() {

	}

	public void endAni() {

	}

	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		batch.draw(coin, getX(), getY());
	}
}
