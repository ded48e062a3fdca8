/*
 * Checks the mod's combat rules on a fresh server for each test: harder hits from an unholy
 * attacker, harder blade hits on unholy targets, strength and haste while holding a blade, and the
 * core, experience and advancement rewards for killing an unholy mob. Each test first fixes the
 * four spawn chances through the command, so every zombie spawned after that has a known type or
 * none. It then adds players holding a chosen main-hand item and checks health, effects or the
 * entities left in the level.
 */
package selsazo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

import org.junit.jupiter.api.Test;

import selsazo.init.SelsaZoModItems;

class CombatTest extends HostTest {
    /**
     * Keeps only the level's entities of the given class and casts them, so drops and orbs can be
     * counted after a kill.
     */
    private <T extends Entity> List<T> entities(Class<T> type) {
        return level.getEntities().stream().filter(type::isInstance).map(type::cast).toList();
    }

    @Test
    void aHitFromAnUnholyAttackerCutsCurrentHealthButSparesCreativePlayers() throws CommandSyntaxException {
        // Only Silent is certain, so the zombie spawned next is a Silent attacker.
        spawnChances(0, 0, 0, 100);
        Zombie silent = spawnZombie();
        ServerPlayer player = addPlayer(null, 0);
        player.hurt(new DamageSource(silent), 2.0F);
        // A 2-point hit from the unholy attacker leaves the player at 14 of 20, more than the
        // nominal 2 points would take.
        assertEquals(14.0F, player.m_21223_());
        // Once the player counts as creative, the same hit takes only its nominal 2 points: 14 − 2
        // = 12.
        player.m_150110_().f_35937_ = true;
        player.hurt(new DamageSource(silent), 2.0F);
        assertEquals(12.0F, player.m_21223_());
    }

    @Test
    void holdingABladeGivesStrengthAndTheHushedBladeHasteToo() {
        ServerPlayer hushed = addPlayer(SelsaZoModItems.HUSHED_BLADE.get(), 1);
        ServerPlayer breaker = addPlayer(SelsaZoModItems.INSANITY_BREAKER.get(), 1);
        // An insane core is not a blade, so this player covers the case of holding no weapon.
        ServerPlayer unarmed = addPlayer(SelsaZoModItems.INSANE_CORE.get(), 1);
        // One tick lets the held-item check run before the effects are read.
        tick(1);
        // The hushed blade gives both effects, the insanity breaker only the first, and the core
        // neither.
        assertTrue(hushed.m_21023_(MobEffects.f_19600_) && hushed.m_21023_(MobEffects.f_19598_));
        assertTrue(breaker.m_21023_(MobEffects.f_19600_));
        assertFalse(breaker.m_21023_(MobEffects.f_19598_));
        assertFalse(unarmed.m_21023_(MobEffects.f_19600_));
    }

    @Test
    void aBladeHitsOnlyUnholyTargetsHarder() throws CommandSyntaxException {
        spawnChances(100, 0, 0, 0);
        Zombie insane = spawnZombie();
        // The chances go back to zero so the second zombie stays plain.
        spawnChances(0, 0, 0, 0);
        Zombie plain = spawnZombie();
        ServerPlayer player = addPlayer(SelsaZoModItems.HUSHED_BLADE.get(), 1);
        insane.hurt(new DamageSource(player), 6.0F);
        // The same 6-point blade hit leaves the insane zombie at 10, but the plain zombie takes
        // only the nominal 6 from its 20, leaving 14.
        assertEquals(10.0F, insane.m_21223_());
        plain.hurt(new DamageSource(player), 6.0F);
        assertEquals(14.0F, plain.m_21223_());
    }

    @Test
    void aKilledUnholyMobDropsItsCoreAndExperienceOnceAndRecordsTheKill() throws CommandSyntaxException {
        spawnChances(0, 0, 100, 0);
        Zombie grandpa = spawnZombie();
        ServerPlayer player = addPlayer(null, 0);
        // The 1000-point hit kills the zombie and the death event is then posted directly; the
        // checks below expect the rewards once, one core and not two.
        grandpa.hurt(new DamageSource(player), 1000.0F);
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(grandpa, new DamageSource(player)));
        List<ItemEntity> drops = entities(ItemEntity.class);
        assertEquals(1, drops.size());
        assertEquals(SelsaZoModItems.GRANDPA_CORE.get(), drops.get(0).getItem().getItem());
        // The kill leaves exactly four experience orbs in the level.
        assertEquals(4, entities(ExperienceOrb.class).size());
        // The awarded criterion is the killed type's name, Grandpa, under the advancement
        // unholy_mobs:unholy_kills.
        assertEquals(java.util.Set.of("Grandpa"),
                player.m_8960_().getAwarded(ResourceLocation.fromNamespaceAndPath("unholy_mobs", "unholy_kills")));
    }

    @Test
    void noRewardsWithoutALivingKillerOrForAPlainMob() throws CommandSyntaxException {
        spawnChances(100, 0, 0, 0);
        // Killed by a source with no entity, an insane zombie yields nothing.
        spawnZombie().hurt(new DamageSource(null), 1000.0F);
        spawnChances(0, 0, 0, 0);
        // Killed by a player, a zombie that rolled no type yields nothing either.
        spawnZombie().hurt(new DamageSource(addPlayer(null, 0)), 1000.0F);
        assertTrue(entities(ItemEntity.class).isEmpty());
        assertTrue(entities(ExperienceOrb.class).isEmpty());
    }
}
