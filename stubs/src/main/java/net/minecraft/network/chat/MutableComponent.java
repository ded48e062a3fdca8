// Stand-in for Minecraft's MutableComponent: text or a translation key, a style and appended parts.
// A translation key is read from assets/<namespace>/lang/en_us.json, else shown as the key.
package net.minecraft.network.chat;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.ChatFormatting;
import net.minecraft.server.packs.resources.ResourceManager;

public class MutableComponent implements Component {
    /** Each namespace's lang file, read once. */
    private static final Map<String, JsonObject> LANGUAGES = new ConcurrentHashMap<>();
    private String text;
    private String translate;
    private List<MutableComponent> extra = new ArrayList<>();
    private Style style = Style.f_131099_;

    private MutableComponent() {
    }

    MutableComponent(String text, String translate) {
        this.text = text;
        this.translate = translate;
    }

    public MutableComponent m_7220_(Component sibling) {
        extra.add(sibling.m_6881_());
        return this;
    }

    public MutableComponent m_130940_(ChatFormatting formatting) {
        return m_6270_(style.m_178520_(formatting.getColor()));
    }

    public MutableComponent m_6270_(Style style) {
        this.style = style;
        return this;
    }

    @Override
    public MutableComponent m_6881_() {
        // Copies deeply through a JSON round trip, where Minecraft's copy keeps the same sibling
        // components.
        return Serializer.m_130701_(Serializer.m_130703_(this));
    }

    @Override
    public String getString() {
        StringBuilder builder = new StringBuilder(text != null ? text : translate(translate));
        extra.forEach(sibling -> builder.append(sibling.getString()));
        return builder.toString();
    }

    /**
     * Picks the lang file by the key's second dot segment, so item.unholy_mobs.insane_core reads
     * the unholy_mobs file; Minecraft uses one merged language table.
     */
    private static String translate(String key) {
        String[] parts = key.split("\\.");
        JsonObject language = LANGUAGES.computeIfAbsent(parts.length > 1 ? parts[1] : "minecraft", namespace -> {
            JsonObject json = ResourceManager.readJson("assets/" + namespace + "/lang/en_us.json");
            return json == null ? new JsonObject() : json;
        });
        JsonElement value = language.get(key);
        return value == null ? key : value.getAsString();
    }
}
