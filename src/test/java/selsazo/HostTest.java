/*
 * Base for the server tests: before each test it builds a new server on a temporary world folder
 * and keeps that server and its overworld level in fields. The helpers run console commands and
 * return their first reply, set all four spawn chances through the command in one call, and add
 * zombies or players to the level. A test therefore sets the chances first and then spawns what it
 * needs, since a mob's type is settled as it joins.
 */
package selsazo;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.nio.file.Path;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** Starts a stand-in server on a fresh world folder, which loads the mod once per JVM. */
abstract class HostTest {
    /**
     * JUnit gives each test its own empty folder, so no saved data carries over between tests,
     * while a test may still restart on the same folder to check what was saved.
     */
    @TempDir
    Path world;
    MinecraftServer server;
    ServerLevel level;

    @BeforeEach
    void startServer() {
        server = new MinecraftServer(world);
        level = server.m_129783_();
    }

    /** Runs a console command and returns its reply. */
    String run(String command) throws CommandSyntaxException {
        // A new console source for each call keeps the reply list to this command alone, so index
        // 0 is its first reply.
        CommandSourceStack console = server.createCommandSourceStack();
        server.getCommands().execute(command, console);
        return console.feedback.get(0);
    }

    /**
     * Each argument is a whole percent for Insane, Extreme, Grandpa and Silent, in that order; any
     * refused value makes the call throw.
     */
    void spawnChances(int insane, int extreme, int grandpa, int silent) throws CommandSyntaxException {
        run("unholy_spawn_chance Insane set " + insane + " percent");
        run("unholy_spawn_chance Extreme set " + extreme + " percent");
        run("unholy_spawn_chance Grandpa set " + grandpa + " percent");
        run("unholy_spawn_chance Silent set " + silent + " percent");
    }

    Zombie spawnZombie() {
        Zombie zombie = new Zombie(level);
        // The zombie joins the level here, so its type is already settled from the current chances
        // when it is returned.
        level.m_7967_(zombie);
        return zombie;
    }

    ServerPlayer addPlayer(Item held, int count) {
        ServerPlayer player = new ServerPlayer(level, "Steve");
        // A null item leaves the main hand empty; otherwise count sets the stack size, which lets
        // tests see a core being spent.
        player.mainHand = held == null ? ItemStack.EMPTY : new ItemStack(held, count);
        level.m_7967_(player);
        return player;
    }

    void tick(int times) {
        for (int i = 0; i < times; i++) {
            server.tick();
        }
    }
}
