// Stand-in for Minecraft's advancement manager: reads data/<namespace>/advancements/<path>.json.
package net.minecraft.server;

import com.google.gson.JsonObject;

import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

public class ServerAdvancementManager {
    public Advancement m_136041_(ResourceLocation id) {
        // Reads the file anew on each call and builds a fresh Advancement.
        JsonObject json = ResourceManager.readJson("data/" + id.namespace() + "/advancements/" + id.path() + ".json");
        return json == null ? null : new Advancement(id, json.getAsJsonObject("criteria").keySet());
    }
}
