package roll.game.bunny.run;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Cross-promotion: the apps listed in assets/ads/ads.txt, one package name a line. ad1..ad3 are
 * the first three not clicked yet, or null when fewer are left.
 */
public class ADUtil {
	public static String ad1, ad2, ad3;

	/**
	 * Reads until three names not yet clicked are found, skipping blank lines. An IOException,
	 * including a missing icon asset in AdImageLoader.load, ends the scan; names found before it
	 * are kept, and that name is not.
	 */
	public static void loadConfig(Context context) {
		SharedPreferences clicked = context.getSharedPreferences("ad", Context.MODE_PRIVATE);
		String[] ads = new String[3];
		int n = 0;
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("ads/ads.txt")));
			String name;
			while (n < ads.length && (name = reader.readLine()) != null) {
				name = name.trim();
				if (name.length() > 0 && !clicked.getBoolean(name, false)) {
					AdImageLoader.load(context, name);
					ads[n++] = name;
				}
			}
			reader.close();
		} catch (IOException e) {
			System.out.println(e);
		}
		// All three slots are assigned each time, so a reload that finds fewer names sets the rest
		// to null.
		ad1 = ads[0];
		ad2 = ads[1];
		ad3 = ads[2];
	}

	/**
	 * A clicked app is left out from the next loadConfig on.
	 */
	public static void adClick(Context context, String name) {
		context.getSharedPreferences("ad", Context.MODE_PRIVATE).edit().putBoolean(name, true).commit();
	}
}
