/*
 * When a typed entity dies on a server level from a living source entity, loot from a per-type
 * loot table and a set of experience orbs spawn at its position. If the killer is a ServerPlayer,
 * the kill is also passed to UnholyAdvancementManager.recordKill. Two separate persistent-data
 * booleans guard each step, so a repeated death event for the same entity repeats neither step. A
 * missing loot table logs an error and yields no items, but the orbs still spawn.
 */
package selsazo.unholy;

import com.mojang.logging.LogUtils;

import java.util.List;
import java.util.Locale;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootDataId;
import net.minecraft.world.level.storage.loot.LootDataType;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;

import selsazo.SelsaZoMod;

/**
 * Handles Unholy death rewards and Advancement kill updates.
 */
@Mod.EventBusSubscriber(modid = SelsaZoMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class UnholyDeathEvents {

    /**
     * These are separate flags, so a later player-caused event can still record progress after a
     * non-player death already paid out drops.
     */
    private static final String DROPS_APPLIED_KEY = "UnholyDeathDropsApplied";
    private static final String PROGRESS_APPLIED_KEY = "UnholyDeathProgressApplied";
    private static final Logger LOGGER = LogUtils.getLogger();

    private UnholyDeathEvents() {
    }

    @SubscribeEvent
    public static void onLivingDeath(final LivingDeathEvent event) {
        final LivingEntity deadEntity = event.getEntity();
        if(!(deadEntity.m_9236_() instanceof final ServerLevel serverLevel)) {
            return;
        }
        // Deaths with no living m_7639_ entity produce no loot and no progress.
        if(!(event.getSource().m_7639_() instanceof final LivingEntity killer)) {
            return;
        }

        final Optional<UnholyMobType> type = UnholyMobManager.getType(deadEntity);
        if(type.isEmpty()) {
            return;
        }

        // Persistent flags keep rewards and progress from being applied twice
        if(!deadEntity.getPersistentData().m_128471_(DROPS_APPLIED_KEY)) {
            // The flag is set before generation, so an exception during generation still leaves it
            // set and the drops are not retried.
            deadEntity.getPersistentData().m_128379_(DROPS_APPLIED_KEY, true);
            generateDeathRewards(serverLevel, deadEntity, type.get());
        }

        // Drops need only a living killer, but progress needs a ServerPlayer.
        if(killer instanceof final ServerPlayer serverPlayer
                && !deadEntity.getPersistentData().m_128471_(PROGRESS_APPLIED_KEY)) {
            deadEntity.getPersistentData().m_128379_(PROGRESS_APPLIED_KEY, true);
            UnholyAdvancementManager.recordKill(serverPlayer, type.get());
        }
    }

    private static void generateDeathRewards(final ServerLevel serverLevel, final LivingEntity deadEntity,
            final UnholyMobType type) {
        final List<ItemStack> generatedLoot = generateLoot(serverLevel, type);

        for(final ItemStack stack : generatedLoot) {
            if(stack.m_41619_()) {
                continue;
            }

            final ItemEntity droppedItem = new ItemEntity(serverLevel, deadEntity.m_20185_(), deadEntity.m_20186_(),
                    deadEntity.m_20189_(), stack);
            droppedItem.m_32010_(10);
            serverLevel.m_7967_(droppedItem);
        }

        // Example: SILENT spawns 5 orbs, each valued from 1 up to 2477, for at most 12385. INSANE
        // spawns 2 orbs, each up to 205.
        final int experienceOrbCount = getExperienceOrbCount(type);
        final int maximumOrbValue = getMaximumOrbValue(type);
        for(int index = 0; index < experienceOrbCount; index++) {
            // Each orb's value is drawn separately from the level's f_46441_ random.
            serverLevel.m_7967_(new ExperienceOrb(serverLevel, deadEntity.m_20185_(), deadEntity.m_20186_(),
                    deadEntity.m_20189_(), Mth.m_216271_(serverLevel.f_46441_, 1, maximumOrbValue)));
        }
        // stacks reports the full list size, including any stacks skipped above.
        LOGGER.debug("Generated Unholy death loot: type={}, stacks={}, experienceOrbs={}, entity={}",
                type.persistentName(), generatedLoot.size(), experienceOrbCount, deadEntity.m_20148_());
    }

    private static List<ItemStack> generateLoot(final ServerLevel serverLevel, final UnholyMobType type) {
        // A type whose persistentName is "Foo" resolves to the mod id plus
        // "gameplay/unholy_drops_foo". Locale.ROOT keeps the lowercasing the same under any
        // default locale.
        final ResourceLocation tableLocation = ResourceLocation.fromNamespaceAndPath(SelsaZoMod.MOD_ID,
                "gameplay/unholy_drops_" + type.persistentName().toLowerCase(Locale.ROOT));
        // The result is null when no table is registered under this id, which is handled below.
        final LootTable lootTable = serverLevel.m_7654_().m_278653_()
                .m_278667_(new LootDataId<>(LootDataType.f_278413_, tableLocation));
        if(lootTable == null) {
            LOGGER.error("Missing Unholy loot table {}", tableLocation);
            return List.of();
        }

        // Only the level and the f_81410_ parameter set are supplied, with no entity, position or
        // killer.
        final LootParams lootParams = new LootParams.Builder(serverLevel)
                .m_287235_(LootContextParamSets.f_81410_);
        return lootTable.m_287195_(lootParams);
    }

    private static int getExperienceOrbCount(final UnholyMobType type) {
        return switch(type) {
            case INSANE -> 2;
            case EXTREME -> 3;
            case GRANDPA -> 4;
            case SILENT -> 5;
        };
    }

    /**
     * The first three caps double per tier (205, 410, 820), and SILENT jumps to 2477.
     */
    private static int getMaximumOrbValue(final UnholyMobType type) {
        return switch(type) {
            case INSANE -> 205;
            case EXTREME -> 410;
            case GRANDPA -> 820;
            case SILENT -> 2_477;
        };
    }

}
