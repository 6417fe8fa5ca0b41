// Stand-in for the Paper API.
package org.bukkit;

/**
 * These colors carry no RGB value.
 */
public final class Color {
    public static final Color AQUA = new Color();
    public static final Color FUCHSIA = new Color();
    public static final Color BLUE = new Color();
    public static final Color PURPLE = new Color();

    private Color() {
    }
}
