/*
 * Turns ordinary monsters into tiered "unholy" variants and keeps them that way across reloads,
 * with all state kept in each mob's persistent data. handleJoin either restores a saved type or
 * rolls a new one, and forceConvertToUnholy converts a mob on demand; both go through
 * ensureOriginalState and then applyTypeFromOriginal. ensureOriginalState writes a baseline of
 * attribute values with any existing change undone, and applyTypeFromOriginal always computes from
 * that baseline, so repeated conversions never stack. tick then refreshes effects, spawns
 * particles, may teleport the mob, and for SILENT adds invisibility and sound stopping.
 */
package selsazo.unholy;

import com.mojang.logging.LogUtils;

import java.util.Optional;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.network.protocol.game.ClientboundStopSoundPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Monster;
import net.minecraftforge.common.ForgeMod;

import org.slf4j.Logger;

public final class UnholyMobManager {
    public static final String TYPE_KEY = "UnholyType";

    /**
     * Once this flag is set, handleJoin skips the mob entirely, so a mob is rolled or restored
     * only once.
     */
    private static final String APPLIED_KEY = "UnholyAttributesApplied";
    private static final String ORIGINAL_ATTRIBUTES_KEY = "UnholyOriginalAttributes";
    private static final String ORIGINAL_HAD_CUSTOM_NAME_KEY = "UnholyOriginalHadCustomName";
    private static final String ORIGINAL_CUSTOM_NAME_KEY = "UnholyOriginalCustomName";
    private static final String STEP_HEIGHT_KEY = "StepHeightAddition";
    private static final String ARMOR_KEY = "Armor";
    private static final String ARMOR_TOUGHNESS_KEY = "ArmorToughness";
    private static final String MAX_HEALTH_KEY = "MaxHealth";
    private static final String MOVEMENT_SPEED_KEY = "MovementSpeed";
    private static final String KNOCKBACK_RESISTANCE_KEY = "KnockbackResistance";
    private static final String ATTACK_DAMAGE_KEY = "AttackDamage";
    private static final String TELEPORT_COOLDOWN_UNTIL_KEY = "UnholyTeleportCooldownUntil";
    private static final String INVISIBILITY_COOLDOWN_UNTIL_KEY = "UnholyInvisibilityCooldownUntil";
    /**
     * Not the persistentName of any UnholyMobType, so a mob marked this way reads as not unholy
     * but still counts as already decided.
     */
    private static final String NONE = "None";
    private static final int TELEPORT_COOLDOWN_TICKS = 100;
    private static final double TELEPORT_CHANCE_PER_TICK = 0.002D;
    private static final double SILENT_INVISIBILITY_CHANCE_PER_TICK = 0.001D;
    /**
     * Applied to creepers and taken off again when their baseline is rebuilt.
     */
    private static final double CREEPER_STEP_HEIGHT_ADDITION = 1.0D;

    private static final Logger LOGGER = LogUtils.getLogger();

    private UnholyMobManager() {
    }

    /**
     * Order of cases: an already handled mob is left alone; a reloaded mob with a saved type only
     * has its baseline rebuilt, because its stored attributes already include the type's changes
     * and applying them again would double them; otherwise the saved type, or a newly rolled one,
     * is applied from a fresh baseline.
     */
    public static void handleJoin(Monster monster, boolean loadedFromDisk) {
        CompoundTag data = monster.getPersistentData();
        if (data.m_128471_(APPLIED_KEY)) {
            return;
        }

        Optional<UnholyMobType> savedType = getType(monster);
        if (loadedFromDisk && savedType.isPresent()) {
            ensureOriginalState(monster, savedType);
            data.m_128379_(APPLIED_KEY, true);
            return;
        }

        // A freshly spawned mob usually has no saved type, so this falls through to rollType; an
        // empty roll yields null.
        UnholyMobType type = savedType.orElseGet(() -> rollType(monster).orElse(null));
        if (type == null) {
            data.m_128359_(TYPE_KEY, NONE);
            data.m_128379_(APPLIED_KEY, true);
            return;
        }

        // Optional.empty() means the current attribute values are saved as they are, since nothing
        // has been applied yet.
        ensureOriginalState(monster, Optional.empty());
        applyTypeFromOriginal(monster, type, false);
    }

    public static Optional<UnholyMobType> getType(Entity entity) {
        return UnholyMobType.fromPersistentName(entity.getPersistentData().m_128461_(TYPE_KEY));
    }

    /**
     * Only fills in the type when the stored string is empty, so an existing unholy type or an
     * earlier "None" is never overwritten.
     */
    public static void initializeConvertibleMob(PathfinderMob monster) {
        CompoundTag data = monster.getPersistentData();
        if (data.m_128461_(TYPE_KEY).isEmpty()) {
            data.m_128359_(TYPE_KEY, NONE);
        }
    }

    public static boolean isUnholy(Entity entity) {
        return getType(entity).isPresent();
    }

    /**
     * Returns false only when the mob already has this exact type and its applied flag is set; a
     * different type replaces the old one, because the baseline undoes the old type's changes
     * before the new ones are applied.
     */
    public static boolean forceConvertToUnholy(PathfinderMob monster, UnholyMobType type) {
        CompoundTag data = monster.getPersistentData();
        Optional<UnholyMobType> currentType = getType(monster);
        if (currentType.filter(current -> current == type).isPresent() && data.m_128471_(APPLIED_KEY)) {
            return false;
        }

        ensureOriginalState(monster, currentType);
        // Removes the old type's effects so that effects at the new type's amplifiers can take
        // their place.
        clearUnholyEffects(monster);
        applyTypeFromOriginal(monster, type, true);
        return true;
    }

    public static void tick(PathfinderMob monster) {
        Optional<UnholyMobType> possibleType = getType(monster);
        if (possibleType.isEmpty()) {
            return;
        }

        UnholyMobType type = possibleType.get();
        monster.m_20095_();
        if (monster.m_20159_()) {
            monster.m_8127_();
        }

        // Effects last 220 ticks and are refreshed every 100, so each refresh comes before the
        // earlier instance would run out.
        if (monster.f_19797_ % 100 == 0) {
            refreshSimpleEffects(monster, type);
        }

        if (monster.m_9236_() instanceof ServerLevel level) {
            level.m_8767_(
                    type.auraParticle(),
                    monster.m_20185_(), monster.m_20186_(), monster.m_20189_(),
                    3,
                    0.3D, 0.1D, 0.3D,
                    0.0D
            );
            level.m_8767_(
                    type.particle(),
                    monster.m_20185_(), monster.m_20186_(), monster.m_20189_(),
                    2,
                    0.2D, 0.1D, 0.2D,
                    0.01D
            );
        }

        tickTeleport(monster, type);
        if (type == UnholyMobType.SILENT) {
            tickSilentDetails(monster);
        }
    }

    /**
     * Types are tried in declaration order with an independent draw each, and the first success
     * wins, so a later type is reached only if every earlier draw fails. With the enum chances,
     * SILENT ends up at about 0.99 × 0.998 × 0.9996 × 0.00008 ≈ 0.000079 per mob. Inside a
     * ServerLevel the chance comes from UnholyWorldData instead.
     */
    private static Optional<UnholyMobType> rollType(Monster monster) {
        RandomSource random = monster.m_217043_();
        for (UnholyMobType type : UnholyMobType.values()) {
            double spawnChance = type.spawnChance();
            if (monster.m_9236_() instanceof ServerLevel level) {
                spawnChance = UnholyWorldData.get(level.m_7654_()).getEffectiveSpawnChance(type);
            }
            if (random.m_188500_() < spawnChance) {
                return Optional.of(type);
            }
        }
        return Optional.empty();
    }

    private static void applyTypeFromOriginal(PathfinderMob monster, UnholyMobType type, boolean forced) {
        CompoundTag data = monster.getPersistentData();
        data.m_128359_(TYPE_KEY, type.persistentName());
        data.m_128379_(APPLIED_KEY, true);

        // Every attribute is derived from the saved original, never from its current value, so
        // applying the same type twice gives the same result.
        CompoundTag baseline = data.m_128469_(ORIGINAL_ATTRIBUTES_KEY);
        setAttributeFromOriginal(monster, ForgeMod.STEP_HEIGHT_ADDITION.get(), baseline, STEP_HEIGHT_KEY, type.stepHeightAddition(), false);
        setAttributeFromOriginal(monster, Attributes.f_22284_, baseline, ARMOR_KEY, type.armorAddition(), false);
        // Uses the type's armorAddition, the same value as armor, and ensureOriginalState undoes
        // it with that same value.
        setAttributeFromOriginal(monster, Attributes.f_22285_, baseline, ARMOR_TOUGHNESS_KEY, type.armorAddition(), false);
        setAttributeFromOriginal(monster, Attributes.f_22276_, baseline, MAX_HEALTH_KEY, type.healthMultiplier(), true);
        setAttributeFromOriginal(monster, Attributes.f_22279_, baseline, MOVEMENT_SPEED_KEY, type.speedMultiplier(), true);
        setAttributeFromOriginal(monster, Attributes.f_22278_, baseline, KNOCKBACK_RESISTANCE_KEY, type.knockbackResistanceAddition(), false);
        setAttributeFromOriginal(monster, Attributes.f_22281_, baseline, ATTACK_DAMAGE_KEY, type.attackDamageMultiplier(), true);

        // Prefixes the original name, not the current one, so a mob that already carries an unholy
        // prefix does not get a second one.
        Component originalName = getOriginalName(monster);
        MutableComponent coloredName = Component.m_237113_(type.persistentName() + " ")
                .m_7220_(originalName.m_6881_())
                .m_6270_(Style.f_131099_.m_178520_(type.nameColor()));
        monster.m_6593_(coloredName);
        monster.m_20340_(false);

        if (monster instanceof Creeper creeper) {
            // Overrides the step height set earlier with the fixed creeper value;
            // ensureOriginalState undoes this same value for creepers.
            setAttributeFromOriginal(monster, ForgeMod.STEP_HEIGHT_ADDITION.get(), baseline, STEP_HEIGHT_KEY, CREEPER_STEP_HEIGHT_ADDITION, false);
            applyCreeperSettings(creeper, type);
        }

        monster.m_7292_(new MobEffectInstance(MobEffects.f_19616_, 60, type.healthBoostAmplifier(), false, false));
        // Runs after the health-boost effect and the new maximum health, so the mob starts at full
        // health under the new values.
        monster.m_21153_(monster.m_21233_());
        refreshSimpleEffects(monster, type);
        LOGGER.info(
                "{} UnholyType={} to {} (uuid={}, maxHealth={}, attackDamage={})",
                forced ? "Force-converted" : "Applied",
                data.m_128461_(TYPE_KEY),
                monster.m_6095_().m_20675_(),
                monster.m_20148_(),
                monster.m_21233_(),
                getAttributeValue(monster, Attributes.f_22281_)
        );
    }

    /**
     * Writes the baseline only once: if one exists it is kept, so later conversions still start
     * from the mob's true original. currentType tells which changes are already present and need
     * undoing.
     */
    private static void ensureOriginalState(PathfinderMob monster, Optional<UnholyMobType> currentType) {
        CompoundTag data = monster.getPersistentData();
        if (data.m_128425_(ORIGINAL_ATTRIBUTES_KEY, 10)) {
            return;
        }

        CompoundTag baseline = new CompoundTag();
        saveOriginalAttribute(monster, ForgeMod.STEP_HEIGHT_ADDITION.get(), baseline, STEP_HEIGHT_KEY, currentType.map(type -> monster instanceof Creeper ? CREEPER_STEP_HEIGHT_ADDITION : type.stepHeightAddition()).orElse(0.0D), false);
        saveOriginalAttribute(monster, Attributes.f_22284_, baseline, ARMOR_KEY, currentType.map(UnholyMobType::armorAddition).orElse(0.0D), false);
        saveOriginalAttribute(monster, Attributes.f_22285_, baseline, ARMOR_TOUGHNESS_KEY, currentType.map(UnholyMobType::armorAddition).orElse(0.0D), false);
        saveOriginalAttribute(monster, Attributes.f_22276_, baseline, MAX_HEALTH_KEY, currentType.map(UnholyMobType::healthMultiplier).orElse(1.0D), true);
        saveOriginalAttribute(monster, Attributes.f_22279_, baseline, MOVEMENT_SPEED_KEY, currentType.map(UnholyMobType::speedMultiplier).orElse(1.0D), true);
        saveOriginalAttribute(monster, Attributes.f_22278_, baseline, KNOCKBACK_RESISTANCE_KEY, currentType.map(UnholyMobType::knockbackResistanceAddition).orElse(0.0D), false);
        saveOriginalAttribute(monster, Attributes.f_22281_, baseline, ATTACK_DAMAGE_KEY, currentType.map(UnholyMobType::attackDamageMultiplier).orElse(1.0D), true);
        data.m_128365_(ORIGINAL_ATTRIBUTES_KEY, baseline);

        // A custom name is recorded only when the mob is not yet unholy; otherwise its current
        // name is an earlier unholy prefix, not an original.
        boolean hadCustomName = currentType.isEmpty() && monster.m_8077_() && monster.m_7770_() != null;
        data.m_128379_(ORIGINAL_HAD_CUSTOM_NAME_KEY, hadCustomName);
        if (hadCustomName) {
            data.m_128359_(ORIGINAL_CUSTOM_NAME_KEY, Component.Serializer.m_130703_(monster.m_7770_()));
        }
    }

    // Stores the base value with the already applied change undone.
    private static void saveOriginalAttribute(
            PathfinderMob monster,
            Attribute attribute,
            CompoundTag baseline,
            String key,
            double appliedChange,
            boolean multiplicative
    ) {
        AttributeInstance instance = monster.m_21051_(attribute);
        // A mob without this attribute gets no baseline entry, and setAttributeFromOriginal then
        // skips it too.
        if (instance == null) {
            return;
        }
        double current = instance.m_22115_();
        double original = multiplicative ? current / appliedChange : current - appliedChange;
        baseline.m_128347_(key, original);
    }

    /**
     * Inverse of saveOriginalAttribute: a baseline of 7.5 with multiplier 4.0 gives 30 again. Keys
     * missing from the baseline leave the attribute unchanged.
     */
    private static void setAttributeFromOriginal(
            PathfinderMob monster,
            Attribute attribute,
            CompoundTag baseline,
            String key,
            double change,
            boolean multiplicative
    ) {
        AttributeInstance instance = monster.m_21051_(attribute);
        if (instance == null || !baseline.m_128425_(key, 6)) {
            return;
        }

        double original = baseline.m_128459_(key);
        double value = multiplicative ? original * change : original + change;
        instance.m_22100_(value);
    }

    /**
     * Falls back to the default name at the end when no custom name was saved, when the stored
     * text is empty, or when parsing returns null or throws; a parse failure is logged.
     */
    private static Component getOriginalName(PathfinderMob monster) {
        CompoundTag data = monster.getPersistentData();
        if (data.m_128471_(ORIGINAL_HAD_CUSTOM_NAME_KEY)) {
            String serialized = data.m_128461_(ORIGINAL_CUSTOM_NAME_KEY);
            if (!serialized.isEmpty()) {
                try {
                    Component parsed = Component.Serializer.m_130701_(serialized);
                    if (parsed != null) {
                        return parsed;
                    }
                } catch (RuntimeException exception) {
                    LOGGER.warn("Could not restore the original custom name for {}", monster.m_20148_(), exception);
                }
            }
        }
        return monster.m_6095_().m_20676_();
    }

    /**
     * Removes every effect that refreshSimpleEffects and applyTypeFromOriginal add, plus the one
     * SILENT invisibility uses.
     */
    private static void clearUnholyEffects(PathfinderMob monster) {
        monster.m_21195_(MobEffects.f_19607_);
        monster.m_21195_(MobEffects.f_19608_);
        monster.m_21195_(MobEffects.f_19593_);
        monster.m_21195_(MobEffects.f_19606_);
        monster.m_21195_(MobEffects.f_19605_);
        monster.m_21195_(MobEffects.f_19616_);
        monster.m_21195_(MobEffects.f_19596_);
        monster.m_21195_(MobEffects.f_19609_);
    }

    private static void refreshSimpleEffects(PathfinderMob monster, UnholyMobType type) {
        // Only SILENT gets effects with visible set to false.
        boolean visible = type != UnholyMobType.SILENT;
        monster.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 220, 0, false, visible));
        monster.m_7292_(new MobEffectInstance(MobEffects.f_19608_, 220, 0, false, visible));
        monster.m_7292_(new MobEffectInstance(MobEffects.f_19593_, 220, 1, false, visible));
        monster.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 220, type.resistanceAmplifier(), false, visible));
        monster.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 220, type.regenerationAmplifier(), false, visible));
        if (monster instanceof Creeper) {
            // Creepers get an extra effect whose amplifier rises with the tier: ordinal plus 2, so
            // 2 for INSANE up to 5 for SILENT.
            monster.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 220, type.ordinal() + 2, false, visible));
        }
    }

    /**
     * INSANE never teleports. Other types need a target in the same level, an expired cooldown and
     * a 0.002 roll, so they teleport about once per 500 eligible ticks. After a teleport they wait
     * at least 100 ticks before the next one.
     */
    private static void tickTeleport(PathfinderMob monster, UnholyMobType type) {
        if (type == UnholyMobType.INSANE || !(monster.m_9236_() instanceof ServerLevel level)) {
            return;
        }

        LivingEntity target = monster.m_5448_();
        if (target == null || !target.m_6084_() || target.m_9236_() != level) {
            return;
        }

        CompoundTag data = monster.getPersistentData();
        long now = level.m_46467_();
        if (now < data.m_128454_(TELEPORT_COOLDOWN_UNTIL_KEY)) {
            return;
        }
        // The roll passes only when the draw is at most the chance.
        if (monster.m_217043_().m_188500_() > TELEPORT_CHANCE_PER_TICK) {
            return;
        }
        if (level.m_8055_(target.m_20183_()).m_60815_()) {
            return;
        }

        double fromX = monster.m_20185_();
        double fromY = monster.m_20186_();
        double fromZ = monster.m_20189_();
        monster.m_6021_(target.m_20185_(), target.m_20186_(), target.m_20189_());
        data.m_128356_(TELEPORT_COOLDOWN_UNTIL_KEY, now + TELEPORT_COOLDOWN_TICKS);
        // The sound plays at the spot the mob left, which was saved before the move.
        level.m_6263_(
                null,
                fromX, fromY, fromZ,
                SoundEvents.f_11852_,
                SoundSource.HOSTILE,
                1.0F,
                0.5F + monster.m_217043_().m_188501_()
        );
    }

    /**
     * Invisibility is rolled only when the mob is not invisible and its cooldown has passed. The
     * cooldown ends exactly when the effect ends, so invisible phases never overlap.
     */
    private static void tickSilentDetails(PathfinderMob monster) {
        if (!(monster.m_9236_() instanceof ServerLevel level)) {
            return;
        }

        CompoundTag data = monster.getPersistentData();
        long now = level.m_46467_();
        if (!monster.m_21023_(MobEffects.f_19609_)
                && now >= data.m_128454_(INVISIBILITY_COOLDOWN_UNTIL_KEY)
                && monster.m_217043_().m_188500_() <= SILENT_INVISIBILITY_CHANCE_PER_TICK) {
            // Duration is 20 plus a random draw bounded by 141.
            int duration = 20 + monster.m_217043_().m_188503_(141);
            monster.m_7292_(new MobEffectInstance(MobEffects.f_19609_, duration, 0, false, false));
            data.m_128356_(INVISIBILITY_COOLDOWN_UNTIL_KEY, now + duration);
        }

        if (monster.f_19797_ % 10 == 0) {
            // No sound id and no source: stops every sound for nearby players.
            ClientboundStopSoundPacket stop = new ClientboundStopSoundPacket(null, null);
            for (ServerPlayer player : level.m_6907_()) {
                if (player.m_20280_(monster) <= 400.0D) {
                    player.f_8906_.m_9829_(stop);
                }
            }
        }
    }

    /**
     * Copies the creeper's full state into a fresh tag, overrides three keys and loads the tag
     * back, so every other saved field keeps its value.
     */
    private static void applyCreeperSettings(Creeper creeper, UnholyMobType type) {
        CompoundTag nbt = new CompoundTag();
        creeper.m_7380_(nbt);
        nbt.m_128376_("Fuse", (short) 20);
        nbt.m_128379_("powered", true);
        // Cast to byte; the radii in UnholyMobType are 4 to 13.
        nbt.m_128344_("ExplosionRadius", (byte) type.creeperExplosionRadius());
        creeper.m_7378_(nbt);
    }

    /**
     * Used only for the log message; a missing attribute reports 0.
     */
    private static double getAttributeValue(PathfinderMob monster, Attribute attribute) {
        AttributeInstance instance = monster.m_21051_(attribute);
        return instance == null ? 0.0D : instance.m_22135_();
    }
}
