package roll.game.bunny.run;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Keeps each promoted app's icon as a local file, copied from assets/ads/<package>.png, since
 * TextureMgr loads it by absolute path.
 */
public class AdImageLoader {
	private static File dir;

	public static void load(Context context, String adPackageName) throws IOException {
		// Only load sets dir, so getImagePath needs a load to have run first.
		dir = context.getFilesDir();
		File file = new File(dir, adPackageName + ".png");
		// A file copied earlier is kept, even if the asset with that name has changed since.
		if (file.exists())
			return;
		InputStream in = context.getAssets().open("ads/" + adPackageName + ".png");
		OutputStream out = new FileOutputStream(file);
		byte[] buffer = new byte[4096];
		int read;
		while ((read = in.read(buffer)) != -1)
			out.write(buffer, 0, read);
		out.close();
		in.close();
	}

	/**
	 * While dir is still null, the name resolves against the working directory.
	 */
	public static String getImagePath(String adPackageName) {
		return new File(dir, adPackageName + ".png").getAbsolutePath();
	}
}
