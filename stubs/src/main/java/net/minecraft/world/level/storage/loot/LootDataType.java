// Stand-in for Minecraft's LootDataType: where a kind of loot data lies and how it is read.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonObject;

import java.util.function.Function;

public record LootDataType<T>(String directory, Function<JsonObject, T> parser) {
    public static final LootDataType<LootTable> f_278413_ = new LootDataType<>("loot_tables", LootTable::new);
}
