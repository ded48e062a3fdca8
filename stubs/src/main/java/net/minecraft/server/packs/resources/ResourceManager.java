// Stand-in for Minecraft's resource manager: reads a JSON file from the classpath, null when absent.
package net.minecraft.server.packs.resources;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

public final class ResourceManager {
    private ResourceManager() {
    }

    public static JsonObject readJson(String path) {
        // Takes the first match on the classpath, so data and resource packs cannot override it as
        // in Minecraft.
        InputStream input = ResourceManager.class.getClassLoader().getResourceAsStream(path);
        if (input == null) {
            return null;
        }
        try (Reader reader = new InputStreamReader(input, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }
}
