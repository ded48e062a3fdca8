/*
 * Runs the night events on the server. On each end-phase tick of the one level that passes the key
 * check, the code checks whether the time of day lies in the event window. On the first in-window
 * tick of each night it rolls at most one event, trying silent before unholy, and announces the
 * start with a colored bold broadcast. Leaving the window ends any active event with a closing
 * broadcast and clears the entry flag, so the next window rolls again. The state and the flag live
 * in the shared world data, which the bed handler reads to refuse sleep while any event is active.
 */
package selsazo.unholy;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import selsazo.SelsaZoMod;

@Mod.EventBusSubscriber(modid = SelsaZoMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class UnholyNightEvents
{
	/**
	 * Ticks per day; the event window, 13000 inclusive to 23000 exclusive, is measured on day time
	 * modulo this length.
	 */
	private static final long DAY_LENGTH = 24000L;
	private static final long EVENT_START_TIME = 13000L;
	private static final long EVENT_END_TIME = 23000L;

	private static final String[] SILENT_START_MESSAGES = {
			"Looks like it's going to be silent tonight...",
			"Moon brought silence...",
			"Silence is rising..."
	};

	private static final String[] UNHOLY_START_MESSAGES = {
			"The night feels wrong...",
			"Unholy Night begins.",
			"Unholy power rises."
	};

	private UnholyNightEvents()
	{
	}

	@SubscribeEvent
	public static void onLevelTick(final TickEvent.LevelTickEvent event)
	{
		// Only the END phase on a server level is handled, so each level tick is processed once
		// and never on a client.
		if (event.phase != TickEvent.Phase.END || !(event.level instanceof ServerLevel serverLevel))
		{
			return;
		}

		// The data is fetched per server, so only the level matching this key drives the cycle;
		// otherwise it would run once per loaded level every tick.
		if (!serverLevel.m_46472_().equals(Level.f_46428_))
		{
			return;
		}

		updateNightCycle(serverLevel);
	}

	@SubscribeEvent
	public static void onPlayerSleepInBed(final PlayerSleepInBedEvent event)
	{
		if (!(event.getEntity() instanceof ServerPlayer player))
		{
			return;
		}

		final UnholyWorldData data = UnholyWorldData.get(player.m_20194_());
		// Sleep is blocked only while an event is active; with no event, the event's default
		// outcome is left untouched.
		if (data.getNightState() == UnholyNightState.NONE)
		{
			return;
		}

		event.setResult(Player.BedSleepingProblem.OTHER_PROBLEM);
		player.m_213846_(Component.m_237113_("You don't feel like sleeping..."));
	}

	private static void updateNightCycle(final ServerLevel level)
	{
		final long dayTime = level.m_46468_();
		// floorMod keeps the result in 0..23999 even for a negative day time; e.g. 37000 gives
		// 13000, the first tick of the window.
		final long timeOfDay = Math.floorMod(dayTime, DAY_LENGTH);
		final boolean eventHours = timeOfDay >= EVENT_START_TIME && timeOfDay < EVENT_END_TIME;
		final UnholyWorldData data = UnholyWorldData.get(level.m_7654_());

		if (!eventHours)
		{
			if (data.getNightState() != UnholyNightState.NONE)
			{
				endNightEvent(level, data);
			}
			// Cleared on every tick outside the window so the next night's first in-window tick
			// rolls again; the setter marks the data dirty only on an actual change.
			data.setNightEntryHandled(false);
			return;
		}

		// Once the entry is handled, the remaining window ticks do nothing; because the flag is
		// saved, the roll happens at most once per night even across a reload.
		if (data.isNightEntryHandled())
		{
			return;
		}

		data.setNightEntryHandled(true);
		if (data.getNightState() == UnholyNightState.NONE)
		{
			// A state that is already active, such as one loaded from a save mid-night, is kept
			// rather than rerolled.
			rollNightEvent(level, data);
		}
	}

	private static void rollNightEvent(final ServerLevel level, final UnholyWorldData data)
	{
		// Two independent draws: silent is tried first, and unholy gets its own draw only if
		// silent fails, so with defaults 0.001 and 0.01 unholy's overall chance is 0.999 × 0.01 ≈
		// 0.00999.
		if (level.f_46441_.m_188500_() < data.getNightEventChance(UnholyNightState.SILENT))
		{
			startNightEvent(level, data, UnholyNightState.SILENT);
			return;
		}

		if (level.f_46441_.m_188500_() < data.getNightEventChance(UnholyNightState.UNHOLY))
		{
			startNightEvent(level, data, UnholyNightState.UNHOLY);
		}
	}

	private static void startNightEvent(final ServerLevel level,
										final UnholyWorldData data,
										final UnholyNightState eventType)
	{
		data.setNightState(eventType);

		final String[] messages = eventType == UnholyNightState.SILENT ? SILENT_START_MESSAGES : UNHOLY_START_MESSAGES;
		final int color = eventType == UnholyNightState.SILENT ? 0x9A12DE : 0xFF0000;
		// The random index is bounded by the array length, so one of the state's messages is
		// picked.
		broadcast(level, messages[level.f_46441_.m_188503_(messages.length)], color);
	}

	private static void endNightEvent(final ServerLevel level, final UnholyWorldData data)
	{
		// The state is read before it is cleared so the closing message matches the event that
		// ran; a NONE state sends nothing.
		final UnholyNightState endingState = data.getNightState();
		data.setNightState(UnholyNightState.NONE);

		if (endingState == UnholyNightState.SILENT)
		{
			broadcast(level, "Silence has ended", 0x9A12DE);
		}
		else if (endingState == UnholyNightState.UNHOLY)
		{
			broadcast(level, "Unholy night has ended", 0xFF0000);
		}
	}

	private static void broadcast(final ServerLevel level, final String message, final int color)
	{
		// Bold text in the event's color, sent through the server's player list so every player
		// sees it.
		final Component component = Component.m_237113_(message).m_6270_(Style.f_131099_.m_178520_(color).m_131136_(true));
		level.m_7654_().m_6846_().m_240416_(component, false);
	}
}
