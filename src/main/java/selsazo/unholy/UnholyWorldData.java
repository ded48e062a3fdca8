/*
 * Holds a per-server record of mob spawn chances, the two night event chances, the active night
 * state and the flag that marks a night's entry as handled. One instance is fetched or created
 * through the server's saved-data storage under a fixed name. It is loaded from a tag, with
 * defaults for missing values, and written back with every field. Chance setters clamp to 0..1,
 * and every setter marks the data dirty, though the state and flag setters do so only on an actual
 * change. The effective spawn chance scales a stored base chance by the active night state.
 */
package selsazo.unholy;

import java.util.EnumMap;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

public final class UnholyWorldData extends SavedData
{
	public static final String DATA_NAME = "unholy_mobs_mapvars";

	private static final String INSANE_SPAWN_CHANCE_KEY = "Insane_Spawn_Chance";
	private static final String EXTREME_SPAWN_CHANCE_KEY = "Extreme_Spawn_Chance";
	private static final String GRANDPA_SPAWN_CHANCE_KEY = "Grandpa_Spawn_Chance";
	private static final String SILENT_SPAWN_CHANCE_KEY = "Silent_Spawn_Chance";
	private static final String UNHOLY_NIGHT_CHANCE_KEY = "Unholy_Night_Chance";
	private static final String SILENT_NIGHT_CHANCE_KEY = "Silent_Night_Chance";
	/**
	 * The numeric state key is written alongside the two boolean keys; load prefers the booleans.
	 */
	private static final String LEGACY_NIGHT_STATE_KEY = "Unholy_Night";
	private static final String UNHOLY_NIGHT_ACTIVE_KEY = "UnholyNightActive";
	private static final String SILENT_NIGHT_ACTIVE_KEY = "SilentNightActive";
	private static final String NIGHT_ENTRY_HANDLED_KEY = "NightEntryHandled";

	private static final double DEFAULT_UNHOLY_NIGHT_CHANCE = 0.01D;
	private static final double DEFAULT_SILENT_NIGHT_CHANCE = 0.001D;

	/**
	 * Filled from each mob type's own default in the constructor, so getSpawnChance never unboxes
	 * a missing entry for any type.
	 */
	private final EnumMap<UnholyMobType, Double> spawnChances = new EnumMap<>(UnholyMobType.class);
	private double unholyNightChance = DEFAULT_UNHOLY_NIGHT_CHANCE;
	private double silentNightChance = DEFAULT_SILENT_NIGHT_CHANCE;
	private UnholyNightState nightState = UnholyNightState.NONE;
	private boolean nightEntryHandled;

	public UnholyWorldData()
	{
		for (final UnholyMobType type : UnholyMobType.values())
		{
			this.spawnChances.put(type, type.spawnChance());
		}
	}

	public static UnholyWorldData get(final MinecraftServer server)
	{
		// Looks the instance up by DATA_NAME, building it with load from a saved tag or with the
		// constructor when none exists; callers on the same server share it.
		return server.m_129783_().m_8895_()
				.m_164861_(UnholyWorldData::load, UnholyWorldData::new, DATA_NAME);
	}

	public static UnholyWorldData load(final CompoundTag tag)
	{
		// Starts from the constructor's defaults, so any type not read below keeps its default.
		final UnholyWorldData data = new UnholyWorldData();
		data.spawnChances.put(UnholyMobType.INSANE,
				readChance(tag, INSANE_SPAWN_CHANCE_KEY, UnholyMobType.INSANE.spawnChance()));
		data.spawnChances.put(UnholyMobType.EXTREME,
				readChance(tag, EXTREME_SPAWN_CHANCE_KEY, UnholyMobType.EXTREME.spawnChance()));
		data.spawnChances.put(UnholyMobType.GRANDPA,
				readChance(tag, GRANDPA_SPAWN_CHANCE_KEY, UnholyMobType.GRANDPA.spawnChance()));
		data.spawnChances.put(UnholyMobType.SILENT,
				readChance(tag, SILENT_SPAWN_CHANCE_KEY, UnholyMobType.SILENT.spawnChance()));

		data.unholyNightChance = readChance(tag, UNHOLY_NIGHT_CHANCE_KEY, DEFAULT_UNHOLY_NIGHT_CHANCE);
		data.silentNightChance = readChance(tag, SILENT_NIGHT_CHANCE_KEY, DEFAULT_SILENT_NIGHT_CHANCE);

		// Silent wins when both booleans are true; the numeric key is consulted only when neither
		// boolean is true.
		if (tag.m_128471_(SILENT_NIGHT_ACTIVE_KEY))
		{
			data.nightState = UnholyNightState.SILENT;
		}
		else if (tag.m_128471_(UNHOLY_NIGHT_ACTIVE_KEY))
		{
			data.nightState = UnholyNightState.UNHOLY;
		}
		else if (tag.m_128425_(LEGACY_NIGHT_STATE_KEY, 99))
		{
			// Older saves store the state as a number: 0 none, 1 unholy, 2 silent
			final int legacyState = (int) tag.m_128459_(LEGACY_NIGHT_STATE_KEY);
			data.nightState = legacyState == 2 ? UnholyNightState.SILENT
					: legacyState == 1 ? UnholyNightState.UNHOLY : UnholyNightState.NONE;
		}

		// Without a saved flag, an active state counts as already handled, so updateNightCycle
		// will not treat the current window as fresh.
		data.nightEntryHandled = tag.m_128441_(NIGHT_ENTRY_HANDLED_KEY)
				? tag.m_128471_(NIGHT_ENTRY_HANDLED_KEY)
				: data.nightState != UnholyNightState.NONE;

		return data;
	}

	@Override
	public CompoundTag m_7176_(final CompoundTag tag)
	{
		tag.m_128347_(INSANE_SPAWN_CHANCE_KEY, this.getSpawnChance(UnholyMobType.INSANE));
		tag.m_128347_(EXTREME_SPAWN_CHANCE_KEY, this.getSpawnChance(UnholyMobType.EXTREME));
		tag.m_128347_(GRANDPA_SPAWN_CHANCE_KEY, this.getSpawnChance(UnholyMobType.GRANDPA));
		tag.m_128347_(SILENT_SPAWN_CHANCE_KEY, this.getSpawnChance(UnholyMobType.SILENT));
		tag.m_128347_(UNHOLY_NIGHT_CHANCE_KEY, this.unholyNightChance);
		tag.m_128347_(SILENT_NIGHT_CHANCE_KEY, this.silentNightChance);

		// Maps the states to the same numbers load reads back, so the numeric key stays consistent
		// with the booleans.
		final double stateValue = switch (this.nightState)
		{
			case NONE -> 0.0D;
			case UNHOLY -> 1.0D;
			case SILENT -> 2.0D;
		};
		tag.m_128347_(LEGACY_NIGHT_STATE_KEY, stateValue);
		tag.m_128379_(UNHOLY_NIGHT_ACTIVE_KEY, this.nightState == UnholyNightState.UNHOLY);
		tag.m_128379_(SILENT_NIGHT_ACTIVE_KEY, this.nightState == UnholyNightState.SILENT);
		tag.m_128379_(NIGHT_ENTRY_HANDLED_KEY, this.nightEntryHandled);
		return tag;
	}

	public double getSpawnChance(final UnholyMobType type)
	{
		return this.spawnChances.get(type);
	}

	public double setSpawnChance(final UnholyMobType type, final double chance)
	{
		final double clampedChance = clampChance(chance);
		this.spawnChances.put(type, clampedChance);
		// Marks the data dirty unconditionally, unlike the state and flag setters.
		this.m_77762_();
		return clampedChance;
	}

	public double multiplySpawnChance(final UnholyMobType type, final double multiplier)
	{
		// The product is clamped by setSpawnChance; e.g. 0.3 × 5 = 1.5 is stored as 1.0, and a
		// negative multiplier stores 0.
		return this.setSpawnChance(type, this.getSpawnChance(type) * multiplier);
	}

	public double getEffectiveSpawnChance(final UnholyMobType type)
	{
		final double multiplier = switch (this.nightState)
		{
			case NONE -> 1.0D;
			case UNHOLY -> 10.0D;
			// Unholy nights multiply every type by 10, while silent nights boost only the silent
			// type, by 400; e.g. a base of 0.002 gives 0.8 and 0.003 clamps to 1.0. The stored
			// base is unchanged.
			case SILENT -> type == UnholyMobType.SILENT ? 400.0D : 1.0D;
		};
		return clampChance(this.getSpawnChance(type) * multiplier);
	}

	public double getNightEventChance(final UnholyNightState eventType)
	{
		// Any state other than SILENT, NONE included, returns the unholy chance; only the setter
		// rejects NONE.
		return eventType == UnholyNightState.SILENT ? this.silentNightChance : this.unholyNightChance;
	}

	public double setNightEventChance(final UnholyNightState eventType, final double chance)
	{
		final double clampedChance = clampChance(chance);
		if (eventType == UnholyNightState.SILENT)
		{
			this.silentNightChance = clampedChance;
		}
		else if (eventType == UnholyNightState.UNHOLY)
		{
			this.unholyNightChance = clampedChance;
		}
		else
		{
			// Thrown before the dirty mark, so a NONE call changes nothing.
			throw new IllegalArgumentException("NONE does not have an event chance");
		}

		this.m_77762_();
		return clampedChance;
	}

	public double multiplyNightEventChance(final UnholyNightState eventType, final double multiplier)
	{
		return this.setNightEventChance(eventType, this.getNightEventChance(eventType) * multiplier);
	}

	public UnholyNightState getNightState()
	{
		return this.nightState;
	}

	public void setNightState(final UnholyNightState nightState)
	{
		// Skips an unchanged state so no needless save is queued.
		if (this.nightState == nightState)
		{
			return;
		}

		this.nightState = nightState;
		this.m_77762_();
	}

	public boolean isNightEntryHandled()
	{
		return this.nightEntryHandled;
	}

	public void setNightEntryHandled(final boolean nightEntryHandled)
	{
		// updateNightCycle sets false on every tick outside the window, so this guard keeps those
		// calls from marking the data dirty each tick.
		if (this.nightEntryHandled == nightEntryHandled)
		{
			return;
		}

		this.nightEntryHandled = nightEntryHandled;
		this.m_77762_();
	}

	private static double readChance(final CompoundTag tag, final String key, final double defaultValue)
	{
		// When the tag check passes, the stored value is clamped to 0..1 so an out-of-range saved
		// value is brought back in range; otherwise the default applies.
		return tag.m_128425_(key, 99) ? clampChance(tag.m_128459_(key)) : defaultValue;
	}

	private static double clampChance(final double chance)
	{
		// For example, -0.5 gives 0.0, 2.0 gives 1.0, and 0.4 passes unchanged.
		return Math.max(0.0D, Math.min(1.0D, chance));
	}
}
