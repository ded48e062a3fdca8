package selsazo.unholy;

import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

import selsazo.SelsaZoMod;

/**
 * Kill progress goes to one advancement whose criteria are named after each type's
 * persistentName().
 */
public final class UnholyAdvancementManager {
    private static final ResourceLocation UNHOLY_KILLS = ResourceLocation.fromNamespaceAndPath(SelsaZoMod.MOD_ID, "unholy_kills");

    private UnholyAdvancementManager() {
    }

    public static void recordKill(final ServerPlayer player, final UnholyMobType type) {
        final Advancement advancement = player.m_20194_().m_129889_().m_136041_(UNHOLY_KILLS);
        // A missing advancement changes nothing.
        if(advancement == null) {
            return;
        }
        player.m_8960_().m_135988_(advancement, type.persistentName());
    }
}
