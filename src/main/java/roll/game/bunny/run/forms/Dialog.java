/*
 * A scene2d group used as a modal panel. It is hidden on creation and shown or dismissed by
 * toggling visibility. Each draw paints an overridable background before the children.
 */
package roll.game.bunny.run.forms;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

public class Dialog extends Group {

	public Dialog() {
		// Asks for the highest draw order; callers still call toFront when they show a dialog.
		setZIndex(Integer.MAX_VALUE);
		dismiss();
	}

	protected void drawBackground(SpriteBatch batch, float parentAlpha) {
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		drawBackground(batch, parentAlpha);
		super.draw(batch, parentAlpha);
	}

	@Override
	public Actor hit(float x, float y, boolean touchable) {
		// A point that misses every child yields the dialog itself, even outside its bounds, so a
		// visible dialog captures every hit that reaches it.
		Actor a = super.hit(x, y, touchable);
		if (a == null) {
			a = this;
		}
		return a;
	}

	public boolean isShowing() {
		return isVisible();
	}

	public void show() {
		setVisible(true);
	}

	public void dismiss() {
		setVisible(false);
	}

}
