// Stand-in for Minecraft's Villager: a pathfinder mob that is no monster.
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Villager extends PathfinderMob {
    public Villager(Level level) {
        super(EntityType.VILLAGER, level);
        defineAttribute(Attributes.f_22279_, 0.5D);
    }
}
