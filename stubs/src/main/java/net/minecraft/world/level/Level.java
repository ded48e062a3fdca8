// Stand-in for Minecraft's Level: its key, random, times and blocks, which are all air here.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Level {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.create(
            ResourceKey.<Level>createRegistryKey(ResourceLocation.parse("dimension")), ResourceLocation.parse("overworld"));

    public final RandomSource f_46441_ = new RandomSource();
    public long dayTime;
    public long gameTime;
    private final ResourceKey<Level> dimension;

    protected Level(ResourceKey<Level> dimension) {
        this.dimension = dimension;
    }

    public boolean m_5776_() {
        // Always false, so every level acts as the server side.
        return false;
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    public long m_46467_() {
        return gameTime;
    }

    public long m_46468_() {
        return dayTime;
    }

    public BlockState m_8055_(BlockPos pos) {
        return BlockState.AIR;
    }

    /**
     * Plays nothing; Minecraft sends the sound to nearby players.
     */
    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    /** An explosion is only reported here. */
    public void m_254849_(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        System.out.printf("Explosion of radius %.1f at %.1f %.1f %.1f%n", radius, x, y, z);
    }

    public enum ExplosionInteraction {
        MOB
    }
}
