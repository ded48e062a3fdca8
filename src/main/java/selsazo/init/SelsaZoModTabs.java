/*
 * Creates the mod's own creative tab, which shows all eight items in a fixed order, and supplies a
 * listener that also puts the four weapons into one vanilla tab. The four cores appear only in the
 * mod's own tab.
 */
package selsazo.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

import selsazo.SelsaZoMod;

public final class SelsaZoModTabs {
    public static final DeferredRegister<CreativeModeTab> REGISTRY =
            DeferredRegister.create(Registries.f_279569_, SelsaZoMod.MOD_ID);

    /**
     * The title comes from a translation key, and the icon supplier is lazy. Because of that, the
     * extreme core is only looked up after item registration has finished.
     */
    public static final RegistryObject<CreativeModeTab> UNHOLY_MOBS = REGISTRY.register("unholy_mobs",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("item_group.unholy_mobs.unholy_mobs"))
                    .m_257737_(() -> new ItemStack(SelsaZoModItems.EXTREME_CORE.get()))
                    .m_257501_((parameters, output) -> {
                        // The order of these calls is the order the items show in the tab.
                        output.m_246326_(SelsaZoModItems.INSANE_CORE.get());
                        output.m_246326_(SelsaZoModItems.EXTREME_CORE.get());
                        output.m_246326_(SelsaZoModItems.GRANDPA_CORE.get());
                        output.m_246326_(SelsaZoModItems.SILENT_CORE.get());
                        output.m_246326_(SelsaZoModItems.INSANITY_BREAKER.get());
                        output.m_246326_(SelsaZoModItems.EXTREMENESS_BLADE.get());
                        output.m_246326_(SelsaZoModItems.ELDER_MADNESS.get());
                        output.m_246326_(SelsaZoModItems.HUSHED_BLADE.get());
                    })
                    .m_257652_());

    /**
     * The game calls this once for each tab being filled. Only the single tab matched below
     * receives items. Every other tab passes through untouched.
     */
    public static void addToVanillaTabs(BuildCreativeModeTabContentsEvent event) {
        if (event.getTabKey() == CreativeModeTabs.f_256797_) {
            event.accept(SelsaZoModItems.INSANITY_BREAKER);
            event.accept(SelsaZoModItems.EXTREMENESS_BLADE);
            event.accept(SelsaZoModItems.ELDER_MADNESS);
            event.accept(SelsaZoModItems.HUSHED_BLADE);
        }
    }

    private SelsaZoModTabs() {
    }
}
