/*
 * Integer helper that rounds a number to a power of two.
 */
package ni.library.utils;

public class MathUtils {

	/**
	 * The power of two nearest to n, the larger one on a tie: 100 gives 128, 96 gives 128, 80
	 * gives 64. Below 2 it gives 1.
	 */
	public static int closestPow2(int n) {
		if (n < 2)
			return 1;
		// high is the smallest power of two not below n. For 100: highestOneBit(99) is 64, shifted
		// gives 128, low is 64, and 36 > 28 picks 128.
		int high = Integer.highestOneBit(n - 1) << 1;
		int low = high >> 1;
		return (n - low < high - n) ? low : high;
	}
}
