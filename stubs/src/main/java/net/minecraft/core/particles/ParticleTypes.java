// Stand-in for Minecraft's ParticleTypes: the four particle types the mod sends.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final ParticleOptions f_123744_ = new ParticleOptions() { };
    public static final ParticleOptions f_123745_ = new ParticleOptions() { };
    public static final ParticleOptions f_235898_ = new ParticleOptions() { };
    public static final ParticleOptions f_175826_ = new ParticleOptions() { };

    private ParticleTypes() {
    }
}
