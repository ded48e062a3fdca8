/*
 * Checks how mobs become unholy types and what those types do: the roll made when a monster joins
 * the level, the names, attributes and effects a type gives, the baseline kept for mobs loaded
 * from a save, per-tick upkeep such as clearing fire and riders, teleporting to a target, sound
 * stopping by silent mobs, and conversion with a core item or forceConvertToUnholy. A mob's type
 * is read back as the string stored under UnholyMobManager.TYPE_KEY in its persistent data.
 */
package selsazo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.network.protocol.game.ClientboundStopSoundPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.Villager;
import net.minecraftforge.common.ForgeMod;

import org.junit.jupiter.api.Test;

import selsazo.init.SelsaZoModItems;
import selsazo.unholy.UnholyMobManager;
import selsazo.unholy.UnholyMobType;

class MobsTest extends HostTest {
    /**
     * The stored string is None after a miss, so an unrolled and a plain mob read the same.
     */
    private static String type(net.minecraft.world.entity.Entity entity) {
        return entity.getPersistentData().m_128461_(UnholyMobManager.TYPE_KEY);
    }

    @Test
    void aJoiningMonsterThatRollsAHitBecomesThatType() throws CommandSyntaxException {
        // Extreme and Grandpa are both certain, yet the zombie becomes Extreme, the earlier of the
        // two in the order spawnChances sets them.
        spawnChances(0, 100, 100, 0);
        Zombie zombie = spawnZombie();
        assertEquals("Extreme", type(zombie));
        assertEquals("Extreme Zombie", zombie.m_7770_().getString());
        // An Extreme zombie starts at full health: 80 of 80.
        assertEquals(80.0F, zombie.m_21233_());
        assertEquals(80.0F, zombie.m_21223_());
        assertEquals(10.0D, zombie.m_21051_(Attributes.f_22284_).m_22135_());
        assertEquals(9.0D, zombie.m_21051_(Attributes.f_22281_).m_22135_());
        // The effect runs at amplifier 1, which is level II in game terms.
        assertEquals(1, zombie.getEffect(MobEffects.f_19606_).getAmplifier());
    }

    @Test
    void aMissStoresNoneAndEachMobRollsOnce() throws CommandSyntaxException {
        spawnChances(0, 0, 0, 0);
        Zombie zombie = spawnZombie();
        assertEquals("None", type(zombie));
        spawnChances(100, 0, 0, 0);
        // Adding the same zombie again after Insane became certain keeps None, so a mob rolls only
        // once.
        level.addEntity(zombie, false);
        assertEquals("None", type(zombie));
        assertFalse(zombie.m_8077_());
        // A villager stays None even with Insane certain, since only joining monsters roll.
        Villager villager = new Villager(level);
        level.m_7967_(villager);
        assertEquals("None", type(villager));
    }

    @Test
    void creepersArePoweredWithAShortFuseAndTheTypeRadius() throws CommandSyntaxException {
        // With Grandpa certain, the creeper is powered, gets a 20-tick fuse, blast radius 10 and a
        // step height addition of 1.
        spawnChances(0, 0, 100, 0);
        Creeper creeper = new Creeper(level);
        level.m_7967_(creeper);
        assertTrue(creeper.powered);
        assertEquals(20, creeper.fuse);
        assertEquals(10, creeper.explosionRadius);
        assertEquals(1.0D, creeper.m_21051_(ForgeMod.STEP_HEIGHT_ADDITION.get()).m_22135_());
    }

    @Test
    void aMobLoadedWithASavedTypeGetsItsBaselineBackAndIsNotChanged() throws CommandSyntaxException {
        // With every chance at 100%, a kept type and health show that the loaded mob did not roll
        // again.
        spawnChances(100, 100, 100, 100);
        Zombie zombie = new Zombie(level);
        // The saved zombie already carries 40 max health, and it keeps that after loading.
        zombie.m_21051_(Attributes.f_22276_).m_22100_(40.0D);
        zombie.getPersistentData().m_128359_(UnholyMobManager.TYPE_KEY, "Insane");
        // The true flag adds the zombie as one loaded with its saved data rather than newly
        // spawned.
        level.addEntity(zombie, true);
        assertEquals(40.0F, zombie.m_21233_());
        assertFalse(zombie.m_8077_());
        // The recorded baseline is 20, the plain zombie default, not the 40 the loaded mob
        // carries.
        assertEquals(20.0D, zombie.getPersistentData().m_128469_("UnholyOriginalAttributes").m_128459_("MaxHealth"));
        Creeper creeper = new Creeper(level);
        creeper.m_21051_(ForgeMod.STEP_HEIGHT_ADDITION.get()).m_22100_(1.0D);
        creeper.getPersistentData().m_128359_(UnholyMobManager.TYPE_KEY, "Grandpa");
        level.addEntity(creeper, true);
        // Likewise the creeper's recorded step height addition is 0 although it was loaded
        // carrying 1.
        assertEquals(0.0D, creeper.getPersistentData().m_128469_("UnholyOriginalAttributes").m_128459_("StepHeightAddition"));
    }

    @Test
    void unholyMobsRenewEffectsAndLoseFireAndRiders() throws CommandSyntaxException {
        spawnChances(100, 0, 0, 0);
        Zombie zombie = spawnZombie();
        // Fire and a vehicle are set straight on the fields; one tick clears both.
        zombie.remainingFireTicks = 100;
        zombie.vehicle = new Villager(level);
        tick(1);
        assertEquals(0, zombie.remainingFireTicks);
        assertNull(zombie.vehicle);
        // After 400 more ticks the effect is still present and visible, so the type keeps renewing
        // it.
        tick(400);
        assertTrue(zombie.m_21023_(MobEffects.f_19607_));
        assertTrue(zombie.getEffect(MobEffects.f_19607_).isVisible());
    }

    @Test
    void onlyNonInsaneMobsTeleportToTheirTarget() throws CommandSyntaxException {
        spawnChances(100, 0, 0, 0);
        Zombie insane = spawnZombie();
        spawnChances(0, 100, 0, 0);
        Zombie extreme = spawnZombie();
        ServerPlayer player = addPlayer(null, 0);
        // The player is moved 1000 blocks along x while both zombies stay at x 0.
        player.m_6021_(1000.0D, 64.0D, 0.0D);
        insane.setTarget(player);
        extreme.setTarget(player);
        // Ticks until the Extreme zombie leaves x 0, at most 20000 times, then expects it at the
        // player's exact position.
        for (int i = 0; i < 20000 && extreme.m_20185_() == 0.0D; i++) {
            tick(1);
        }
        assertEquals(player.m_20182_(), extreme.m_20182_());
        // The insane zombie, given the same target, never moved.
        assertEquals(0.0D, insane.m_20185_());
    }

    @Test
    void silentMobsHideAndStopSoundsForPlayersWithinTwentyBlocks() throws CommandSyntaxException {
        spawnChances(0, 0, 0, 100);
        Zombie silent = spawnZombie();
        ServerPlayer near = addPlayer(null, 0);
        // At 19 and 21 blocks from the zombie at the origin, the two players sit either side of
        // the 20-block range.
        near.m_6021_(19.0D, 0.0D, 0.0D);
        ServerPlayer far = addPlayer(null, 0);
        far.m_6021_(21.0D, 0.0D, 0.0D);
        // The Silent type's effect is applied with its visibility off.
        assertFalse(silent.getEffect(MobEffects.f_19606_).isVisible());
        tick(10);
        // Within 10 ticks the near player's first packet is a stop-sound packet, and the far
        // player has received none.
        assertInstanceOf(ClientboundStopSoundPacket.class, near.f_8906_.sent.get(0));
        assertTrue(far.f_8906_.sent.isEmpty());
        // Ticks until the silent zombie gains a further effect, at most 20000 times.
        for (int i = 0; i < 20000 && !silent.m_21023_(MobEffects.f_19609_); i++) {
            tick(1);
        }
        assertTrue(silent.m_21023_(MobEffects.f_19609_));
    }

    @Test
    void aCoreConvertsAMobAndIsSpentUnlessCreative() throws CommandSyntaxException {
        spawnChances(0, 0, 0, 0);
        Villager villager = new Villager(level);
        level.m_7967_(villager);
        ServerPlayer player = addPlayer(SelsaZoModItems.SILENT_CORE.get(), 2);
        // A silent core on a plain villager succeeds, renames it Silent Villager, spends one of
        // the two cores and strikes a visual-only lightning bolt.
        assertEquals(InteractionResult.SUCCESS, player.interactOn(villager));
        assertEquals("Silent Villager", villager.m_7770_().getString());
        assertEquals(1, player.mainHand.getCount());
        assertTrue(level.getEntities().stream().anyMatch(entity -> entity instanceof LightningBolt bolt && bolt.visualOnly));

        Zombie zombie = spawnZombie();
        // A creative player converts the zombie without spending the core, so the count stays 1.
        player.m_150110_().f_35937_ = true;
        player.interactOn(zombie);
        assertEquals("Silent", type(zombie));
        assertEquals(1, player.mainHand.getCount());
    }

    @Test
    void aCoreLeavesAnUnholyMobAlone() throws CommandSyntaxException {
        spawnChances(100, 0, 0, 0);
        Zombie zombie = spawnZombie();
        ServerPlayer player = addPlayer(SelsaZoModItems.GRANDPA_CORE.get(), 1);
        // A core used on a mob that already has a type passes and leaves both the mob and the core
        // untouched.
        assertEquals(InteractionResult.PASS, player.interactOn(zombie));
        assertEquals("Insane", type(zombie));
        assertEquals(1, player.mainHand.getCount());
    }

    @Test
    void aSecondConversionStartsFromTheBaselineInsteadOfStacking() throws CommandSyntaxException {
        spawnChances(0, 0, 0, 0);
        Zombie zombie = spawnZombie();
        // An Insane conversion gives the plain zombie 40 max health.
        addPlayer(SelsaZoModItems.INSANE_CORE.get(), 1).interactOn(zombie);
        assertEquals(40.0F, zombie.m_21233_());
        // Forcing Extreme over Insane succeeds, while forcing Extreme again on a mob that is
        // already Extreme returns false.
        assertTrue(UnholyMobManager.forceConvertToUnholy(zombie, UnholyMobType.EXTREME));
        assertFalse(UnholyMobManager.forceConvertToUnholy(zombie, UnholyMobType.EXTREME));
        // Health is 80, the Extreme value, not built on the Insane 40, and the name follows the
        // new type.
        assertEquals(80.0F, zombie.m_21233_());
        assertEquals("Extreme Zombie", zombie.m_7770_().getString());
    }
}
