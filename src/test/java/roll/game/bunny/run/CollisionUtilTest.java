package roll.game.bunny.run;

import static org.junit.Assert.*;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.tiles.StaticTiledMapTile;

import org.junit.Before;
import org.junit.Test;

/**
 * A 12x12 map of 40 px tiles: ground rows 0-1 on columns 0-9 (10-11 are a gap), a wall on column 6
 * rows 2-3, the finish on column 8 row 2, a ceiling tile on column 2 row 5. The hero box is 50x70.
 */
public class CollisionUtilTest {
	@Before
	public void setUp() {
		TiledMap map = new TiledMap();
		TiledMapTileLayer layer = new TiledMapTileLayer(12, 12, 40, 40);
		for (int i = 0; i < 20; i++)
			put(layer, i / 2, i % 2, 1);
		put(layer, 6, 2, 1);
		put(layer, 6, 3, 1);
		put(layer, 8, 2, CollisionUtil.SUCC_ID);
		put(layer, 2, 5, 1);
		map.getLayers().add(layer);
		// Hidden layers, such as the coins layer, are not ground.
		TiledMapTileLayer hidden = new TiledMapTileLayer(12, 12, 40, 40);
		hidden.setVisible(false);
		put(hidden, 4, 2, 1);
		map.getLayers().add(hidden);
		// 480 px is 12 tiles of 40, the full map width.
		CollisionUtil.initCollision(map, 480);
	}

	private void put(TiledMapTileLayer layer, int x, int y, int id) {
		// The tile has no texture; collision only reads its id.
		StaticTiledMapTile tile = new StaticTiledMapTile((TextureRegion) null);
		tile.setId(id);
		layer.setCell(x, y, new TiledMapTileLayer.Cell());
		layer.getCell(x, y).setTile(tile);
	}

	@Test
	public void groundAndCeiling() {
		// Standing on the ground at y 80: he can run but not sink.
		assertFalse(CollisionUtil.checkDown(40, 80, 50, 70, 0.2f));
		// From y 81 a step of 1 lands exactly on 80, touching only the ground's edge. A step of
		// 1.5 reaches 79.5 and enters row 1.
		assertTrue(CollisionUtil.checkDown(40, 81, 50, 70, 1));
		assertFalse(CollisionUtil.checkDown(40, 81, 50, 70, 1.5f));
		// Here x runs 143-193 and covers column 4, where only the hidden layer has a tile.
		assertTrue(CollisionUtil.checkMoveable(false, true, 140, 80, 50, 70, 3));
		// The ceiling spans x 80-120, y 200-240.
		assertTrue(CollisionUtil.checkUp(60, 80, 50, 70, 50));
		// One more pixel puts the top at 201, inside the ceiling.
		assertFalse(CollisionUtil.checkUp(60, 80, 50, 70, 51));
		// x 30-80 ends on the ceiling's left edge, so it passes.
		assertTrue(CollisionUtil.checkUp(30, 80, 50, 70, 51));
	}

	@Test
	public void wall() {
		// The wall spans x 240-280, y 80-160.
		assertTrue(CollisionUtil.checkMoveable(false, true, 187, 80, 50, 70, 3));
		// From 188 the step puts the right edge at 241, one pixel into the wall.
		assertFalse(CollisionUtil.checkMoveable(false, true, 188, 80, 50, 70, 3));
		assertTrue(CollisionUtil.checkMoveable(true, false, 188, 80, 50, 70, 3));
		// At y 160 he is above the wall's top.
		assertTrue(CollisionUtil.checkMoveable(false, true, 188, 160, 50, 70, 3));
		// Standing on the wall, one pixel down enters its top row.
		assertFalse(CollisionUtil.checkDown(230, 160, 50, 70, 1));
	}

	@Test
	public void mapEdges() {
		// The step puts the left edge at -1, outside the map.
		assertFalse(CollisionUtil.checkMoveable(true, false, 2, 80, 50, 70, 3));
		assertTrue(CollisionUtil.checkMoveable(true, false, 3, 80, 50, 70, 3));
		assertTrue(CollisionUtil.checkMoveable(false, true, 427, 80, 50, 70, 3));
		// The right edge would reach 481, past the 480 map width.
		assertFalse(CollisionUtil.checkMoveable(false, true, 428, 80, 50, 70, 3));
		// Over the gap he falls through y 0 and beyond.
		assertTrue(CollisionUtil.checkDown(410, 80, 50, 70, 100));
	}

	@Test
	public void finish() {
		// The finish spans x 320-360, y 80-120 and is not solid.
		assertFalse(CollisionUtil.hitSucc(270, 80, 50, 70));
		// A right edge at 321 is the first to enter column 8; at 320 it only touches it.
		assertTrue(CollisionUtil.hitSucc(271, 80, 50, 70));
		// Overlapping the finish does not block the move.
		assertTrue(CollisionUtil.checkMoveable(false, true, 300, 80, 50, 70, 3));
		// At y 120 the box starts above row 2.
		assertFalse(CollisionUtil.hitSucc(300, 120, 50, 70));
	}
}
