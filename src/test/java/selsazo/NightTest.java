/*
 * Checks the night events: the single roll at the start of each night, the broadcasts when an
 * event starts and ends, the raised effective spawn chances during an event, the refusal of sleep,
 * and how chances, the current night and the handled flag survive a restart or are read from older
 * save data. Tests move the day clock with tickAt and read the current event from the bare
 * unholy_event_chance reply.
 */
package selsazo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.List;
import java.util.Optional;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

import org.junit.jupiter.api.Test;

import selsazo.unholy.UnholyMobManager;
import selsazo.unholy.UnholyMobType;
import selsazo.unholy.UnholyNightState;
import selsazo.unholy.UnholyWorldData;

class NightTest extends HostTest {
    /**
     * Sets the clock one short of dayTime so the single server tick runs with the clock at
     * dayTime.
     */
    private void tickAt(long dayTime) {
        level.dayTime = dayTime - 1;
        tick(1);
    }

    /**
     * Silent night at 0% leaves Unholy night at 100% as the certain result of the roll at 13000.
     */
    private void startUnholyNight() throws CommandSyntaxException {
        run("unholy_event_chance Silent_night set 0 percent");
        run("unholy_event_chance Unholy_night set 100 percent");
        tickAt(13000);
    }

    private String night() throws CommandSyntaxException {
        return run("unholy_event_chance");
    }

    @Test
    void aSilentNightStartsAndEndsWithBroadcasts() throws CommandSyntaxException {
        run("unholy_event_chance Silent_night set 100 percent");
        // At 12000 no event has started yet; the roll comes by 13000.
        tickAt(12000);
        assertEquals("Current night event: None", night());
        tickAt(13000);
        assertEquals("Current night event: Silent Night", night());
        assertTrue(List.of("Looks like it's going to be silent tonight...", "Moon brought silence...", "Silence is rising...")
                .contains(server.m_6846_().broadcasts.get(0)));
        // At 23000 the event ends and a second broadcast announces it.
        tickAt(23000);
        assertEquals("Current night event: None", night());
        assertEquals("Silence has ended", server.m_6846_().broadcasts.get(1));
    }

    @Test
    void eachNightRollsOnce() throws CommandSyntaxException {
        run("unholy_event_chance Unholy_night set 0 percent");
        // This night rolls with Unholy at 0% and gets nothing; raising the chance and ticking at
        // 13000 again does not roll a second time.
        tickAt(13000);
        startUnholyNight();
        assertEquals("Current night event: None", night());
        tickAt(24000);
        // The next night, 24000 later, rolls again, and its start is the only broadcast of the
        // test.
        tickAt(24000 + 13000);
        assertEquals("Current night event: Unholy Night", night());
        assertEquals(1, server.m_6846_().broadcasts.size());
    }

    @Test
    void nightEventsRaiseTheSpawnChances() throws CommandSyntaxException {
        startUnholyNight();
        // During an Unholy night a 10% Insane chance still spawns an Insane zombie.
        spawnChances(10, 0, 0, 0);
        assertEquals(Optional.of(UnholyMobType.INSANE), UnholyMobManager.getType(spawnZombie()));

        UnholyWorldData data = UnholyWorldData.get(server);
        data.setNightState(UnholyNightState.SILENT);
        run("unholy_spawn_chance Silent set 0.25 percent");
        // In a Silent night Insane stays at its set 10%, while Silent's 0.25% becomes a certain
        // 1.0.
        assertEquals(0.1D, data.getEffectiveSpawnChance(UnholyMobType.INSANE));
        assertEquals(1.0D, data.getEffectiveSpawnChance(UnholyMobType.SILENT));
        data.setNightState(UnholyNightState.UNHOLY);
        run("unholy_spawn_chance Insane set 50 percent");
        // In an Unholy night a 50% Insane chance also becomes certain.
        assertEquals(1.0D, data.getEffectiveSpawnChance(UnholyMobType.INSANE));
    }

    @Test
    void noSleepDuringANightEvent() throws CommandSyntaxException {
        ServerPlayer player = addPlayer(null, 0);
        // Before any event the bed attempt reports no problem.
        assertNull(player.startSleepInBed());
        startUnholyNight();
        // During the event sleep fails with OTHER_PROBLEM and one message to the player.
        assertEquals(Player.BedSleepingProblem.OTHER_PROBLEM, player.startSleepInBed());
        assertEquals(List.of("You don't feel like sleeping..."), player.messages);
    }

    @Test
    void aRestartedServerKeepsChancesNightAndHandledFlag() throws CommandSyntaxException {
        run("unholy_spawn_chance Insane set 25 percent");
        run("unholy_event_chance Silent_night set 100 percent");
        tickAt(13000);
        // Stopping and starting a new server on the same folder shows what was saved.
        server.stop();
        server = new MinecraftServer(world);
        level = server.m_129783_();
        assertEquals("25%", run("unholy_spawn_chance Insane get"));
        assertEquals("100%", run("unholy_event_chance Silent_night get"));
        assertEquals("Current night event: Silent Night", night());

        // After the Silent night ends at 23000, the next night at 13000 rolls with both chances at
        // 0 and is marked handled.
        run("unholy_event_chance Silent_night set 0 percent");
        run("unholy_event_chance Unholy_night set 0 percent");
        tickAt(23000);
        tickAt(13000);
        run("unholy_event_chance Unholy_night set 100 percent");
        server.stop();
        server = new MinecraftServer(world);
        level = server.m_129783_();
        // Although Unholy is now 100%, the restarted server does not roll this night again,
        // because the handled flag was saved.
        tickAt(13100);
        assertEquals("Current night event: None", night());
    }

    @Test
    void olderSavesAreReadWithTheNumericNightKeyAndChancesClamped() {
        CompoundTag tag = new CompoundTag();
        // The numeric Unholy_Night key, here 1.7, reads as an active Unholy Night that is already
        // handled.
        tag.m_128347_("Unholy_Night", 1.7D);
        tag.m_128347_("Insane_Spawn_Chance", 5.0D);
        tag.m_128347_("Silent_Night_Chance", -1.0D);
        UnholyWorldData data = UnholyWorldData.load(tag);
        assertEquals(UnholyNightState.UNHOLY, data.getNightState());
        assertTrue(data.isNightEntryHandled());
        // Saved chances are clamped to the range 0 to 1: 5.0 becomes 1.0 and -1.0 becomes 0.0.
        assertEquals(1.0D, data.getSpawnChance(UnholyMobType.INSANE));
        assertEquals(0.0D, data.getNightEventChance(UnholyNightState.SILENT));
        // A SilentNightActive flag of true makes the same tag read as a Silent Night instead.
        tag.m_128379_("SilentNightActive", true);
        assertEquals(UnholyNightState.SILENT, UnholyWorldData.load(tag).getNightState());
    }
}
