/*
 * Hosts the libGDX game on Android and serves its IAction requests. onCreate starts the ad
 * objects, opens the "setting" preferences, copies saved progress into the LevelMgr singleton, and
 * only then calls initialize with a MainGame bound to this activity. Work that shows UI or starts
 * an intent is posted with runOnUiThread, because the game may call in from its render thread.
 * Progress is kept in per-level keys star_i, bs_i and lock_i.
 */
package roll.game.bunny.run;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.Uri;
import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.pjjdgvpifb.mchichnlum176683.AdListener;
import com.pjjdgvpifb.mchichnlum176683.MA;
import com.startapp.android.publish.StartAppAd;

import roll.game.bunny.run.level.Level;
import roll.game.bunny.run.level.LevelMgr;

public class MainActivity extends AndroidApplication implements IAction,
		AdListener {
	/**
	 * Assigned in onCreate before readLevel runs; readLevel, writeLevel and the Rate Me handler
	 * all depend on it.
	 */
	private SharedPreferences sp;
	/**
	 * Loaded once in onCreate. The Rate Me handler writes true to preferences but not to this
	 * field, so the field only changes on the next onCreate.
	 */
	private boolean isRate = false;
	private StartAppAd startAppAd = new StartAppAd(this);
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initAd();
		if (ma == null) {
			ma = new MA(this, this, false);
		}
		ma.callSmartWallAd();
		StartAppAd.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID");
		startAppAd.loadAd();
		sp = getSharedPreferences("setting", Context.MODE_PRIVATE);
		isRate = sp.getBoolean("isRate", false);
		// Must come after sp is assigned and before initialize, so LevelMgr holds saved progress
		// before the game is created.
		readLevel();
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.useGL20 = false;
		initialize(new MainGame(this), cfg);
	}

	@Override
	public void readLevel() {
		Level[] levels = LevelMgr.getInstance().getLevels();
		for (int i = 0; i < levels.length; i++) {
			int star = sp.getInt("star_" + i, 0);
			int bs = sp.getInt("bs_" + i, 0);
			boolean lock = sp.getBoolean("lock_" + i, true);
			// Missing keys mean 0 stars, best score 0 and locked, except index 0, which defaults
			// to unlocked. On a fresh install level 0 reads lock=false and level 1 reads
			// lock=true, so only the first level is open.
			if (i == 0) {
				lock = sp.getBoolean("lock_" + i, false);
			}
			levels[i].setBestScore(bs);
			levels[i].setLock(lock);
			levels[i].setStar(star);
		}
	}

	@Override
	public void writeLevel() {
		Editor editor = sp.edit();
		Level[] levels = LevelMgr.getInstance().getLevels();
		for (int i = 0; i < levels.length; i++) {
			editor.putInt("star_" + i, levels[i].getStar());
			editor.putInt("bs_" + i, levels[i].getBestScore());
			editor.putBoolean("lock_" + i, levels[i].isLock());
		}
		// commit writes synchronously, so all levels are stored together before writeLevel
		// returns; the keys must stay identical to those readLevel reads.
		editor.commit();
	}

	@Override
	public void rate() {
		runOnUiThread(new Runnable() {
			public void run() {
				// If no app handles the market: URI, startActivity throws and the empty catch
				// turns the call into a no-op.
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse("market://details?id="
							+ getPackageName()));
					startActivity(intent);
				} catch (Exception e) {
				}
			}
		});
	}

	@Override
	public void showRateDialog() {
		// The Rate Me button stores isRate before launching the store page, so even a failed
		// launch keeps the dialog from appearing after the next start; Cancel only closes the
		// dialog.
		if (!isRate) {
			this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Dialog dialog = new AlertDialog.Builder(MainActivity.this)
							.setPositiveButton("Rate Me",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int whichButton) {
											Editor editor = sp.edit();
											editor.putBoolean("isRate", true);
											editor.commit();
											try {
												Intent intent = new Intent(
														Intent.ACTION_VIEW);
												intent.setData(Uri
														.parse("market://details?id="
																+ getPackageName()));
												startActivity(intent);
											} catch (Exception e) {
											}
										}
									})
							.setNeutralButton("Cancel",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int whichButton) {

										}
									}).create();
					dialog.show();
				}
			});
		}
	}

	@Override
	public void initAd() {
		ADUtil.loadConfig(this);
	}

	@Override
	public void ad1() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse("market://details?id="
							+ ADUtil.ad1));
					startActivity(intent);
					// Reached only when startActivity did not throw.
					ADUtil.adClick(MainActivity.this, ADUtil.ad1);
				} catch (Exception e) {
				}
			}
		});
	}

	@Override
	public void ad2() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse("market://details?id="
							+ ADUtil.ad2));
					startActivity(intent);
					ADUtil.adClick(MainActivity.this, ADUtil.ad2);
				} catch (Exception e) {
				}
			}
		});
	}

	@Override
	public void ad3() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse("market://details?id="
							+ ADUtil.ad3));
					startActivity(intent);
					ADUtil.adClick(MainActivity.this, ADUtil.ad3);
				} catch (Exception e) {
				}
			}
		});
	}

	private MA ma;

	/**
	 * These AdListener callbacks are empty, so ad errors, caching and wall events leave the game
	 * unchanged.
	 */
	@Override
	public void noAdAvailableListener() {

	}

	@Override
	public void onAdError(String message) {

	}

	@Override
	public void onAdCached(AdType adType) {

	}

	@Override
	public void onSDKIntegrationError(String message) {

	}

	@Override
	public void onSmartWallAdClosed() {

	}

	@Override
	public void onSmartWallAdShowing() {

	}

	@Override
	public void showAd() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ma.callSmartWallAd();
			}
		});
	}

	@Override
	public void showStartAppAd() {
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// The next ad is requested right after showing, so each call leaves a fresh one
				// loading for the following call.
				startAppAd.showAd();
				startAppAd.loadAd();
			}
		});
	}
	@Override
	public void onResume() {
		super.onResume();
		startAppAd.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		startAppAd.onPause();
	}
	@Override
	public String ad1Name() {
		return ADUtil.ad1;
	}
	@Override
	public String ad2Name() {
		return ADUtil.ad2;
	}
	@Override
	public String ad3Name() {
		return ADUtil.ad3;
	}

	@Override
	public String getImagePath(String adPackageName) {
		return AdImageLoader.getImagePath(adPackageName);
	}
}
