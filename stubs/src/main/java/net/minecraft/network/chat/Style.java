// Stand-in for Minecraft's Style: a text colour and italics.
package net.minecraft.network.chat;

public final class Style {
    public static final Style f_131099_ = new Style(null, null);

    private final Integer color;
    private final Boolean italic;

    private Style(Integer color, Boolean italic) {
        this.color = color;
        this.italic = italic;
    }

    public Style m_178520_(int rgb) {
        return new Style(rgb, italic);
    }

    public Style m_131136_(Boolean italic) {
        return new Style(color, italic);
    }
}
