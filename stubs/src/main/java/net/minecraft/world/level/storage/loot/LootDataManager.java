// Stand-in for Minecraft's LootDataManager: reads data/<namespace>/<directory>/<path>.json.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonObject;

import net.minecraft.server.packs.resources.ResourceManager;

public class LootDataManager {
    /** Null when the file is absent. */
    public <T> T m_278667_(LootDataId<T> id) {
        JsonObject json = ResourceManager.readJson("data/" + id.location().namespace() + "/" + id.type().directory() + "/" + id.location().path() + ".json");
        return json == null ? null : id.type().parser().apply(json);
    }
}
