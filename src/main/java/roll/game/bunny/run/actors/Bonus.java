/*
 * Actor that draws a text string in a fixed colour with FontMgr's shared font, scaled by the
 * actor's scale.
 */
package roll.game.bunny.run.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

import roll.game.bunny.run.FontMgr;

public class Bonus extends Actor {
	Color color;
	public Bonus(Color color) {
		this.color = color;
	}
	BitmapFont font = FontMgr.getInstance().getFont32();
	BitmapFont.TextBounds bounds = new BitmapFont.TextBounds();
	String text = "";
	public void setText(String text) {
		this.text = text;
		// The bounds use whatever scale the shared font has at this moment.
		font.getBounds(text, bounds);
		setSize(bounds.width, bounds.height);
	}
	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// The shared font keeps this colour and scale after drawing.
		font.setColor(color);
		font.setScale(getScaleX(), getScaleY());
		font.draw(batch, text, getX(), getY());
	}
}
