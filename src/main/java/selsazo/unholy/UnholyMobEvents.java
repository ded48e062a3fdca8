/*
 * Forge-bus handlers decide which mobs enter the unholy system and let players convert a mob by
 * using a core item on it. On levels where m_5776_ is false, a joining Monster goes to handleJoin
 * along with its loaded-from-disk flag, and any other PathfinderMob goes to
 * initializeConvertibleMob. Every PathfinderMob is ticked through UnholyMobManager.tick. Using a
 * core on a PathfinderMob that is not yet unholy cancels the interaction, converts it to the
 * matching type, spends one core outside creative and spawns lightning at the mob.
 */
package selsazo.unholy;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import selsazo.SelsaZoMod;
import selsazo.init.SelsaZoModItems;

@Mod.EventBusSubscriber(modid = SelsaZoMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class UnholyMobEvents {

    private UnholyMobEvents() {
    }

    @SubscribeEvent
    public static void onEntityJoinLevel(final EntityJoinLevelEvent event) {
        if(event.getLevel().m_5776_()) {
            return;
        }

        // Monster is a subclass of PathfinderMob, so it must be checked first, or monsters would
        // be routed to initializeConvertibleMob.
        if(event.getEntity() instanceof final Monster monster) {
            UnholyMobManager.handleJoin(monster, event.loadedFromDisk());
        } else if(event.getEntity() instanceof final PathfinderMob mob) {
            UnholyMobManager.initializeConvertibleMob(mob);
        }
    }

    @SubscribeEvent
    public static void onLivingTick(final LivingEvent.LivingTickEvent event) {
        if(event.getEntity().m_9236_().m_5776_()) {
            return;
        }

        // This matches every PathfinderMob, Monsters included, despite the variable name.
        if(event.getEntity() instanceof final PathfinderMob monster) {
            UnholyMobManager.tick(monster);
        }
    }

    @SubscribeEvent
    public static void onEntityInteract(final PlayerInteractEvent.EntityInteract event) {
        // A null result means the item is not one of the four cores, and the event is left for
        // other handlers.
        final UnholyMobType requestedType = getCoreType(event.getItemStack());
        if(requestedType == null) {
            return;
        }
        // Targets that are already unholy, or are not PathfinderMob, keep their normal
        // interaction.
        if(!(event.getTarget() instanceof final PathfinderMob monster) || UnholyMobManager.isUnholy(monster)) {
            return;
        }

        // The interaction is cancelled on both sides before the side check, so client and server
        // agree it was consumed, while conversion runs only on the server.
        event.setCancellationResult(InteractionResult.SUCCESS);
        event.setCanceled(true);

        if(event.getLevel().m_5776_()) {
            return;
        }
        // A refused conversion spends no item and spawns no lightning, but the interaction stays
        // cancelled.
        if(!UnholyMobManager.forceConvertToUnholy(monster, requestedType)) {
            return;
        }

        final Player player = event.getEntity();
        // This is the same creative flag checked in UnholyCombatEvents, so creative players keep
        // their core.
        if(!player.m_150110_().f_35937_) {
            event.getItemStack().m_41774_(1);
        }
        spawnVisualLightning(monster);
    }

    private static UnholyMobType getCoreType(final ItemStack stack) {
        if(stack.m_150930_(SelsaZoModItems.INSANE_CORE.get())) {
            return UnholyMobType.INSANE;
        }
        if(stack.m_150930_(SelsaZoModItems.EXTREME_CORE.get())) {
            return UnholyMobType.EXTREME;
        }
        if(stack.m_150930_(SelsaZoModItems.GRANDPA_CORE.get())) {
            return UnholyMobType.GRANDPA;
        }
        if(stack.m_150930_(SelsaZoModItems.SILENT_CORE.get())) {
            return UnholyMobType.SILENT;
        }
        return null;
    }

    private static void spawnVisualLightning(final PathfinderMob monster) {
        if(!(monster.m_9236_() instanceof final ServerLevel serverLevel)) {
            return;
        }
        final LightningBolt lightning = EntityType.f_20465_.m_20615_(serverLevel);
        // The entity factory can return null, and then nothing spawns.
        if(lightning == null) {
            return;
        }
        // The bolt is placed at the mob's m_20182_ position and marked with m_20874_(true) before
        // it is added to the level.
        lightning.m_20219_(monster.m_20182_());
        lightning.m_20874_(true);
        serverLevel.m_7967_(lightning);
    }

}
