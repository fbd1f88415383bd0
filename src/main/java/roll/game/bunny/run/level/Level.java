/*
 * A mutable record of one level's progress, read and changed through getters and setters. The
 * index is set only by the constructor and has no getter.
 */
package roll.game.bunny.run.level;

/**
 * level is the 0-based index; star, bestScore and lock are what MainActivity saves.
 */
public class Level {
	private int level;
	private int star;
	private int bestScore;
	/**
	 * While true, the MainScreen click handler won't open this level.
	 */
	private boolean lock;

	public Level(int level, int star, int bestScore, boolean lock) {
		this.level = level;
		this.star = star;
		this.bestScore = bestScore;
		this.lock = lock;
	}

	public int getStar() {
		return star;
	}

	public void setStar(int star) {
		this.star = star;
	}

	public int getBestScore() {
		return bestScore;
	}

	public void setBestScore(int bestScore) {
		this.bestScore = bestScore;
	}

	public boolean isLock() {
		return lock;
	}

	public void setLock(boolean lock) {
		this.lock = lock;
	}
}
