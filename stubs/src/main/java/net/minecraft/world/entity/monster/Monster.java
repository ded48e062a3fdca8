// Stand-in for Minecraft's Monster: a pathfinder mob with attack damage.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public abstract class Monster extends PathfinderMob {
    protected Monster(EntityType<?> type, Level level) {
        super(type, level);
        defineAttribute(Attributes.f_22281_, 2.0D);
    }
}
