// Stand-in for Minecraft's SoundEvents: the teleport sound the mod plays.
package net.minecraft.sounds;

public final class SoundEvents {
    public static final SoundEvent f_11852_ = new SoundEvent();

    private SoundEvents() {
    }
}
