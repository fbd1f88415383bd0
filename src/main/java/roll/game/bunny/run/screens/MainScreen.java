package roll.game.bunny.run.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.GL20;

import roll.game.bunny.run.AbstractStage;
import roll.game.bunny.run.MainGame;
import roll.game.bunny.run.actors.LevelButton;
import roll.game.bunny.run.forms.ClickInput;
import roll.game.bunny.run.forms.IClickable;
import roll.game.bunny.run.forms.OnClickListener;
import roll.game.bunny.run.level.LevelMgr;

/**
 * The level menu: nine buttons in a 3x3 grid. instance is the menu that levels go back to.
 */
public class MainScreen extends AbstractScreen {
	public static MainScreen instance;
	AbstractStage stage;

	public MainScreen() {
		stage = new AbstractStage(true);
		// Each new MainScreen replaces instance, so the last one built wins.
		instance = this;
	}

	/**
	 * LevelButton reads its lock once, so the buttons are built anew each time the menu shows.
	 */
	@Override
	public void show() {
		super.show();
		// Drops the buttons from the last show so they are not doubled.
		stage.clear();
		for (int i = 0; i < 9; i++) {
			LevelButton button = new LevelButton(i);
			// Example: i 1 is at 350,330; i 3 starts the second row at 200,190; i 8 is at 500,50.
			button.setPosition(200 + 150 * (i % 3), 330 - 140 * (i / 3));
			button.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(IClickable source) {
					// The id must be an integer string, or parseInt throws. A locked level ignores
					// the click.
					int level = Integer.parseInt(source.getId());
					if (!LevelMgr.getInstance().isLock(level)) {
						MainGame.instance.setScreen(new GameScreen(level));
					}
				}
			});
			stage.addActor(button);
		}

		InputMultiplexer inputs = new InputMultiplexer();
		// ClickInput is added before the stage, so it sees each touch first.
		inputs.addProcessor(new ClickInput(stage));
		inputs.addProcessor(stage);
		Gdx.input.setInputProcessor(inputs);
		// Back on the menu leaves the app; GameScreen turns catching on.
		Gdx.input.setCatchBackKey(false);
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0.7f, 0.7f, 1.0f, 1.f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.act(delta);
		stage.draw();
	}
}
