/*
 * End-to-end tests that launch MainActivity through Phone and drive it with tap, key, frames and
 * press commands. Each test checks the report Phone returns: the screen's class, texts and regions
 * drawn in the last frame, started intents, alerts, ad log lines and changed settings. seen
 * gathers every report, so a test can find events from earlier steps. Progress is seeded in the
 * "setting" and "ad" preferences before start(), so each test begins from the state it needs.
 */
package roll.game.bunny.run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.SharedPreferences;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.scenes.scene2d.Stage;

import phone.Phone;
import roll.game.bunny.run.actors.AllPassDialog;
import roll.game.bunny.run.actors.FailDialog;
import roll.game.bunny.run.actors.SuccDialog;
import roll.game.bunny.run.level.LevelMgr;

/**
 * The jobs, played through MainActivity on the stand-in phone as the README's start plays them.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	/**
	 * Prefix of a report line for an intent that opens a market page; tests append the package
	 * name.
	 */
	private static final String MARKET = "started: android.intent.action.VIEW market://details?id=";
	private Phone phone;
	/** Everything the phone printed so far. */
	private String seen = "";

	private SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
	}

	/**
	 * Builds a new Phone, which launches MainActivity and draws one frame. Called again, it
	 * restarts the app while the preferences written so far remain.
	 */
	private void start() throws Exception {
		phone = new Phone();
		seen += phone.screen();
	}

	private String run(String command) throws Exception {
		String screen = phone.run(command);
		seen += "\n" + screen;
		return screen;
	}

	/**
	 * A prefix match, so "bunny" matches any hero frame, such as "bunny1" or "bunnyjump".
	 */
	private boolean drawn(String prefix) {
		for (String item : Phone.drawn)
			if (item.startsWith(prefix))
				return true;
		return false;
	}

	/**
	 * Parses the x between '@' and ','; for example "bunny1@736,75" gives 736. -1 means no hero
	 * was drawn in the last frame.
	 */
	private int heroX() {
		for (String item : Phone.drawn)
			if (item.startsWith("bunny"))
				return Integer.parseInt(item.substring(item.indexOf('@') + 1, item.indexOf(',')));
		return -1;
	}

	/** Runs the open level, jumping from the ground once the hero reaches each x, until a dialog shows. */
	private void play(int... xs) throws Exception {
		int next = 0;
		// Capped at 3000 frames, so a level that never shows a dialog ends the loop, and the
		// caller's assertion fails instead of hanging.
		for (int frame = 0; frame < 3000 && !SuccDialog.instance.isVisible() && !FailDialog.instance.isVisible()
				&& !AllPassDialog.instance.isVisible(); frame++) {
			// A jump tap is sent only while the hero is not drawn as "bunnyjump", and each x in xs
			// is used once, in order.
			if (next < xs.length && heroX() >= xs[next] && !drawn("bunnyjump")) {
				run("tap 700 400");
				next++;
			}
			phone.frames(1);
		}
		seen += "\n" + phone.screen();
	}

	private void winLevelOne() throws Exception {
		run("tap 250 100");
		run("tap 700 400");
		play(736);
		assertTrue(SuccDialog.instance.isVisible());
	}

	@Test
	public void launchShowsMenuWithSavedProgress() throws Exception {
		// Index 1 (labelled "Level:2") is unlocked with 2 stars and a best of 500, so the menu
		// must show saved progress.
		prefs("setting").edit().putBoolean("lock_1", false).putInt("star_1", 2).putInt("bs_1", 500).commit();
		start();
		assertTrue(seen.startsWith("screen: MainScreen"));
		// Button i sits at 200+150*(i%3), 330-140*(i/3). Index 1 is at 350,330 and drawn unlocked;
		// index 2 at 500,330 is still locked.
		assertTrue(Phone.drawn.contains("lockbg@350,330") && Phone.drawn.contains("\"2\"@380,405"));
		assertTrue(Phone.drawn.contains("lock@500,330"));
		assertEquals(2, LevelMgr.getInstance().getLevel(1).getStar());
		assertEquals(500, LevelMgr.getInstance().getLevel(1).getBestScore());
		assertTrue(seen.contains("ad: MA callSmartWallAd") && seen.contains("ad: StartAppAd loadAd"));
	}

	@Test
	public void menuOpensOnlyUnlockedLevels() throws Exception {
		start();
		assertTrue(run("tap 400 100").startsWith("screen: MainScreen"));
		// Pressed on level 1 and released off it: no click, the tint is undone; nor from a release alone.
		assertTrue(run("tap 250 100 100 100").startsWith("screen: MainScreen"));
		// The multiplexer's second processor is the stage, after ClickInput, as MainScreen.show
		// adds them. Actor 0 is the index 0 button.
		Stage menu = (Stage) ((InputMultiplexer) Gdx.input.getInputProcessor()).getProcessors().get(1);
		assertEquals(1f, menu.getActors().get(0).getColor().r, 0f);
		assertTrue(run("tap 100 100 250 100").startsWith("screen: MainScreen"));
		// Index 0 opens with its tip at 0,0 and the label "Level:1", which is the index plus one.
		assertTrue(run("tap 250 100").startsWith("screen: GameScreen"));
		assertTrue(drawn("taptips@0,0") && drawn("\"Level:1\""));
	}

	@Test
	public void playLevelOneToTheFinish() throws Exception {
		start();
		run("tap 250 100");
		run("frames 30");
		// The hero isn't drawn before the first tap, even after 30 frames.
		assertEquals(-1, heroX());
		run("tap 700 400");
		assertFalse(drawn("taptips"));
		run("frames 40");
		assertTrue(drawn("bunny1@") && heroX() > 100 && Phone.drawn.toString().contains(",75"));
		run("frames 60");
		// By now the coin drawn at 360,80 is gone and the score reads 300.
		assertTrue(drawn("\"Score:300\"") && drawn("fen100") && !drawn("coins@360,80"));
		run("frames 100");
		// The camera and the background have followed him.
		assertTrue(drawn("\"Level:1\"@7") && !drawn("bgrun2@0,"));
		play(736);
		assertTrue(drawn("succdialog") && drawn("\"Score:600\"") && drawn("\"3\""));
	}

	@Test
	public void fallingCostsLivesThenRetry() throws Exception {
		start();
		run("tap 250 100");
		run("tap 700 400");
		run("frames 300");
		// After 300 frames without a jump the counter at 130,440 reads 2, and he is back left of x
		// 300.
		assertTrue(drawn("\"2\"@130,440") && heroX() < 300);
		play();
		assertTrue(FailDialog.instance.isVisible() && drawn("faildialog"));
		assertTrue(seen.contains("ad: StartAppAd showAd"));
		// A tap on the fail dialog retries: the counter is 3 again and the coin is drawn again.
		run("tap 700 400");
		assertFalse(FailDialog.instance.isVisible());
		assertTrue(drawn("\"3\"@130,440") && drawn("coins@360,80"));
	}

	@Test
	public void wallStopsHimUntilHeJumps() throws Exception {
		// Unlocks index 1 so that the second button opens it.
		prefs("setting").edit().putBoolean("lock_1", false).commit();
		start();
		run("tap 400 100");
		run("tap 700 400");
		play(577);
		// He stays at x 949 for 20 more frames, so the wall holds him in place.
		assertEquals(949, heroX());
		run("frames 20");
		assertEquals(949, heroX());
		// DPAD_UP lifts him over the wall as a jump tap would.
		run("key DPAD_UP");
		run("frames 30");
		assertTrue(heroX() > 949);
	}

	@Test
	public void winUnlocksAndLoadsNextLevel() throws Exception {
		start();
		winLevelOne();
		assertTrue(seen.contains("ad: StartAppAd showAd"));
		// Tapping the success dialog loads the next level, and lock_1=false has been saved.
		assertTrue(run("tap 700 400").contains("lock_1=false"));
		assertTrue(drawn("\"Level:2\"") && drawn("\"3\"") && !drawn("taptips"));
		// BACK from a level returns to the menu, where index 1 is now drawn unlocked.
		run("key BACK");
		assertTrue(drawn("lockbg@350,330"));
	}

	@Test
	public void allPassedGoesBackToMenu() throws Exception {
		// Only index 8 is unlocked. Its button is at stage 500,50, which screen tap 550,380 hits
		// (y 480-380=100).
		prefs("setting").edit().putBoolean("lock_8", false).commit();
		start();
		run("tap 550 380");
		run("tap 700 400");
		play(523, 742, 949, 1189, 1360, 1588, 1852, 2107, 2287, 2434, 2686, 2908);
		assertTrue(AllPassDialog.instance.isVisible() && drawn("allpassdialog"));
		assertTrue(run("tap 700 400").startsWith("screen: MainScreen"));
	}

	@Test
	public void backLeavesLevelThenApp() throws Exception {
		start();
		run("tap 250 100");
		// BACK and ESCAPE in a level both return to the menu. On the menu, BACK isn't caught, so
		// the app is left.
		String screen = run("key BACK");
		assertTrue(screen.startsWith("screen: MainScreen") && screen.contains("ad: MA callSmartWallAd"));
		run("tap 250 100");
		assertTrue(run("key ESCAPE").startsWith("screen: MainScreen"));
		assertTrue(run("key BACK").contains("app left"));
	}

	@Test
	public void progressSurvivesRestart() throws Exception {
		start();
		// The changes are written, then index 3 is locked again in memory only, so its unlocked
		// state after restart can come only from the saved preferences.
		LevelMgr.getInstance().getLevel(3).setStar(2);
		LevelMgr.getInstance().getLevel(3).setBestScore(900);
		LevelMgr.getInstance().unlock(3);
		MainGame.instance.writeLevel();
		LevelMgr.getInstance().getLevel(3).setLock(true);
		start();
		assertFalse(LevelMgr.getInstance().isLock(3));
		assertEquals(900, LevelMgr.getInstance().getLevel(3).getBestScore());
		assertEquals(2, LevelMgr.getInstance().getLevel(3).getStar());
		// Index 3 is drawn at 200,190, that is 200+150*0 and 330-140*1.
		assertTrue(Phone.drawn.contains("lockbg@200,190"));
	}

	@Test
	public void rateAfterWinUntilRated() throws Exception {
		start();
		winLevelOne();
		assertTrue(seen.contains("alert: Rate Me | Cancel"));
		assertTrue(run("press Rate Me").contains(MARKET + "roll.game.bunny.run"));
		assertTrue(prefs("setting").getBoolean("isRate", false));
		// isRate stays set across the restart, so a later win shows no alert, but rate() still
		// opens the market page.
		start();
		seen = "";
		winLevelOne();
		assertFalse(seen.contains("alert:"));
		MainGame.instance.rate();
		assertTrue(phone.screen().contains(MARKET + "roll.game.bunny.run"));
	}

	@Test
	public void adIconsOpenTheirMarketPage() throws Exception {
		// With game2 to game4 marked clicked, the promoted apps are game1 and game5, and the third
		// slot is null, so nothing is drawn at 450,200.
		prefs("ad").edit().putBoolean("com.example.game2", true).putBoolean("com.example.game3", true)
				.putBoolean("com.example.game4", true).commit();
		start();
		winLevelOne();
		assertTrue(drawn("com.example.game1@250,200") && drawn("com.example.game5@350,200"));
		assertFalse(Phone.drawn.toString().contains("@450,200"));
		// Tapping game1's icon opens its market page and leaves the success dialog up. game1 then
		// counts as clicked, so after a restart game5 comes first.
		String screen = run("tap 286 236");
		assertTrue(screen.contains(MARKET + "com.example.game1") && screen.contains("+ SuccDialog"));
		start();
		assertEquals("com.example.game5", ADUtil.ad1);
		assertEquals(null, ADUtil.ad2);
	}
}
