package roll.game.bunny.run;

import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer.Cell;

import java.util.ArrayList;

import roll.game.bunny.run.actors.CoinActor;

/**
 * Box checks against the visible tile layers. The finish tile (SUCC_ID) can be walked into; every
 * other visible tile is ground. Boxes that only share an edge do not overlap, so the hero can
 * stand on the ground.
 */
public class CollisionUtil {
	/**
	 * A tile with this id counts as the finish on every visible layer.
	 */
	public static final int SUCC_ID = 3;

	/**
	 * Static state: each initCollision replaces it, and every check uses the map set last.
	 */
	private static ArrayList<TiledMapTileLayer> layers = new ArrayList<TiledMapTileLayer>();
	private static int mapWidth;

	public static void initCollision(TiledMap map, int mapWidthInPixels) {
		layers.clear();
		mapWidth = mapWidthInPixels;
		for (MapLayer layer : map.getLayers()) {
			if (layer.isVisible() && layer instanceof TiledMapTileLayer)
				layers.add((TiledMapTileLayer) layer);
		}
	}

	/**
	 * The box moved step pixels the way the hero faces must stay inside the map and off the
	 * ground.
	 */
	public static boolean checkMoveable(boolean isLeft, boolean isRight, float x, float y, float w, float h, float step) {
		if (isLeft) x -= step;
		if (isRight) x += step;
		// Example: with mapWidth 480 and w 50, x 427 moved right by 3 ends at 480 and is allowed;
		// x 428 ends at 481 and is refused.
		return x >= 0 && x + w <= mapWidth && !hitTile(x, y, w, h, false);
	}

	/**
	 * Only the box after the step is tested. A step taller than the box can pass a tile without
	 * touching it.
	 */
	public static boolean checkUp(float x, float y, float w, float h, float step) {
		return !hitTile(x, y + step, w, h, false);
	}

	// Below the map there are no tiles, so the hero can fall out.
	public static boolean checkDown(float x, float y, float w, float h, float step) {
		return !hitTile(x, y - step, w, h, false);
	}

	/**
	 * The comparisons are strict, so a coin that only touches an edge is not hit. Gives the first
	 * hit in list order, or null.
	 */
	public static CoinActor hitCoins(float x, float y, float w, float h, ArrayList<CoinActor> coins) {
		for (CoinActor coin : coins) {
			if (x < coin.getX() + coin.getWidth() && coin.getX() < x + w && y < coin.getY() + coin.getHeight() && coin.getY() < y + h)
				return coin;
		}
		return null;
	}

	public static boolean hitSucc(float x, float y, float w, float h) {
		return hitTile(x, y, w, h, true);
	}

	/**
	 * True when the box overlaps a finish tile (succ) or a ground tile (!succ).
	 */
	private static boolean hitTile(float x, float y, float w, float h, boolean succ) {
		for (TiledMapTileLayer layer : layers) {
			float tw = layer.getTileWidth(), th = layer.getTileHeight();
			// Checks columns from floor(x/tw) to ceil((x+w)/tw)-1. Example, tw 40: x 40, w 50
			// checks columns 1 and 2; x 30 checks 0 and 1, because a right edge at 80 only touches
			// column 2.
			int x1 = (int) Math.ceil((x + w) / tw), y1 = (int) Math.ceil((y + h) / th);
			for (int i = (int) Math.floor(x / tw); i < x1; i++) {
				for (int j = (int) Math.floor(y / th); j < y1; j++) {
					// Cells outside the layer, negative indices included, come back null and count
					// as empty.
					Cell cell = layer.getCell(i, j);
					if (cell != null && cell.getTile() != null && (cell.getTile().getId() == SUCC_ID) == succ)
						return true;
				}
			}
		}
		return false;
	}
}
