package roll.game.bunny.run;

import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * The 800x480 stage that the game's layouts are written for.
 */
public class AbstractStage extends Stage {
	/**
	 * Coordinates stay 800x480 whatever the screen size; keepAspectRatio goes straight to Stage.
	 */
	public AbstractStage(boolean keepAspectRatio) {
		super(800, 480, keepAspectRatio);
	}
}
