/*
 * libGDX Game that keeps a static instance pointer and forwards every platform request to the
 * IAction given by the Android activity. The constructor sets instance and initializes FontMgr and
 * TextureMgr, so code using either must run after it; create then opens MainScreen.
 */
package roll.game.bunny.run;

import com.badlogic.gdx.Game;

import roll.game.bunny.run.screens.MainScreen;

public class MainGame extends Game {
	public static MainGame instance = null;
	private IAction action;

	public MainGame(IAction action) {
		instance = this;
		this.action = action;
		// TextureMgr.getInstance throws until this line has run.
		FontMgr.initialize();
		TextureMgr.initialize();
	}

	@Override
	public void create() {
		setScreen(new MainScreen());
	}

	public void readLevel() {
		action.readLevel();
	}

	public void writeLevel() {
		action.writeLevel();
	}

	public void rate() {
		action.rate();
	}

	public void showRateDialog() {
		action.showRateDialog();
	}

	public void showAd() {
		action.showAd();
	}
	public void showStartAppAd() {
		action.showStartAppAd();
	}

	public void ad1() {
		action.ad1();
	}

	public void ad2() {
		action.ad2();
	}

	public void ad3() {
		action.ad3();
	}

	public String ad1Name() {
		return action.ad1Name();
	}

	public String ad2Name() {
		return action.ad2Name();
	}

	public String ad3Name() {
		return action.ad3Name();
	}

	public String getImagePath(String adPackageName) {
		return action.getImagePath(adPackageName);
	}
}
