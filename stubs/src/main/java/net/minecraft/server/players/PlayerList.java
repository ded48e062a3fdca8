// Stand-in for Minecraft's PlayerList: a broadcast prints to the console and is kept.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class PlayerList {
    public final List<String> broadcasts = new ArrayList<>();

    public void m_240416_(Component message, boolean overlay) {
        broadcasts.add(message.getString());
        System.out.println("[Server] " + message.getString());
    }
}
