/*
 * Declares eight items under the mod's namespace: four cores and four weapons. Each RegistryObject
 * is only a handle. Its item exists once the register, attached in the mod constructor, has run
 * during registration, so get() works only after that point.
 */
package selsazo.init;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import selsazo.SelsaZoMod;
import selsazo.item.ElderMadnessItem;
import selsazo.item.ExtremeCoreItem;
import selsazo.item.ExtremenessBladeItem;
import selsazo.item.GrandpaCoreItem;
import selsazo.item.HushedBladeItem;
import selsazo.item.InsaneCoreItem;
import selsazo.item.InsanityBreakerItem;
import selsazo.item.SilentCoreItem;

public final class SelsaZoModItems {
    /**
     * This register does nothing until register(modEventBus) is called on it. Every entry below
     * must use a distinct name within this namespace, and the names become the items' registry
     * ids.
     */
    public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, SelsaZoMod.MOD_ID);
    public static final RegistryObject<Item> INSANE_CORE = REGISTRY.register("insane_core", InsaneCoreItem::new);
    public static final RegistryObject<Item> EXTREME_CORE = REGISTRY.register("extreme_core", ExtremeCoreItem::new);
    public static final RegistryObject<Item> GRANDPA_CORE = REGISTRY.register("grandpa_core", GrandpaCoreItem::new);
    public static final RegistryObject<Item> SILENT_CORE = REGISTRY.register("silent_core", SilentCoreItem::new);
    public static final RegistryObject<Item> INSANITY_BREAKER = REGISTRY.register("insanity_breaker", InsanityBreakerItem::new);
    public static final RegistryObject<Item> EXTREMENESS_BLADE = REGISTRY.register("extremeness_blade", ExtremenessBladeItem::new);
    public static final RegistryObject<Item> ELDER_MADNESS = REGISTRY.register("elder_madness", ElderMadnessItem::new);
    public static final RegistryObject<Item> HUSHED_BLADE = REGISTRY.register("hushed_blade", HushedBladeItem::new);

    private SelsaZoModItems() {
    }
}
