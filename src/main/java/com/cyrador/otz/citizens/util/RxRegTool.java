/*
 * Validates user-entered phone numbers against the mobile pattern below.
 */
package com.cyrador.otz.citizens.util;

import java.util.regex.Pattern;

/**
 * Checks of entered text.
 */
public class RxRegTool {

    /**
     * An 11-digit mainland mobile number: 1, then 3 to 9, then nine digits.
     */
    public static final String REGEX_MOBILE_EXACT = "^1[3-9]\\d{9}$";

    public static boolean isMobileExact(String input) {
        // Null and empty input return false before matching, because Pattern.matches throws on
        // null. For example, "13900000000" passes, while "12000000000" fails on its second digit.
        return input != null && input.length() > 0 && Pattern.matches(REGEX_MOBILE_EXACT, input);
    }
}
