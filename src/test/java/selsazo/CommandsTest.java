/*
 * Drives the two chance commands from the console and checks both the reply text and the values
 * stored in the world data. Spawn chances and night event chances are read with get, set with set
 * <n> percent and scaled with multiply_times; replies show percentages while the stored values are
 * fractions from 0 to 1. The last test shows that out-of-range input, a missing value and a source
 * of permission level 3 each throw CommandSyntaxException and leave the stored chance unchanged.
 */
package selsazo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;

import org.junit.jupiter.api.Test;

import selsazo.unholy.UnholyMobType;
import selsazo.unholy.UnholyNightState;
import selsazo.unholy.UnholyWorldData;

class CommandsTest extends HostTest {
    @Test
    void spawnChanceIsReadSetAndMultiplied() throws CommandSyntaxException {
        // The percent argument is stored as a fraction, so 25 becomes 0.25.
        assertEquals("Insane spawn chance is now set to 25%", run("unholy_spawn_chance Insane set 25 percent"));
        assertEquals(0.25D, UnholyWorldData.get(server).getSpawnChance(UnholyMobType.INSANE));
        assertEquals("25%", run("unholy_spawn_chance Insane get"));
        // multiply_times scales the stored chance: 25% × 2 = 50%.
        assertEquals("Insane spawn chance is now set to 50%", run("unholy_spawn_chance Insane multiply_times 2"));
        // Extreme was never set here, so this reads its starting chance of 0.2%.
        assertEquals("0.2%", run("unholy_spawn_chance Extreme get"));
    }

    @Test
    void eventChanceReportsTheNightAndIsReadSetAndMultiplied() throws CommandSyntaxException {
        // With no further words the command reports the current night state's display name.
        assertEquals("Current night event: None", run("unholy_event_chance"));
        UnholyWorldData.get(server).setNightState(UnholyNightState.UNHOLY);
        assertEquals("Current night event: Unholy Night", run("unholy_event_chance"));
        // The Unholy night chance starts at 1%.
        assertEquals("1%", run("unholy_event_chance Unholy_night get"));
        // Replies name the event without the underscore used in the argument word.
        assertEquals("SilentNight chance is now set to 30%", run("unholy_event_chance Silent_night set 30 percent"));
        // Starting from its 1%, the Unholy night chance becomes 1% × 3 = 3%.
        assertEquals("UnholyNight chance is now set to 3%", run("unholy_event_chance Unholy_night multiply_times 3"));
        assertEquals(0.3D, UnholyWorldData.get(server).getNightEventChance(UnholyNightState.SILENT));
    }

    @Test
    void percentIsShownPlainWithoutExponentOrNoise() throws CommandSyntaxException {
        // 7% must print as plain 7, with no trailing rounding digits from the fraction-to-percent
        // step.
        assertEquals("Grandpa spawn chance is now set to 7%", run("unholy_spawn_chance Grandpa set 7 percent"));
        assertEquals("Grandpa spawn chance is now set to 100%", run("unholy_spawn_chance Grandpa set 100 percent"));
    }

    @Test
    void multiplyingSaturatesAtAHundredAndZero() throws CommandSyntaxException {
        // Insane starts at 1%, and 1% × 1000 = 1000% is held at 100%.
        assertEquals("Insane spawn chance is now set to 100%", run("unholy_spawn_chance Insane multiply_times 1000"));
        // Multiplying by 0 brings the chance to 0% rather than being refused.
        assertEquals("UnholyNight chance is now set to 0%", run("unholy_event_chance Unholy_night multiply_times 0"));
    }

    @Test
    void valuesOutOfRangeAndLowerPermissionsAreRefused() throws CommandSyntaxException {
        // Above 100 percent, below 0 percent and a negative multiplier are each refused.
        assertThrows(CommandSyntaxException.class, () -> run("unholy_spawn_chance Insane set 101 percent"));
        assertThrows(CommandSyntaxException.class, () -> run("unholy_event_chance Silent_night set -1 percent"));
        assertThrows(CommandSyntaxException.class, () -> run("unholy_spawn_chance Insane multiply_times -2"));
        // A set with no value ends on a node that has no command, so it fails as incomplete.
        assertThrows(CommandSyntaxException.class, () -> run("unholy_spawn_chance Insane set"));
        // A source at permission level 3 cannot use either command, not even the bare night query.
        CommandSourceStack operator = new CommandSourceStack(server, 3);
        assertThrows(CommandSyntaxException.class, () -> server.getCommands().execute("unholy_spawn_chance Insane set 50 percent", operator));
        assertThrows(CommandSyntaxException.class, () -> server.getCommands().execute("unholy_event_chance", operator));
        // None of the refused attempts changed Insane from its 1% start.
        assertEquals("1%", run("unholy_spawn_chance Insane get"));
    }
}
