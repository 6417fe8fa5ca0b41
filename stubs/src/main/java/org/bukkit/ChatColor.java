// Stand-in for the Paper API.
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {
    /**
     * This stub defines no color constants, unlike Bukkit's ChatColor.
     */
    ;

    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        Pattern code = Pattern.compile(Pattern.quote(String.valueOf(altColorChar)) + "([0-9a-fk-orx])", Pattern.CASE_INSENSITIVE);
        return code.matcher(textToTranslate).replaceAll(match -> "\u00A7" + match.group(1).toLowerCase());
    }
}
