/*
 * Player sprite that loops 16 run frames, bunny1 to bunny16, and shows bunnyjump while jumping or
 * falling. jump() raises isUp, sets v0 and counts jumps, but nothing in this class moves the actor
 * or resets jumps and times; isUp and isDown change only through their setters. Frames advance
 * only in the no-argument act(), which reads the frame delta itself, so scene2d's act(float) does
 * not animate the sprite.
 */
package roll.game.bunny.run.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import roll.game.bunny.run.TextureMgr;

public class HeroActor extends Actor {
	boolean right = true;
	TextureRegion[] ltex = new TextureRegion[16];
	private boolean isUp = false;
	private boolean isDown = false;
	public int jumps = 0;
	public float times = 0f;
	public float v0;
	private float stateTime = 0f;
	private boolean finish = true;
	TextureRegion jumpTex;
	TextureRegion currentFrame;
	private Animation runAnimation;
	public HeroActor() {
		jumpTex = TextureMgr.getInstance().getTexture("bunnyjump");
		for(int i=0; i<ltex.length; i++) {
			ltex[i] = TextureMgr.getInstance().getTexture("bunny"+(i+1));
		}
		currentFrame = ltex[0];
		// 0.02 s per frame, so one loop of 16 frames takes 0.32 s.
		runAnimation = new Animation(0.02f, ltex);
		imageWidth = 50;
		imageHeight = 70;
		this.setOrigin(imageWidth/2f, imageHeight/2f);
		this.setSize(imageWidth, imageHeight);
	}
	float imageWidth, imageHeight;
	/**
	 * This flips the cached regions shared through TextureMgr, so every user of bunny1..16 and
	 * bunnyjump sees it.
	 */
	public void flip() {
		right = !right;
		for(int i=0; i<ltex.length; i++) 
			ltex[i].flip(true, false);
		jumpTex.flip(true, false);
	}
	public boolean isRight() {
		return right;
	}
	public boolean isLeft() {
		return !right;
	}
	/**
	 * Ignored while up or down, so the run loop restarts only on the ground, always from frame 0.
	 */
	public void startAni() {
		if(isUp) 
			return;
		if(isDown)
			return;
		finish = false;
		stateTime = 0f;
	}
	public void endAni() {
		finish = true;
	}
	public void actTimes() {
		float dt = Gdx.graphics.getDeltaTime();
		times += dt;
	}
	public void act() {
		float dt = Gdx.graphics.getDeltaTime();
		if(!finish) {
			stateTime += dt;
			currentFrame = runAnimation.getKeyFrame(stateTime, true);
		}
	}

	public boolean isUp() {
		return isUp;
	}

	public void setUp(boolean isUp) {
		this.isUp = isUp;
	}

	public boolean isDown() {
		return isDown;
	}

	public void setDown(boolean isDown) {
		this.isDown = isDown;
		if(isDown) 
			currentFrame = jumpTex;
	}
	public void jump() {
		endAni();
		currentFrame = jumpTex;
		// A jump is allowed when jumps is 0 or 1 and refused at 2, or once times exceeds 0.3 s;
		// the jump frame is set even when the jump is refused.
		if(jumps>1) return;
		if(times>0.3) {
			return;
		}
		jumps ++;
		v0 = 50;
		isUp = true;
	}
	public void doDownOver() {
		if(finish) {
			currentFrame = ltex[0];
			startAni();
		}

	}
	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		batch.draw(currentFrame, getX(), getY()-5, 60, 100);
	}
}
