/*
 * The contract for actors that ClickInput notifies on a press and on the matching release.
 */
package roll.game.bunny.run.forms;

public interface IClickable {
	public String getId();

	public void onTouchDown();

	public void onTouchUp();

}
