// Stand-in for Minecraft's DimensionDataStorage: loads saved data from the world's data folder
// and writes the dirty data back there.
package net.minecraft.world.level.storage;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Path folder;
    private final Map<String, SavedData> cache = new HashMap<>();

    public DimensionDataStorage(Path folder) {
        this.folder = folder;
    }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
        return (T) cache.computeIfAbsent(name, key -> {
            Path file = folder.resolve(name + ".dat");
            if (!Files.exists(file)) {
                return create.get();
            }
            // Java object serialization is used here, not the compressed NBT that Minecraft's .dat
            // files hold, so those files do not load.
            try (ObjectInputStream input = new ObjectInputStream(Files.newInputStream(file))) {
                return load.apply((CompoundTag) input.readObject());
            } catch (IOException | ClassNotFoundException exception) {
                // A file that fails to read throws here; Minecraft logs the error and makes fresh
                // data.
                throw new IllegalStateException("Could not read " + file, exception);
            }
        });
    }

    public void save() {
        cache.forEach((name, data) -> {
            if (!data.isDirty()) {
                return;
            }
            try {
                Files.createDirectories(folder);
                try (ObjectOutputStream output = new ObjectOutputStream(Files.newOutputStream(folder.resolve(name + ".dat")))) {
                    output.writeObject(data.m_7176_(new CompoundTag()));
                }
            } catch (IOException exception) {
                throw new UncheckedIOException(exception);
            }
            data.setDirty(false);
        });
    }
}
