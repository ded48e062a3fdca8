// Stand-in for Minecraft's server: one overworld on a world folder, a player list, loot data,
// advancements and the command dispatcher. Starting it loads the mod and registers commands.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;

import java.nio.file.Path;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.level.storage.loot.LootDataManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModLoader;

public class MinecraftServer {
    private final ServerLevel overworld;
    private final PlayerList playerList = new PlayerList();
    private final LootDataManager lootData = new LootDataManager();
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public MinecraftServer(Path worldFolder) {
        ModLoader.loadMods();
        overworld = new ServerLevel(this, Level.f_46428_, new DimensionDataStorage(worldFolder.resolve("data")));
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
    }

    public ServerLevel m_129783_() {
        return overworld;
    }

    public PlayerList m_6846_() {
        return playerList;
    }

    public LootDataManager m_278653_() {
        return lootData;
    }

    public ServerAdvancementManager m_129889_() {
        return advancements;
    }

    public CommandDispatcher<CommandSourceStack> getCommands() {
        return dispatcher;
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, 4);
    }

    public void tick() {
        overworld.tick();
        for (ServerPlayer player : overworld.m_6907_()) {
            // Posts START and END back to back after the whole level has ticked, while Minecraft
            // wraps each player's own tick with them.
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        }
    }

    /** Writes the world's changed saved data to the world folder. */
    public void stop() {
        // Only the overworld's saved data is written here; Minecraft also saves chunks and
        // players.
        overworld.m_8895_().save();
    }
}
