// Stand-in for Minecraft's Component: chat text, literal or translated, written as JSON by Gson.
package net.minecraft.network.chat;

import com.google.gson.Gson;

public interface Component {
    String getString();

    MutableComponent m_6881_();

    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text, null);
    }

    static MutableComponent m_237115_(String key) {
        return new MutableComponent(null, key);
    }

    static MutableComponent m_237119_() {
        return new MutableComponent("", null);
    }

    final class Serializer {
        private static final Gson GSON = new Gson();

        private Serializer() {
        }

        /**
         * Gson writes the object's own fields, such as the colour as a plain int, not Minecraft's
         * chat JSON format.
         */
        public static String m_130703_(Component component) {
            return GSON.toJson(component);
        }

        public static MutableComponent m_130701_(String json) {
            return GSON.fromJson(json, MutableComponent.class);
        }
    }
}
