/*
 * A lazily created singleton holding nine levels in a static array, addressed by zero-based index.
 * All levels start locked except index 0.
 */
package roll.game.bunny.run.level;

public class LevelMgr {
	private static LevelMgr instance = null;
	private static Level[] levels = new Level[9];

	private LevelMgr() {
		for (int i = 0; i < levels.length; i++) {
			levels[i] = new Level(i, 0, 0, true);
		}
		// The constructor locks every level first, then opens only the first one.
		levels[0].setLock(false);
	}

	public static LevelMgr getInstance() {
		if (instance == null) instance = new LevelMgr();
		return instance;
	}

	public Level[] getLevels() {
		return levels;
	}

	public Level getLevel(int level) {
		return levels[level];
	}

	/**
	 * An index at or past the array length is ignored, so unlocking after the last level (index 9)
	 * does nothing.
	 */
	public void unlock(int level) {
		if (level < levels.length) {
			levels[level].setLock(false);
		}
	}

	public boolean isLock(int level) {
		return levels[level].isLock();
	}

}
