// Stand-in for Minecraft's CompoundTag: named values of a few types, saved with Java serialization.
package net.minecraft.nbt;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements Java's Serializable here, while Minecraft writes a CompoundTag in its own binary NBT
 * format.
 */
public class CompoundTag implements Serializable {
    private final Map<String, Object> tags = new HashMap<>();

    public void m_128344_(String key, byte value) {
        tags.put(key, value);
    }

    public void m_128376_(String key, short value) {
        tags.put(key, value);
    }

    public void m_128356_(String key, long value) {
        tags.put(key, value);
    }

    public void m_128347_(String key, double value) {
        tags.put(key, value);
    }

    public void m_128359_(String key, String value) {
        tags.put(key, value);
    }

    public void m_128379_(String key, boolean value) {
        tags.put(key, (byte) (value ? 1 : 0));
    }

    public void m_128365_(String key, CompoundTag value) {
        tags.put(key, value);
    }

    public boolean m_128471_(String key) {
        return number(key).byteValue() != 0;
    }

    public String m_128461_(String key) {
        return tags.get(key) instanceof String value ? value : "";
    }

    public double m_128459_(String key) {
        return number(key).doubleValue();
    }

    public long m_128454_(String key) {
        return number(key).longValue();
    }

    public CompoundTag m_128469_(String key) {
        return tags.get(key) instanceof CompoundTag value ? value : new CompoundTag();
    }

    public boolean m_128441_(String key) {
        return tags.containsKey(key);
    }

    /** Type ids: 1 byte, 2 short, 3 int, 4 long, 5 float, 6 double, 8 string, 10 compound, 99 any number. */
    public boolean m_128425_(String key, int type) {
        Object value = tags.get(key);
        int id = value instanceof Byte ? 1 : value instanceof Short ? 2 : value instanceof Integer ? 3
                : value instanceof Long ? 4 : value instanceof Float ? 5 : value instanceof Double ? 6
                : value instanceof String ? 8 : value instanceof CompoundTag ? 10 : 0;
        return id != 0 && (id == type || type == 99 && value instanceof Number);
    }

    private Number number(String key) {
        return tags.get(key) instanceof Number value ? value : 0;
    }
}
