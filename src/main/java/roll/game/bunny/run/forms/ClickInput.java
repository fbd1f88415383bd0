/*
 * Turns left-button presses and releases into IClickable callbacks by hit-testing the stage at the
 * touch point. A press remembers the clickable it hit. A release calls onTouchUp only when it
 * lands on that same clickable; otherwise it resets the remembered actor's colour to white and
 * keeps its alpha. Both handlers return the InputAdapter result, so the event still reaches later
 * processors.
 */
package roll.game.bunny.run.forms;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class ClickInput extends InputAdapter {

	/**
	 * A scratch vector reused by every event; screenToStageCoordinates converts it in place.
	 */
	private Vector2 tmp = new Vector2();
	private IClickable previous = null;

	private Stage stage;
	public ClickInput(Stage stage) {
		this.stage = stage;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		if (button == Input.Buttons.LEFT) {
			tmp.set(stage.screenToStageCoordinates(tmp.set(screenX, screenY)));
			Actor actor = stage.hit(tmp.x, tmp.y, true);
			if (actor instanceof IClickable) {
				IClickable btn = (IClickable) actor;
				btn.onTouchDown();
				previous = btn;
			}
		}

		return super.touchDown(screenX, screenY, pointer, button);
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		if (button == Input.Buttons.LEFT) {
			tmp.set(stage.screenToStageCoordinates(tmp.set(screenX, screenY)));
			Actor actor = stage.hit(tmp.x, tmp.y, true);
			if (actor instanceof IClickable) {
				IClickable btn = (IClickable) actor;
				// An identity check, so pressing one clickable and releasing on another does not
				// count as a click.
				if (btn == previous) {
					btn.onTouchUp();
					previous = null;
				}
			}
			// A release off the pressed actor only undoes its tint, with no click.
			if (previous != null) {
				((Actor) previous).getColor().set(1f, 1f, 1f, ((Actor) previous).getColor().a);
				previous = null;
			}
		}

		return super.touchUp(screenX, screenY, pointer, button);
	}
}
