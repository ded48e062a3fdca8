// Stand-in for Minecraft's ChatFormatting: the colours the mod uses.
package net.minecraft;

public enum ChatFormatting {
    RED(0xFF5555),
    DARK_RED(0xAA0000),
    GOLD(0xFFAA00),
    LIGHT_PURPLE(0xFF55FF);

    private final int color;

    ChatFormatting(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
