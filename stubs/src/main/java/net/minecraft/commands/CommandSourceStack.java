// Stand-in for Minecraft's CommandSourceStack: who runs a command; feedback prints and is kept.
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;

public class CommandSourceStack {
    public final List<String> feedback = new ArrayList<>();
    private final MinecraftServer server;
    private final int permissionLevel;

    public CommandSourceStack(MinecraftServer server, int permissionLevel) {
        this.server = server;
        this.permissionLevel = permissionLevel;
    }

    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    public MinecraftServer m_81377_() {
        return server;
    }

    /**
     * The broadcastToOps flag is ignored here, while Minecraft also relays such feedback to other
     * operators.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) {
        String text = message.get().getString();
        feedback.add(text);
        System.out.println(text);
    }
}
