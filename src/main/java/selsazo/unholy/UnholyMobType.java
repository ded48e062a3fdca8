/*
 * Defines the four unholy tiers and the fixed numbers each one gives UnholyMobManager. Constants
 * are declared in rising strength, and that order is the order in which rollType tries them. The
 * persistentName is what gets written to mob data and read back through fromPersistentName.
 */
package selsazo.unholy;

import java.util.Arrays;
import java.util.Optional;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;

import org.joml.Vector3f;

public enum UnholyMobType {
    INSANE(
            "Insane",
            0xFF5555,
            0.0100D,
            1.0D,
            4.0D,
            2.0D,
            1.30D,
            0.25D,
            2.0D,
            0,
            1,
            7,
            ParticleTypes.f_123744_,
            dust(1.0F, 0.33F, 0.33F, 1.3F),
            4
    ),
    EXTREME(
            "Extreme",
            0xAA0000,
            0.0020D,
            1.0D,
            8.0D,
            4.0D,
            1.60D,
            0.5D,
            3.0D,
            1,
            2,
            15,
            ParticleTypes.f_123745_,
            dust(0.67F, 0.0F, 0.0F, 1.4F),
            7
    ),
    GRANDPA(
            "Grandpa",
            0x7A4611,
            0.0004D,
            2.0D,
            12.0D,
            8.0D,
            2.0D,
            0.75D,
            4.0D,
            2,
            3,
            31,
            ParticleTypes.f_235898_,
            dust(0.48F, 0.27F, 0.07F, 1.5F),
            10
    ),
    SILENT(
            "Silent",
            0x9A12DE,
            0.00008D,
            2.0D,
            16.0D,
            16.0D,
            2.5D,
            1.0D,
            6.0D,
            3,
            4,
            63,
            ParticleTypes.f_175826_,
            dust(0.60F, 0.07F, 0.87F, 1.6F),
            13
    );

    /**
     * Stored in mob data and used as the visible name prefix, so renaming it stops saved mobs from
     * being found.
     */
    private final String persistentName;
    /**
     * Passed as the color of the name style.
     */
    private final int nameColor;
    /**
     * Used by rollType only when the mob is not in a ServerLevel.
     */
    private final double spawnChance;
    /**
     * Added to the step height; creepers get a fixed addition instead.
     */
    private final double stepHeightAddition;
    /**
     * Added to both armor and armor toughness.
     */
    private final double armorAddition;
    /**
     * healthMultiplier, speedMultiplier and attackDamageMultiplier scale the baseline, and each
     * must be nonzero because saveOriginalAttribute divides by it.
     */
    private final double healthMultiplier;
    private final double speedMultiplier;
    private final double knockbackResistanceAddition;
    private final double attackDamageMultiplier;
    private final int resistanceAmplifier;
    private final int regenerationAmplifier;
    /**
     * Amplifier of the 60-tick effect added just before health is refilled.
     */
    private final int healthBoostAmplifier;
    private final ParticleOptions particle;
    /**
     * Spawned three per tick around the mob; particle is spawned two per tick.
     */
    private final DustParticleOptions auraParticle;
    private final int creeperExplosionRadius;

    UnholyMobType(
            String persistentName,
            int nameColor,
            double spawnChance,
            double stepHeightAddition,
            double armorAddition,
            double healthMultiplier,
            double speedMultiplier,
            double knockbackResistanceAddition,
            double attackDamageMultiplier,
            int resistanceAmplifier,
            int regenerationAmplifier,
            int healthBoostAmplifier,
            ParticleOptions particle,
            DustParticleOptions auraParticle,
            int creeperExplosionRadius
    ) {
        this.persistentName = persistentName;
        this.nameColor = nameColor;
        this.spawnChance = spawnChance;
        this.stepHeightAddition = stepHeightAddition;
        this.armorAddition = armorAddition;
        this.healthMultiplier = healthMultiplier;
        this.speedMultiplier = speedMultiplier;
        this.knockbackResistanceAddition = knockbackResistanceAddition;
        this.attackDamageMultiplier = attackDamageMultiplier;
        this.resistanceAmplifier = resistanceAmplifier;
        this.regenerationAmplifier = regenerationAmplifier;
        this.healthBoostAmplifier = healthBoostAmplifier;
        this.particle = particle;
        this.auraParticle = auraParticle;
        this.creeperExplosionRadius = creeperExplosionRadius;
    }

    /**
     * Exact, case-sensitive match; "None", an empty string or null all give an empty result.
     */
    public static Optional<UnholyMobType> fromPersistentName(String value) {
        return Arrays.stream(values()).filter(type -> type.persistentName.equals(value)).findFirst();
    }

    public String persistentName() {
        return persistentName;
    }

    public int nameColor() {
        return nameColor;
    }

    public double spawnChance() {
        return spawnChance;
    }

    public double stepHeightAddition() {
        return stepHeightAddition;
    }

    public double armorAddition() {
        return armorAddition;
    }

    public double healthMultiplier() {
        return healthMultiplier;
    }

    public double speedMultiplier() {
        return speedMultiplier;
    }

    public double knockbackResistanceAddition() {
        return knockbackResistanceAddition;
    }

    public double attackDamageMultiplier() {
        return attackDamageMultiplier;
    }

    public int resistanceAmplifier() {
        return resistanceAmplifier;
    }

    public int regenerationAmplifier() {
        return regenerationAmplifier;
    }

    public int healthBoostAmplifier() {
        return healthBoostAmplifier;
    }

    public ParticleOptions particle() {
        return particle;
    }

    public DustParticleOptions auraParticle() {
        return auraParticle;
    }

    public int creeperExplosionRadius() {
        return creeperExplosionRadius;
    }

    /**
     * Color parts range from 0 to 1, then comes the particle scale.
     */
    private static DustParticleOptions dust(float red, float green, float blue, float scale) {
        return new DustParticleOptions(new Vector3f(red, green, blue), scale);
    }
}
