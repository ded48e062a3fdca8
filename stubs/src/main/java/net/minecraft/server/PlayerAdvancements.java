// Stand-in for Minecraft's PlayerAdvancements: the criteria awarded to one player.
package net.minecraft.server;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;

public class PlayerAdvancements {
    private final Map<ResourceLocation, Set<String>> awarded = new HashMap<>();

    /** True when the criterion exists and was not yet awarded. */
    public boolean m_135988_(Advancement advancement, String criterion) {
        return advancement.criteria().contains(criterion)
                && awarded.computeIfAbsent(advancement.id(), id -> new HashSet<>()).add(criterion);
    }

    public Set<String> getAwarded(ResourceLocation advancement) {
        return awarded.getOrDefault(advancement, Set.of());
    }
}
