/*
 * Dialog that draws the allpassdialog region as its background and adds up to three GameButton
 * actors showing the ad icons named through MainGame. An icon that fails to load comes back null
 * and its button is skipped, so ad1Btn, ad2Btn or ad3Btn may stay null. The constructor stores
 * itself in the static instance, so that field refers to the latest one built.
 */
package roll.game.bunny.run.actors;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import roll.game.bunny.run.MainGame;
import roll.game.bunny.run.TextureMgr;
import roll.game.bunny.run.forms.Dialog;
import roll.game.bunny.run.forms.GameButton;

public class AllPassDialog extends Dialog {
	public static AllPassDialog instance;
	private TextureRegion allPassTex;
	GameButton ad1Btn, ad2Btn, ad3Btn;
	public AllPassDialog() {
		TextureMgr tm = TextureMgr.getInstance();
		allPassTex = tm.getTexture("allpassdialog");
		TextureRegion ad1 = TextureMgr.getInstance().getAdImageFromLocal(
				MainGame.instance.ad1Name());
		if (ad1 != null) {
			ad1Btn = new GameButton(ad1, "ad1");
			// Buttons are spaced 100 apart at x 250, 350 and 450, all at y 200.
			ad1Btn.setPosition(250, 200);
			addActor(ad1Btn);
		}
		TextureRegion ad2 = TextureMgr.getInstance().getAdImageFromLocal(
				MainGame.instance.ad2Name());
		if (ad2 != null) {
			ad2Btn = new GameButton(ad2, "ad2");
			ad2Btn.setPosition(350, 200);
			addActor(ad2Btn);
		}
		TextureRegion ad3 = TextureMgr.getInstance().getAdImageFromLocal(
				MainGame.instance.ad3Name());
		if (ad3 != null) {
			ad3Btn = new GameButton(ad3, "ad3");
			ad3Btn.setPosition(450, 200);
			addActor(ad3Btn);
		}
		AllPassDialog.instance = this;
	}
	protected void drawBackground(SpriteBatch batch, float parentAlpha) {
		super.drawBackground(batch, parentAlpha);
		batch.draw(allPassTex, getX(), getY());
	}
}
