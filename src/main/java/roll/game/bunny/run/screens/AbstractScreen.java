package roll.game.bunny.run.screens;

import com.badlogic.gdx.Screen;

/**
 * Lifecycle methods do nothing; screens override what they need.
 */
public class AbstractScreen implements Screen {
	/**
	 * Every method is empty, so a subclass's super call does nothing and may go anywhere.
	 */
	@Override
	public void render(float delta) {
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void show() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}
}
