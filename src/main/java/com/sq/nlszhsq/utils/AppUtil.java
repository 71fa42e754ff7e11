/*
 * Validates ID card numbers: any 15 digits pass, and 18-character numbers must also match their
 * check character.
 */
package com.sq.nlszhsq.utils;

public class AppUtil {
	private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

	// 身份证号：15位旧号码，或18位号码（末位按ISO 7064 MOD 11-2校验）
	public static boolean isID(String id) {
		if (id.matches("\\d{15}")) {
			return true;
		}
		if (!id.matches("\\d{17}[0-9Xx]")) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (id.charAt(i) - '0') * WEIGHTS[i];
		}
		// The sum of each digit times its weight, taken modulo 11, picks the expected last
		// character; a lowercase x is compared as X.
		return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
	}
}
