// Stand-in for Forge's ForgeRegistries: the item registry.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class ForgeRegistries {
    /**
     * Forge types this as an IForgeRegistry.
     */
    public static final Registry<Item> ITEMS = Registry.get(ResourceKey.createRegistryKey(ResourceLocation.parse("item")));

    private ForgeRegistries() {
    }
}
