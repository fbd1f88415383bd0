/*
 * Draws one texture region at the actor's own size, and gives its id string to click handling
 * through IClickable. The touch callbacks change only the RGB part of the actor's colour and keep
 * its alpha, so a fade set on the actor survives a press.
 */
package roll.game.bunny.run.forms;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * An image button sized to its region. It is tinted to 80% RGB while pressed, like LevelButton.
 */
public class GameButton extends Actor implements IClickable {
	private TextureRegion region;
	private String id;

	public GameButton(TextureRegion region, String id) {
		this.region = region;
		this.id = id;
		setSize(region.getRegionWidth(), region.getRegionHeight());
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public void onTouchDown() {
		getColor().set(0.8f, 0.8f, 0.8f, getColor().a);
	}

	@Override
	public void onTouchUp() {
		getColor().set(1f, 1f, 1f, getColor().a);
	}

	/**
	 * The actor's alpha is multiplied by the parent's, so a fading group fades the button too. The
	 * batch colour is put back afterwards so later draws aren't tinted.
	 */
	public void draw(SpriteBatch batch, float parentAlpha) {
		Color color = getColor();
		Color old = batch.getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		batch.draw(region, getX(), getY(), getWidth(), getHeight());
		batch.setColor(old);
	}
}
