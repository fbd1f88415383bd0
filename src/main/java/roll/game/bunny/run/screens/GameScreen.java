/*
 * Hosts one play session. It builds a GameStage for the given level, adds the three result dialogs
 * on top, and routes input through ClickInput before the stage. Each frame it clears to light
 * blue, renders the map layer, updates and draws the actors, then overlays the tap hint while the
 * stage still shows tips. retry and next forward to the stage; GameStage reaches them through the
 * static instance.
 */
package roll.game.bunny.run.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import roll.game.bunny.run.MainGame;
import roll.game.bunny.run.TextureMgr;
import roll.game.bunny.run.actors.AllPassDialog;
import roll.game.bunny.run.actors.FailDialog;
import roll.game.bunny.run.actors.SuccDialog;
import roll.game.bunny.run.forms.ClickInput;

public class GameScreen extends AbstractScreen {
	public static GameScreen instance;
	GameStage stage;
	TextureMgr mgr;
	TextureRegion taptips;

	public GameScreen(final int level) {
		stage = new GameStage(level) {
			@Override
			public boolean keyDown(int keyCode) {
				// Escape or back asks for an ad and returns to the main screen; returning here
				// skips GameStage's own keyDown.
				if (keyCode == Keys.ESCAPE || keyCode == Keys.BACK) {
					MainGame.instance.showAd();
					MainGame.instance.setScreen(MainScreen.instance);
					return true;

				} else {
					return super.keyDown(keyCode);
				}
			}
		};

		mgr = TextureMgr.getInstance();
		taptips = mgr.getTexture("taptips");

		// The dialogs must be built here because each constructor sets the static instance that
		// GameStage dereferences in restart, moveCamera and dialog.
		stage.addActor(new SuccDialog());
		stage.addActor(new FailDialog());
		stage.addActor(new AllPassDialog());

		instance = this;
	}

	public void retry() {
		stage.retry();
	}

	public void next() {
		stage.next();
	}

	@Override
	public void show() {
		super.show();

		InputMultiplexer inputs = new InputMultiplexer();
		// ClickInput comes first and returns false, so clickables see the touch and the stage
		// still gets it for jumps and dialog handling.
		inputs.addProcessor(new ClickInput(stage));
		inputs.addProcessor(stage);
		Gdx.input.setInputProcessor(inputs);
		// Catching the back key stops the platform's default back action, so the keyDown handler
		// above can run.
		Gdx.input.setCatchBackKey(true);

		reset();
	}

	public void reset() {
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0.7f, 0.7f, 1.0f, 1.f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// render stage (game layer)
		stage.render();

		// render stage (ui layer)
		stage.act(Gdx.graphics.getDeltaTime());
		stage.draw();

		// render tips
		SpriteBatch batch = stage.getSpriteBatch();
		batch.begin();
		// Drawn after the stage so the hint covers everything until the first tap clears showTips.
		if (stage.showTips) batch.draw(taptips, 0, 0);
		batch.end();
	}

}
