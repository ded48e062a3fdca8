/*
 * Loads the mod without a server and checks what it registers: eight items, each made by its own
 * item class under the unholy_mobs namespace, a display name, the damage order of the four blades,
 * and the creative tabs that list them. It does not extend HostTest, so each test calls
 * ModLoader.loadMods() itself before reading the registries.
 */
package selsazo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

import selsazo.init.SelsaZoModItems;
import selsazo.item.ElderMadnessItem;
import selsazo.item.ExtremeCoreItem;
import selsazo.item.ExtremenessBladeItem;
import selsazo.item.GrandpaCoreItem;
import selsazo.item.HushedBladeItem;
import selsazo.item.InsaneCoreItem;
import selsazo.item.InsanityBreakerItem;
import selsazo.item.SilentCoreItem;

class ModStartTest {
    /**
     * Four cores, then four blades; subList(4, 8) is the blades, in the order of their attack
     * bonuses 4, 6, 8 and 10.
     */
    private static final List<String> IDS = List.of("insane_core", "extreme_core", "grandpa_core", "silent_core",
            "insanity_breaker", "extremeness_blade", "elder_madness", "hushed_blade");

    private static List<String> ids(List<ItemStack> stacks) {
        // Maps each stack to its item's registry path so tab contents compare directly with IDS.
        return stacks.stream().map(stack -> ForgeRegistries.ITEMS.getKey(stack.getItem()).path()).toList();
    }

    @Test
    void loadingRegistersTheEightItemsEachByItsOwnClass() {
        ModLoader.loadMods();
        List<Class<?>> classes = List.of(InsaneCoreItem.class, ExtremeCoreItem.class, GrandpaCoreItem.class, SilentCoreItem.class,
                InsanityBreakerItem.class, ExtremenessBladeItem.class, ElderMadnessItem.class, HushedBladeItem.class);
        // IDS and classes are parallel lists: the item under each id must be an instance of the
        // class at the same index.
        for (int i = 0; i < IDS.size(); i++) {
            Item item = ForgeRegistries.ITEMS.getValue(ResourceLocation.fromNamespaceAndPath("unholy_mobs", IDS.get(i)));
            assertInstanceOf(classes.get(i), item);
        }
        // The registry holds exactly these eight, so the mod registers no other item.
        assertEquals(8, ForgeRegistries.ITEMS.getEntries().size());
        // The item's translation key resolves to its display name.
        assertEquals("Hushed Blade", Component.m_237115_(SelsaZoModItems.HUSHED_BLADE.get().getDescriptionId()).getString());
    }

    @Test
    void bladesAreSwordsWhoseDamageRisesWithTheirBonus() {
        ModLoader.loadMods();
        float previous = 0;
        // Each blade must deal strictly more damage than the one before, matching the rising
        // bonuses in the item classes.
        for (String id : IDS.subList(4, 8)) {
            SwordItem blade = (SwordItem) ForgeRegistries.ITEMS.getValue(ResourceLocation.fromNamespaceAndPath("unholy_mobs", id));
            assertTrue(blade.getDamage() > previous, id);
            previous = blade.getDamage();
        }
    }

    @Test
    void theModTabListsAllItemsAndCombatGetsOnlyTheBlades() {
        ModLoader.loadMods();
        // The mod's own tab, unholy_mobs:unholy_mobs, shows as Unholy Mobs with the extreme core
        // as icon.
        CreativeModeTab tab = Registry.get(Registries.f_279569_).getValue(ResourceLocation.fromNamespaceAndPath("unholy_mobs", "unholy_mobs"));
        assertEquals("Unholy Mobs", tab.getDisplayName().getString());
        assertEquals(SelsaZoModItems.EXTREME_CORE.get(), tab.getIconItem().getItem());
        // Of the three tabs with contents, the combat tab gets the four blades, the mod's tab all
        // eight in IDS order, and the third none.
        ModLoader.getTabContents().forEach((key, stacks) -> {
            if (key == CreativeModeTabs.f_256797_) {
                assertEquals(IDS.subList(4, 8), ids(stacks));
            } else if (key.location().namespace().equals("unholy_mobs")) {
                assertEquals(IDS, ids(stacks));
            } else {
                assertEquals(List.of(), ids(stacks));
            }
        });
        assertEquals(3, ModLoader.getTabContents().size());
    }
}
