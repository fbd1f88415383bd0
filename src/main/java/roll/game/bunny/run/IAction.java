package roll.game.bunny.run;

/**
 * Platform services the game asks of the Android side; MainActivity implements them.
 */
public interface IAction {
	/**
	 * writeLevel stores progress that readLevel restores on the next launch; GameTest's restart
	 * check relies on this.
	 */
	public void readLevel();

	public void writeLevel();

	public void rate();

	public void showRateDialog();

	public void initAd();

	public void ad1();

	public void ad2();

	public void ad3();

	public void showAd();

	public void showStartAppAd();

	public String ad1Name();

	public String ad2Name();

	public String ad3Name();

	public String getImagePath(String adPackageName);
}
