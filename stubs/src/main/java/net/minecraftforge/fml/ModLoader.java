// Stand-in for Forge's mod loading, once per JVM: finds the @Mod and @Mod.EventBusSubscriber
// classes beside META-INF/mods.toml, registers the subscribers, constructs the mod, posts the
// registry events on the mod bus (items first) and builds each creative tab's contents.
package net.minecraftforge.fml;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    private static final Map<ResourceKey<CreativeModeTab>, List<ItemStack>> TAB_CONTENTS = new LinkedHashMap<>();
    private static boolean loaded;

    private ModLoader() {
    }

    public static synchronized void loadMods() {
        if (loaded) {
            return;
        }
        loaded = true;
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        try {
            List<Class<?>> classes = findModClasses();
            for (Class<?> type : classes) {
                // The modid is ignored, so every subscriber is registered; Forge registers only
                // those of the mod being loaded.
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                if (subscriber != null) {
                    (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
                }
            }
            for (Class<?> type : classes) {
                if (type.isAnnotationPresent(Mod.class)) {
                    type.getConstructor().newInstance();
                }
            }
        } catch (Exception exception) {
            throw new IllegalStateException("Could not load the mods", exception);
        }

        Registry<CreativeModeTab> tabs = Registry.get(Registries.f_279569_);
        // Only the item and creative-tab registries get a RegisterEvent here; Forge posts one for
        // every registry, so a DeferredRegister for any other registry never builds its entries.
        modBus.post(new RegisterEvent(ForgeRegistries.ITEMS));
        modBus.post(new RegisterEvent(tabs));

        List<ResourceKey<CreativeModeTab>> keys = new ArrayList<>(List.of(CreativeModeTabs.f_256797_, CreativeModeTabs.INGREDIENTS));
        tabs.getEntries().keySet().forEach(id -> keys.add(ResourceKey.create(Registries.f_279569_, id)));
        for (ResourceKey<CreativeModeTab> key : keys) {
            List<ItemStack> contents = new ArrayList<>();
            CreativeModeTab tab = tabs.getValue(key.location());
            if (tab != null) {
                tab.buildContents(item -> contents.add(new ItemStack(item)));
            }
            BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(key);
            modBus.post(event);
            contents.addAll(event.getEntries());
            TAB_CONTENTS.put(key, contents);
        }
    }

    /** Each tab's items, vanilla tabs first, in the order they were added. */
    public static Map<ResourceKey<CreativeModeTab>, List<ItemStack>> getTabContents() {
        return TAB_CONTENTS;
    }

    private static List<Class<?>> findModClasses() throws Exception {
        List<Class<?>> classes = new ArrayList<>();
        ClassLoader loader = ModLoader.class.getClassLoader();
        for (URL modsToml : Collections.list(loader.getResources("META-INF/mods.toml"))) {
            Path root = Path.of(modsToml.toURI()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : (Iterable<Path>) files.filter(path -> path.toString().endsWith(".class"))::iterator) {
                    String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                    classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, loader));
                }
            }
        }
        return classes;
    }
}
