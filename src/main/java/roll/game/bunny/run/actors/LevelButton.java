/*
 * Level-select tile that shows the lock region for a locked level, or lockbg with the 1-based
 * level number, and reports clicks to an OnClickListener. The lock state is read from LevelMgr
 * once in the constructor, so a later unlock shows only on a new button. Touch down dims the tint
 * to 0.8, and touch up restores white before calling the listener, so a click fires on release.
 */
package roll.game.bunny.run.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import roll.game.bunny.run.FontMgr;
import roll.game.bunny.run.TextureMgr;
import roll.game.bunny.run.forms.IClickable;
import roll.game.bunny.run.forms.OnClickListener;
import roll.game.bunny.run.level.LevelMgr;

public class LevelButton extends Actor implements IClickable{
	private int level;
	private boolean lock;
	private TextureRegion region;
	private OnClickListener listener;
	public LevelButton(int level) {
		this.level = level;
		lock = LevelMgr.getInstance().isLock(level);
		region = TextureMgr.getInstance().getTexture("lockbg");
		if(lock)
			region = TextureMgr.getInstance().getTexture("lock");
		this.setTextureRegion(region);
		font = FontMgr.getInstance().getFont32();
	}
	BitmapFont font;
	//region must not be null
	public void setTextureRegion(TextureRegion region) {
		this.region = region;
		// Negative region sizes are made positive so the actor's bounds are never negative.
		float width = region.getRegionWidth();
		if(width<0) width = -width;

		float height = region.getRegionHeight();
		if(height<0) height = -height;

		this.setSize(width, height);
	}
	@Override
	public String getId() {
		// The id is the 0-based index as text: level 4 gives "4" while draw shows 5.
		return ""+level;
	}
	@Override
	public void onTouchDown() {
		Color c = getColor();
		c.r = 0.8f;
		c.g = 0.8f;
		c.b = 0.8f;
	}
	@Override
	public void onTouchUp() {
		Color c = getColor();
		c.r = 1f;
		c.g = 1f;
		c.b = 1f;
		if(listener!=null) 
			listener.onClick(this);
	}
	public void setOnClickListener(OnClickListener listener) {
		this.listener = listener;
	}
	public void draw(SpriteBatch batch, float parentAlpha) {
		Color color = getColor();
		Color old = batch.getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);

		float x = getX();
		float y = getY();
		float scaleX = getScaleX();
		float scaleY = getScaleY();

		if(region != null) {
			float rotation = getRotation();
			if(scaleX == 1 && scaleY == 1 && rotation == 0)
				batch.draw(region, x, y, getWidth(), getHeight());
			else {
				batch.draw(region, x, y, getOriginX(), getOriginY(), 
						getWidth(), getHeight(), scaleX, scaleY, rotation);
			}
		}
		if(!lock) {
			// Sets scale 2 on the shared font and leaves it set; the number sits at a fixed 30,75
			// offset from the corner.
			font.setScale(2);
			font.draw(batch, ""+(level+1), getX()+30, getY()+75);
		}
		batch.setColor(old);
	}
}
