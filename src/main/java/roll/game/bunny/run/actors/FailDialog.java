/*
 * Dialog that draws the faildialog region as its background and, like AllPassDialog, adds a
 * GameButton for each of the three ad icons that loads. A missing or unreadable icon file gives
 * null, which leaves its button out and its field null. Each new dialog replaces the static
 * instance.
 */
package roll.game.bunny.run.actors;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import roll.game.bunny.run.MainGame;
import roll.game.bunny.run.TextureMgr;
import roll.game.bunny.run.forms.Dialog;
import roll.game.bunny.run.forms.GameButton;

public class FailDialog extends Dialog {
	public static FailDialog instance;
	private TextureRegion levelfailTex;
	GameButton ad1Btn, ad2Btn, ad3Btn;

	public FailDialog() {
		TextureMgr tm = TextureMgr.getInstance();
		levelfailTex = tm.getTexture("faildialog");
		TextureRegion ad1 = TextureMgr.getInstance().getAdImageFromLocal(
				MainGame.instance.ad1Name());
		if (ad1 != null) {
			ad1Btn = new GameButton(ad1, "ad1");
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
		FailDialog.instance = this;
	}

	protected void drawBackground(SpriteBatch batch, float parentAlpha) {
		super.drawBackground(batch, parentAlpha);
		// Painted after the base class's background step, at the dialog's own position.
		batch.draw(levelfailTex, getX(), getY());
	}
}
