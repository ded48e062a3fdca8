// Stand-in for Minecraft's dedicated server start: loads the mod, prints its items and tabs, then
// runs each console line as a command and ticks once after it; saves on stop or end of input.
package net.minecraft.server;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.Map;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

public final class Main {
    private static final Map<String, EntityType<?>> SUMMONABLE =
            Map.of("zombie", EntityType.ZOMBIE, "creeper", EntityType.CREEPER, "villager", EntityType.VILLAGER);

    private Main() {
    }

    public static void main(String[] args) throws IOException {
        ModLoader.loadMods();
        ForgeRegistries.ITEMS.getEntries().keySet().forEach(id -> System.out.println("Item " + id));
        ModLoader.getTabContents().forEach((key, stacks) -> System.out.println("Tab " + key.location() + ": "
                + stacks.stream().map(stack -> ForgeRegistries.ITEMS.getKey(stack.getItem()).toString()).toList()));

        MinecraftServer server = new MinecraftServer(Path.of(args.length > 0 ? args[0] : "world"));
        ServerLevel level = server.m_129783_();
        CommandSourceStack console = server.createCommandSourceStack();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        // Ticks once after each console line, not twenty times a second, so time passes only as
        // lines arrive.
        for (String line = input.readLine(); line != null && !line.trim().equals("stop"); line = input.readLine()) {
            String[] words = line.trim().split(" +");
            try {
                // time set and summon for the three listed mobs are handled here, not by
                // Minecraft's own commands.
                if (words.length == 3 && words[0].equals("time") && words[1].equals("set")) {
                    level.dayTime = Long.parseLong(words[2]);
                    System.out.println("Set the time to " + level.dayTime);
                } else if (words.length == 2 && words[0].equals("summon") && SUMMONABLE.containsKey(words[1])) {
                    Entity entity = SUMMONABLE.get(words[1]).m_20615_(level);
                    level.m_7967_(entity);
                    System.out.println("Summoned new " + entity.getName().getString());
                } else if (!line.isBlank()) {
                    server.getCommands().execute(line, console);
                }
            } catch (CommandSyntaxException | NumberFormatException exception) {
                System.out.println(exception.getMessage());
            }
            server.tick();
        }
        server.stop();
    }
}
