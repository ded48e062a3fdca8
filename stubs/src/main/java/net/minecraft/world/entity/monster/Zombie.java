// Stand-in for Minecraft's Zombie, with its base attributes.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Zombie extends Monster {
    public Zombie(Level level) {
        super(EntityType.ZOMBIE, level);
        defineAttribute(Attributes.f_22279_, 0.23D);
        defineAttribute(Attributes.f_22281_, 3.0D);
        defineAttribute(Attributes.f_22284_, 2.0D);
    }
}
