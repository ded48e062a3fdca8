/*
 * Sets up the mod when it loads. The constructor attaches the item register and the creative-tab
 * register to the mod event bus, then adds addToVanillaTabs as a listener so some items also
 * appear in a vanilla tab.
 */
package selsazo;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import selsazo.init.SelsaZoModItems;
import selsazo.init.SelsaZoModTabs;

@Mod(SelsaZoMod.MOD_ID)
public final class SelsaZoMod {
    public static final String MOD_ID = "unholy_mobs";

    public SelsaZoMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        SelsaZoModItems.REGISTRY.register(modEventBus);
        SelsaZoModTabs.REGISTRY.register(modEventBus);
        modEventBus.addListener(SelsaZoModTabs::addToVanillaTabs);
    }
}
