package phone;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import com.badlogic.gdx.math.Matrix4;

/**
 * Stand-in for libGDX's native matrix code, in plain Java on column-major 4x4 arrays.
 */
@Implements(Matrix4.class)
public class ShadowMatrix4 {
	@Implementation
	public static void mul(float[] mata, float[] matb) {
		float[] result = new float[16];
		for (int r = 0; r < 4; r++)
			for (int c = 0; c < 4; c++)
				for (int k = 0; k < 4; k++)
					result[c * 4 + r] += mata[k * 4 + r] * matb[c * 4 + k];
		System.arraycopy(result, 0, mata, 0, 16);
	}

	/** Gauss-Jordan elimination with partial pivoting; false leaves a singular matrix as it is. */
	@Implementation
	public static boolean inv(float[] values) {
		double[][] m = new double[4][8];
		for (int r = 0; r < 4; r++) {
			for (int c = 0; c < 4; c++)
				m[r][c] = values[c * 4 + r];
			m[r][4 + r] = 1;
		}
		for (int c = 0; c < 4; c++) {
			int p = c;
			for (int r = c + 1; r < 4; r++)
				if (Math.abs(m[r][c]) > Math.abs(m[p][c]))
					p = r;
			// Only an exact zero pivot counts as singular here, whereas libGDX tests the
			// determinant, so rounding can make the two disagree.
			if (m[p][c] == 0)
				return false;
			double[] row = m[p];
			m[p] = m[c];
			m[c] = row;
			double pivot = row[c];
			for (int k = 0; k < 8; k++)
				row[k] /= pivot;
			for (int r = 0; r < 4; r++) {
				double f = m[r][c];
				if (r != c)
					for (int k = 0; k < 8; k++)
						m[r][k] -= f * row[k];
			}
		}
		for (int r = 0; r < 4; r++)
			for (int c = 0; c < 4; c++)
				values[c * 4 + r] = (float) m[r][4 + c];
		return true;
	}

	@Implementation
	public static void prj(float[] mat, float[] vecs, int offset, int numVecs, int stride) {
		for (int i = offset; i < offset + numVecs * stride; i += stride) {
			float x = vecs[i], y = vecs[i + 1], z = vecs[i + 2];
			float w = x * mat[3] + y * mat[7] + z * mat[11] + mat[15];
			for (int k = 0; k < 3; k++)
				vecs[i + k] = (x * mat[k] + y * mat[4 + k] + z * mat[8 + k] + mat[12 + k]) / w;
		}
	}
}
