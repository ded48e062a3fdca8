// Stand-in for Minecraft's ServerPlayer: a named player with a connection and advancements.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl();
    public final List<String> messages = new ArrayList<>();
    private final PlayerAdvancements advancements = new PlayerAdvancements();
    private final String name;

    public ServerPlayer(ServerLevel level, String name) {
        super(level);
        this.name = name;
    }

    public PlayerAdvancements m_8960_() {
        return advancements;
    }

    /**
     * Keeps and prints only the plain text, where Minecraft's player sends the message on to its
     * client.
     */
    @Override
    public void m_213846_(Component message) {
        messages.add(message.getString());
        System.out.println("[to " + name + "] " + message.getString());
    }

    @Override
    public Component getName() {
        return Component.m_237113_(name);
    }
}
