package phone;

import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.utils.GdxNativesLoader;

import roll.game.bunny.run.MainActivity;
import roll.game.bunny.run.MainGame;
import roll.game.bunny.run.actors.AllPassDialog;
import roll.game.bunny.run.actors.FailDialog;
import roll.game.bunny.run.actors.SuccDialog;
import roll.game.bunny.run.screens.GameScreen;

/**
 * Stand-in for the phone: runs MainActivity under Robolectric as a device does, with its GL surface
 * at 800x480 on the stand-in GPU and frames pumped by hand, and tells what the screen shows and
 * what the Android side did. It reads all that from outside the game's classes.
 */
public class Phone {
	/** Regions and texts drawn in the last frame, noted by the batch and font shadows. */
	public static final List<String> drawn = new ArrayList<String>();
	public final MainActivity activity;
	private final AndroidGraphics graphics;
	private final GL10 gl = Gpu.gl();
	private int logs = ShadowLog.getLogs().size();
	private String saved = "";

	public Phone() {
		GdxNativesLoader.disableNativesLoading = true;
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		graphics = (AndroidGraphics) activity.getGraphics();
		graphics.onSurfaceCreated(gl, null);
		graphics.onSurfaceChanged(gl, 800, 480);
		frames(1);
	}

	public void frames(int n) {
		for (int i = 0; i < n; i++) {
			drawn.clear();
			graphics.onDrawFrame(gl);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** A finger down at x, y and up at upX, upY, screen pixels with y down; each arrives on the next frame. */
	public void tap(int x, int y, int upX, int upY) {
		for (int[] event : new int[][] { { MotionEvent.ACTION_DOWN, x, y }, { MotionEvent.ACTION_UP, upX, upY } }) {
			graphics.getView().dispatchTouchEvent(MotionEvent.obtain(0, 0, event[0], event[1], event[2], 0));
			frames(1);
		}
	}

	/** A libGDX key name (BACK, ESCAPE, DPAD_UP), pressed and released through the activity. */
	public void key(String name) throws Exception {
		int code = Keys.class.getField(name).getInt(null);
		for (int action : new int[] { KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP }) {
			activity.dispatchKeyEvent(new KeyEvent(action, code));
			frames(1);
		}
	}

	/** Clicks the button of the showing alert dialog that reads text. */
	public void press(String text) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		for (int which = AlertDialog.BUTTON_NEUTRAL; which <= AlertDialog.BUTTON_POSITIVE; which++)
			if (dialog.getButton(which) != null && text.equals(dialog.getButton(which).getText().toString()))
				dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Plays one command: tap X Y [UPX UPY], key NAME, frames N or press TEXT; answers screen(). */
	public String run(String command) throws Exception {
		String[] words = command.trim().split(" +");
		if (words[0].equals("tap")) // without UPX UPY, the last two words are X Y again
			tap(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[words.length - 2]),
					Integer.parseInt(words[words.length - 1]));
		else if (words[0].equals("key"))
			key(words[1]);
		else if (words[0].equals("frames"))
			frames(Integer.parseInt(words[1]));
		else if (words[0].equals("press"))
			press(command.trim().substring(6));
		else
			throw new IllegalArgumentException("unknown command: " + command);
		return screen();
	}

	/** The last frame's screen, then what the Android side did since the last call. */
	public String screen() {
		StringBuilder out = new StringBuilder("screen: " + MainGame.instance.getScreen().getClass().getSimpleName());
		if (MainGame.instance.getScreen() instanceof GameScreen) {
			out.append(SuccDialog.instance.isVisible() ? " + SuccDialog" : "");
			out.append(FailDialog.instance.isVisible() ? " + FailDialog" : "");
			out.append(AllPassDialog.instance.isVisible() ? " + AllPassDialog" : "");
		}
		out.append("\ndrawn: ").append(drawn);
		Intent intent;
		while ((intent = shadowOf(activity).getNextStartedActivity()) != null)
			out.append("\nstarted: ").append(intent.getAction()).append(" ").append(intent.getData());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog.isShowing())
			out.append("\nalert: ").append(dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText()).append(" | ")
					.append(dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText());
		List<ShadowLog.LogItem> items = ShadowLog.getLogs();
		for (ShadowLog.LogItem item : items.subList(logs, items.size()))
			if (item.tag.equals("MA") || item.tag.equals("StartAppAd"))
				out.append("\nad: ").append(item.tag).append(" ").append(item.msg);
		logs = items.size();
		String now = new TreeMap<String, Object>(activity.getSharedPreferences("setting", 0).getAll()).toString();
		if (!now.equals(saved))
			out.append("\nsaved: ").append(now);
		saved = now;
		if (activity.isFinishing() || shadowOf(activity).isTaskMovedToBack())
			out.append("\napp left");
		return out.toString();
	}
}
