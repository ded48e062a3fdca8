// Stand-in for Minecraft's Player: using an item on an entity and trying to sleep post Forge's events.
package net.minecraft.world.entity.player;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;

public abstract class Player extends LivingEntity {
    private final Abilities abilities = new Abilities();

    protected Player(Level level) {
        super(EntityType.PLAYER, level);
        defineAttribute(Attributes.f_22279_, 0.1D);
        defineAttribute(Attributes.f_22281_, 1.0D);
    }

    public Abilities m_150110_() {
        return abilities;
    }

    public InteractionResult interactOn(Entity target) {
        PlayerInteractEvent.EntityInteract event = new PlayerInteractEvent.EntityInteract(this, target);
        // Without a cancelling listener this gives PASS and tries no entity or item interaction,
        // which Minecraft then attempts.
        return MinecraftForge.EVENT_BUS.post(event) ? event.getCancellationResult() : InteractionResult.PASS;
    }

    /** The problem a listener set, or null when the player may sleep. */
    public BedSleepingProblem startSleepInBed() {
        PlayerSleepInBedEvent event = new PlayerSleepInBedEvent(this);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getResultStatus();
    }

    public enum BedSleepingProblem {
        OTHER_PROBLEM
    }
}
