/*
 * Runs a side-scrolling level. It loads a Tiled map, spawns coin actors from a hidden coins layer,
 * and each frame draws a scrolling background, refreshes the HUD, checks for falls, and moves the
 * camera and hero. Horizontal motion comes from moveVector and vertical motion from a stepped
 * gravity model on the hero's v0, with CollisionUtil deciding what is blocked. The camera moves
 * only through moveCamera, which shifts the HUD and dialogs with it; restart puts them all back.
 */
package roll.game.bunny.run.screens;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.ArrayList;

import roll.game.bunny.run.AbstractStage;
import roll.game.bunny.run.CollisionUtil;
import roll.game.bunny.run.MainGame;
import roll.game.bunny.run.Point;
import roll.game.bunny.run.TextureMgr;
import roll.game.bunny.run.actors.AllPassDialog;
import roll.game.bunny.run.actors.Bonus;
import roll.game.bunny.run.actors.CoinActor;
import roll.game.bunny.run.actors.FailDialog;
import roll.game.bunny.run.actors.FenActor;
import roll.game.bunny.run.actors.HeroActor;
import roll.game.bunny.run.actors.SuccDialog;
import roll.game.bunny.run.level.LevelMgr;

public class GameStage extends AbstractStage {
	boolean isPress;

	private OrthographicCamera mCamera;
	private OrthogonalTiledMapRenderer mMapRenderer;
	private TiledMap map;
	/**
	 * The map size in pixels; the view stops scrolling right once its right edge reaches this x.
	 */
	private Vector2 maxCamPosition = new Vector2(0, 0);
	/**
	 * The horizontal step for each moving frame, 3 pixels; ChangeDirect flips its sign.
	 */
	private Vector3 moveVector = new Vector3(3, 0, 0);
	private ArrayList<CoinActor> coinList = new ArrayList<CoinActor>();
	private int health = 3;
	private int score = 0;
	private int level = 0;
	/**
	 * Stays true until the first tap; until then the hero is not on the stage and nothing moves.
	 */
	public boolean showTips = true;
	private boolean gameOver = false;
	int mapHeight = 0;

	/**
	 * bgrunposx and bgrunposy offset the background image; bgrunspeed is how far it lags per
	 * camera step.
	 */
	float bgrunspeed = 0;
	float bgrunposx = 0;
	float bgrunposy = 0;
	TextureRegion bgrun;
	TextureRegion taptips;

	/**
	 * s is the raw displacement for one tick of length t under gravity g; moveStep is the step
	 * actually applied after collision checks.
	 */
	private float moveStep = 4;
	private float s = 0;
	private float t = 0.2f;
	private float g = 9.8f;

	// bonus
	private Bonus levelText, scoreText, healthText;

	// actor
	HeroActor heroPlayer;
	Image healthIcon;

	public GameStage(int level) {
		super(true);
		this.level = level;
		bgrun = TextureMgr.getInstance().getTexture("bgrun2");
		taptips = TextureMgr.getInstance().getTexture("taptips");

		loadMap();

		levelText = new Bonus(Color.WHITE);
		levelText.setPosition(400, 460);
		levelText.setText("Level:" + (level + 1));
		addActor(levelText);

		scoreText = new Bonus(Color.WHITE);
		scoreText.setPosition(600, 460);
		scoreText.setText("Score:" + score);
		addActor(scoreText);

		healthText = new Bonus(Color.WHITE);
		healthText.setPosition(130, 440);
		healthText.setText("" + health);
		addActor(healthText);

		initCoins();

		heroPlayer = new HeroActor();
		// The hero is placed here but is added to the stage only by tapscreen.
		heroPlayer.setPosition(100, 280);

		healthIcon = new Image(TextureMgr.getInstance().getTexture("health"));
		healthIcon.setPosition(10, 400);
		addActor(healthIcon);
	}

	private void loadMap() {
		// load map,set camera
		TmxMapLoader tmxMapLoader = new TmxMapLoader();
		// Zero-based level n loads map file n+1, so level 0 reads level1.tmx.
		map = tmxMapLoader.load("map\\level" + (level + 1) + ".tmx");
		// Tile count times tile width; for example, 100 tiles of 40 pixels give 4000.
		int mapWidthInPixels = (Integer) map.getProperties().get("width") * (Integer) map.getProperties().get("tilewidth");
		int mapHeightInPixels = (Integer) map.getProperties().get("height") * (Integer) map.getProperties().get("tileheight");

		mCamera = (OrthographicCamera) getCamera();

		mMapRenderer = new OrthogonalTiledMapRenderer(map);
		maxCamPosition.set(mapWidthInPixels, mapHeightInPixels);
		// Kept in tiles, not pixels, for placing the coins.
		mapHeight = (Integer) map.getProperties().get("height");

		CollisionUtil.initCollision(map, mapWidthInPixels);

		// The background's width beyond the 800-pixel view, divided by a third of the map width.
		// For example, a 1400-wide image on a 4000-pixel map gives 600 / 1333.3 ≈ 0.45 per step.
		bgrunspeed = (bgrun.getRegionWidth() - 800) / ((float) mapWidthInPixels / 3);
	}

	private void initCoins() {
		// Removes the coins from a previous run; on the first call the list is empty.
		for (int i = 0; i < coinList.size(); i++) {
			coinList.get(i).endAni();
			getRoot().removeActor(coinList.get(i));
		}
		coinList.clear();

		ArrayList<Point> coinPointList = new ArrayList<Point>();
		for (MapLayer layer : map.getLayers()) {
			// Hidden layers are cast to tile layers, and only the one named coins is read.
			if (!layer.isVisible()) {
				TiledMapTileLayer tileLayer = (TiledMapTileLayer) layer;
				if (!tileLayer.getName().equals("coins")) continue;

				int width = tileLayer.getWidth();
				int height = tileLayer.getHeight();

				// 以左上角为原点
				for (int i = 0; i < height; i++) {
					for (int j = 0; j < width; j++) {
						TiledMapTileLayer.Cell cell = tileLayer.getCell(j, i);
						if (cell != null) {
							if (cell.getTile().getId() == 7) {// 金币
								coinPointList.add(new Point(j, height - i - 1));
							}
						}
					}
				}

			}
		}

		// 以左下角为原点
		for (int i = 0; i < coinPointList.size(); i++) {
			Point p = coinPointList.get(i);
			CoinActor coins = new CoinActor();
			// The two flips cancel, so with equal heights the pixel y is the row index times 40.
			// For example, with 12 rows, row 2 gives p.y 9 and then (12 − 9 − 1) × 40 = 80.
			coins.setPosition(p.x * 40, (mapHeight - p.y - 1) * 40);
			addActor(coins);
			coins.startAni();
			coinList.add(coins);
		}
	}

	public void retry() {
		health = 3;
		restart();
	}

	/**
	 * The level is incremented first, so the unlock and writeLevel apply to the new level.
	 */
	public void next() {
		level++;
		LevelMgr.getInstance().unlock(level);
		MainGame.instance.writeLevel();
		health = 3;

		// The old map and renderer are disposed before loadMap builds new ones.
		map.dispose();
		mMapRenderer.dispose();
		loadMap();
		restart();
	}

	/**
	 * Returns the camera, hero, HUD and dialogs to absolute start positions, which cancels the
	 * offsets added by moveCamera. Score resets but health does not, so callers set health
	 * themselves.
	 */
	private void restart() {
		score = 0;
		bgrunposx = 0;
		bgrunposy = 0;

		// A centre of 400,240 puts the view's lower-left corner at the origin, matching the ±400
		// bounds in CameraMove.
		mCamera.position.set(400, 240, 0);
		heroPlayer.setPosition(100, 280);
		healthIcon.setPosition(10, 400);
		levelText.setPosition(400, 460);
		scoreText.setPosition(600, 460);
		healthText.setPosition(130, 440);

		FailDialog.instance.setPosition(0, 0);
		SuccDialog.instance.setPosition(0, 0);
		AllPassDialog.instance.setPosition(0, 0);

		initCoins();

		gameOver = false;
	}

	/**
	 * GameScreen calls this each frame before act and draw. The background gets its own batch pass
	 * so it sits under the map rendered at the end.
	 */
	public void render() {
		SpriteBatch batch = getSpriteBatch();
		batch.begin();
		batch.draw(bgrun, bgrunposx, bgrunposy);
		batch.end();

		// bonus text refresh
		scoreText.setText("Score:" + score);
		scoreText.setZIndex(1);
		levelText.setText("Level:" + (level + 1));
		levelText.setZIndex(1);
		healthText.setText("" + health);

		// game over
		// health--
		if (!gameOver) {
			// Falling to y 0 or below costs one life. At zero, the fail dialog shows and gameOver
			// freezes play; otherwise the level restarts, for example with health going from 3 to
			// 2.
			if (heroPlayer.getY() <= 0) {
				health--;
				if (health <= 0) {
					showAd();
					gameOver = true;
					FailDialog.instance.toFront();
					FailDialog.instance.show();
				} else {
					restart();
				}
			}
		}

		// Movement runs only after the first tap and until a dialog ends play.
		if (!gameOver && !showTips) {
			CameraMove();
			heroMove();
		}

		mMapRenderer.setView(mCamera);
		mMapRenderer.render();
	}

	/**
	 * The hero steps 3 pixels when CollisionUtil allows it. The camera follows only on the same
	 * frames, and only while the hero is near the camera centre and the view is not at a map edge.
	 */
	public void CameraMove() {
		Vector3 viewport = mCamera.position.cpy();

		boolean isHeroMove = CollisionUtil.checkMoveable(heroPlayer.isLeft(), heroPlayer.isRight(), heroPlayer.getX(), heroPlayer.getY(), heroPlayer.getWidth(), heroPlayer.getHeight(), 3);
		boolean isCameraMove = isHeroMove;

		// 相机判定，属于当前屏幕中心位置
		if (heroPlayer.isRight()) {
			// The view's right edge is the camera x plus 400; on a 4000-pixel map, the camera
			// stops once its centre reaches 3600.
			Vector3 rightBound = new Vector3(400, 240, 0).add(viewport);
			if (rightBound.x >= maxCamPosition.x) {// 相机位置超过边界，不移动，只移动人
				isCameraMove = false;
			}
			// The camera holds still while it and the hero are more than half a hero width apart.
			// At the start, the hero is at 100 and the camera at 400, so only the hero walks until
			// it closes the gap.
			if (Math.abs(viewport.x - heroPlayer.getX()) > heroPlayer.getWidth() / 2) {
				isCameraMove = false;
			}
		}
		if (heroPlayer.isLeft()) {
			// The left edge is the camera x minus 400, so the camera stops at a centre of 400.
			Vector3 leftBound = new Vector3(-400, -240, 0).add(viewport);
			if (leftBound.x <= 0) {
				isCameraMove = false;
			}
			if (Math.abs(viewport.x - heroPlayer.getX()) > heroPlayer.getWidth() / 2) {
				isCameraMove = false;
			}
		}

		// 两个整体判定
		if (isCameraMove) {
			moveCamera(moveVector);
			// With moveVector.x at 3, the background advances 3 minus bgrunspeed, so on screen it
			// slides back by bgrunspeed per step.
			bgrunposx = moveVector.x + bgrunposx - bgrunspeed;
		}

		if (isHeroMove) {
			heroPlayer.translate(moveVector.x, moveVector.y);
		}
	}

	/**
	 * The order each frame is hero animation, coin pickup, goal check, then vertical physics.
	 */
	private void heroMove() {
		heroPlayer.act();

		// hit coins
		CoinActor coin = CollisionUtil.hitCoins(heroPlayer.getX(), heroPlayer.getY(), heroPlayer.getWidth(), heroPlayer.getHeight(), coinList);
		// At most one coin is collected per frame.
		if (coin != null) {
			addFen(coin.getX(), coin.getY());
			coin.endAni();
			getRoot().removeActor(coin);
			coinList.remove(coin);
		}

		// hit succ
		if (CollisionUtil.hitSucc(heroPlayer.getX(), heroPlayer.getY(), heroPlayer.getWidth(), heroPlayer.getHeight())) {
			gameOver = true;
			showAd();
			MainGame.instance.showRateDialog();

			if (level >= 8) {
				AllPassDialog.instance.toFront();
				AllPassDialog.instance.show();
			} else {
				SuccDialog.instance.toFront();
				SuccDialog.instance.show();
			}
		}

		// gravity & jump
		// up move
		if (heroPlayer.isUp()) {
			heroPlayer.actTimes();

			// Rising: for example, a v0 of 20 gives s = 4 − 0.196 = 3.804, and v0 drops to 18.04.
			s = heroPlayer.v0 * t - g * t * t / 2;
			heroPlayer.v0 = heroPlayer.v0 - g * t;
			moveStep = s;

			// 如果前方有地面，不能再跳了，落地，多了就跳出去了
			if (moveStep > 0 && CollisionUtil.checkUp(heroPlayer.getX(), heroPlayer.getY(), heroPlayer.getWidth(), heroPlayer.getHeight(), moveStep)) {
				heroPlayer.setUp(true);
				// Above y 400 the camera and background rise with the hero to keep it on screen.
				if (heroPlayer.getY() >= 400) {
					moveCamera(new Vector3(0, moveStep, 0));
					bgrunposy = bgrunposy + moveStep;
				}
				heroPlayer.setY(heroPlayer.getY() + moveStep);
			} else {
				heroPlayer.v0 = 0;
				heroPlayer.setUp(false);
			}
		}

		// down
		if (!heroPlayer.isUp()) {
			// Falling: from rest the first step is 0.196, and v0 becomes 1.96.
			s = heroPlayer.v0 * t + g * t * t / 2;
			heroPlayer.v0 = heroPlayer.v0 + g * t;
			moveStep = s;

			// 防止穿透地面
			boolean checkDown = CollisionUtil.checkDown(heroPlayer.getX(), heroPlayer.getY(), heroPlayer.getWidth(), heroPlayer.getHeight(), moveStep);
			// A step that would collide is shrunk one pixel at a time while it stays above 1. For
			// example, 5.3 tries 4.3, 3.3, 2.3, 1.3 and then 0.3, so the hero lands close to the
			// ground.
			while (!checkDown && moveStep > 1) {
				moveStep = moveStep - 1;
				checkDown = CollisionUtil.checkDown(heroPlayer.getX(), heroPlayer.getY(), heroPlayer.getWidth(), heroPlayer.getHeight(), moveStep);
			}

			if (checkDown) {
				heroPlayer.setDown(true);
				if (heroPlayer.getY() > 400) {
					Vector3 viewport = mCamera.position.cpy();
					// The camera never drops below a centre of 240. A step that would pass it
					// snaps the camera back to 240 and resets the background y.
					if (viewport.y - moveStep >= 240) {
						moveCamera(new Vector3(0, -moveStep, 0));
						bgrunposy = bgrunposy - moveStep;
					} else if (viewport.y != 240) {// 之前不能超过240，修正下，把相机和bglayer位置修正回240
						bgrunposy = 0;
						moveCamera(new Vector3(0, 240 - viewport.y, 0));
					}
				}
				heroPlayer.setY(heroPlayer.getY() - moveStep);

			} else {
				// Landing clears the speed and the jump counters so the next jump starts fresh.
				s = 0;
				heroPlayer.v0 = 0;
				heroPlayer.jumps = 0; // 这里重置跳跃次数
				heroPlayer.times = 0;
				heroPlayer.setDown(false);
				heroPlayer.doDownOver();
			}
		}

	}

	// effect fen
	private void addFen(float x, float y) {
		// Each coin adds 100 points and spawns a label that rises 70 pixels over 0.8 seconds, then
		// removes itself.
		score += 100;

		final FenActor fen = new FenActor();
		fen.setPosition(x, y);
		Action completeAction = new Action() {
			@Override
			public boolean act(float delta) {
				// Returning true marks the action finished, so the sequence ends after the
				// removal.
				getRoot().removeActor(fen);
				return true;
			}
		};

		MoveToAction moveTo = Actions.moveTo(fen.getX(), fen.getY() + 70, 0.8f);
		Action acs = Actions.sequence(moveTo, completeAction);
		fen.addAction(acs);
		addActor(fen);
	}

	/**
	 * The HUD and dialogs move with the camera so they stay fixed on screen. Any new screen-fixed
	 * actor needs the same treatment here and in restart.
	 */
	private void moveCamera(Vector3 vector) {
		mCamera.position.add(vector);
		healthIcon.translate(vector.x, vector.y);
		levelText.translate(vector.x, vector.y);
		scoreText.translate(vector.x, vector.y);
		healthText.translate(vector.x, vector.y);

		FailDialog.instance.translate(vector.x, vector.y);
		SuccDialog.instance.translate(vector.x, vector.y);
		AllPassDialog.instance.translate(vector.x, vector.y);
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		// A visible dialog takes the tap first, then the first tap starts play; only otherwise
		// does the hero jump. The raw touch x and y are passed to clickAd unchanged.
		if (!dialog(x, y)) {
			if (!tapscreen()) {
				heroPlayer.jump();
			}
		}
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		heroPlayer.endAni();
		return false;
	}

	/**
	 * Type 3 faces the hero left and sets a 3-pixel leftward step, and type 4 does the same to the
	 * right. Any other id, including the 1 passed by keyDown, changes nothing.
	 */
	private void ChangeDirect(int typeId) {
		switch (typeId) {
		case 3:
			heroPlayer.startAni();
			if (heroPlayer.isRight()) {
				heroPlayer.flip();
			}
			moveVector.set(-3, 0, 0);
			break;
		case 4:
			heroPlayer.startAni();
			if (heroPlayer.isLeft()) {
				heroPlayer.flip();
			}
			moveVector.set(3, 0, 0);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean keyDown(int keyCode) {
		super.keyDown(keyCode);

		// dialog is evaluated first, so any key pressed while a dialog is visible dismisses it.
		// The point 0,0 misses every ad box.
		if (!dialog(0, 0) && keyCode == Keys.DPAD_UP && !tapscreen()) {
			heroPlayer.jump();
			ChangeDirect(1);
			isPress = true;
		}

		return false;
	}

	@Override
	public boolean keyUp(int keyCode) {
		isPress = false;
		heroPlayer.endAni();
		return false;
	}

	// 点击屏幕，开始游戏
	private boolean tapscreen() {
		// The first call adds the hero and clears the tips. It returns true so that tap does not
		// also jump.
		boolean result = false;
		if (showTips) {
			showTips = false;
			gameOver = false;
			addActor(heroPlayer);
			result = true;
		}
		return result;
	}

	private boolean dialog(int x, int y) {
		// Dialogs are checked in the order success, fail, all-pass. A tap inside an ad box fires
		// that ad and leaves the dialog open. Any visible dialog makes this return true, which
		// blocks the jump.
		boolean handled = true;
		if (SuccDialog.instance.isVisible()) {
			if (!clickAd(x, y)) {
				SuccDialog.instance.dismiss();
				GameScreen.instance.next();
			}
		} else if (FailDialog.instance.isVisible()) {
			if (!clickAd(x, y)) {
				FailDialog.instance.dismiss();
				GameScreen.instance.retry();
			}
		} else if (AllPassDialog.instance.isVisible()) {
			if (!clickAd(x, y)) {
				AllPassDialog.instance.dismiss();
				MainGame.instance.setScreen(MainScreen.instance);
			}
		} else {
			handled = false;
		}
		return handled;
	}

	private boolean clickAd(int x, int y) {
		boolean handled = true;
		// Inclusive 72-pixel squares at x 250, 350 and 450, for y 200 to 272.
		if (x >= 250 && x <= 322 && y >= 200 && y <= 272) {
			MainGame.instance.ad1();
		} else if (x >= 350 && x <= 422 && y >= 200 && y <= 272) {
			MainGame.instance.ad2();
		} else if (x >= 450 && x <= 522 && y >= 200 && y <= 272) {
			MainGame.instance.ad3();
		} else {
			handled = false;
		}
		return handled;
	}

	/**
	 * The counter resets on reaching 1, so every call to showAd shows an ad.
	 */
	int showad = 0;

	public void showAd() {
		showad++;
		if (showad == 1) {
			showad = 0;
			MainGame.instance.showStartAppAd();
		}
	}

}
