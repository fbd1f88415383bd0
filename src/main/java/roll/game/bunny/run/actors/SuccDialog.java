/*
 * Builds the level-complete dialog: a background texture plus up to three ad image buttons, spaced
 * 100 pixels apart at y 200. Each button is added only when its image lookup returns a non-null
 * region. The constructor publishes the dialog through the static instance, which GameStage uses
 * to show, place and translate it.
 */
package roll.game.bunny.run.actors;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import roll.game.bunny.run.MainGame;
import roll.game.bunny.run.TextureMgr;
import roll.game.bunny.run.forms.Dialog;
import roll.game.bunny.run.forms.GameButton;

public class SuccDialog extends Dialog {
	public static SuccDialog instance;
	private TextureRegion completeTex;
	GameButton ad1Btn;
	GameButton ad2Btn;
	GameButton ad3Btn;

	public SuccDialog() {
		TextureMgr mgr = TextureMgr.getInstance();
		completeTex = mgr.getTexture("succdialog");

		TextureRegion ad1 = mgr.getAdImageFromLocal(MainGame.instance.ad1Name());
		if (ad1 != null) {
			ad1Btn = new GameButton(ad1, "ad1");
			// The x positions 250, 350 and 450 at y 200 line up with the 72-pixel boxes that
			// clickAd in GameStage tests.
			ad1Btn.setPosition(250, 200);
			addActor(ad1Btn);
		}

		TextureRegion ad2 = mgr.getAdImageFromLocal(MainGame.instance.ad2Name());
		if (ad2 != null) {
			ad2Btn = new GameButton(ad2, "ad2");
			ad2Btn.setPosition(350, 200);
			addActor(ad2Btn);
		}

		TextureRegion ad3 = mgr.getAdImageFromLocal(MainGame.instance.ad3Name());
		if (ad3 != null) {
			ad3Btn = new GameButton(ad3, "ad3");
			ad3Btn.setPosition(450, 200);
			addActor(ad3Btn);
		}

		// GameStage reaches the dialog only through this field, so a SuccDialog must be built
		// before restart or moveCamera run.
		instance = this;
	}

	@Override
	protected void drawBackground(SpriteBatch batch, float parentAlpha) {
		super.drawBackground(batch, parentAlpha);
		// Drawn after the base background and before the children, so the ad buttons appear on top
		// of this texture.
		batch.draw(completeTex, getX(), getY());
	}
}
