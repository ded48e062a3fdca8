// Stand-in for Minecraft's Mth: a random int between two bounds, both included.
package net.minecraft.util;

public final class Mth {
    private Mth() {
    }

    public static int m_216271_(RandomSource random, int min, int max) {
        return min >= max ? min : min + random.m_188503_(max - min + 1);
    }
}
