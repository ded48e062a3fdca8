// Stand-in for Minecraft's LootTable: plain pools of weighted item entries, each rolled its
// number of times.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class LootTable {
    private final JsonObject json;

    public LootTable(JsonObject json) {
        this.json = json;
    }

    public List<ItemStack> m_287195_(LootParams params) {
        List<ItemStack> drops = new ArrayList<>();
        for (JsonElement poolElement : json.getAsJsonArray("pools")) {
            JsonObject pool = poolElement.getAsJsonObject();
            List<JsonObject> entries = new ArrayList<>();
            pool.getAsJsonArray("entries").forEach(entry -> entries.add(entry.getAsJsonObject()));
            int totalWeight = entries.stream().mapToInt(LootTable::weight).sum();
            for (int roll = 0; roll < pool.get("rolls").getAsInt(); roll++) {
                int pick = params.level().f_46441_.m_188503_(totalWeight);
                for (JsonObject entry : entries) {
                    pick -= weight(entry);
                    if (pick < 0) {
                        // Every entry is taken as an item named by its name field, one per pick,
                        // with no conditions, functions or other entry kinds as Minecraft applies.
                        drops.add(new ItemStack(ForgeRegistries.ITEMS.getValue(ResourceLocation.parse(entry.get("name").getAsString()))));
                        break;
                    }
                }
            }
        }
        return drops;
    }

    private static int weight(JsonObject entry) {
        return entry.has("weight") ? entry.get("weight").getAsInt() : 1;
    }
}
