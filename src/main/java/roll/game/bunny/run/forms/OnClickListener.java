/*
 * A callback that receives the clickable behind a click, so one listener can serve several
 * controls.
 */
package roll.game.bunny.run.forms;

public interface OnClickListener {
	public void onClick(IClickable source);
}
