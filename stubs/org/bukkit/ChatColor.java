// Stand-in for the server API.
package org.bukkit;

public enum ChatColor {
    RED, GRAY, WHITE;

    // The section sign and the colour's code, in the order above
    @Override
    public String toString() {
        return "\u00a7" + "c7f".charAt(ordinal());
    }

    public static String translateAlternateColorCodes(char altColorChar, String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length - 1; i++) {
            if (chars[i] == altColorChar && "0123456789abcdefklmnorABCDEFKLMNOR".indexOf(chars[i + 1]) >= 0) {
                chars[i] = '\u00a7';
            }
        }
        return new String(chars);
    }
}
