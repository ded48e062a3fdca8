// Stand-in for Minecraft's EntityType: an id, a description and a factory.
package net.minecraft.world.entity;

import java.util.function.Function;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<LightningBolt> f_20465_ = new EntityType<>("lightning_bolt", LightningBolt::new);
    public static final EntityType<Zombie> ZOMBIE = new EntityType<>("zombie", Zombie::new);
    public static final EntityType<Creeper> CREEPER = new EntityType<>("creeper", Creeper::new);
    public static final EntityType<Villager> VILLAGER = new EntityType<>("villager", Villager::new);
    public static final EntityType<Entity> PLAYER = new EntityType<>("player", null);
    public static final EntityType<Entity> ITEM = new EntityType<>("item", null);
    public static final EntityType<Entity> EXPERIENCE_ORB = new EntityType<>("experience_orb", null);

    private final String id;
    private final Function<Level, T> factory;

    public EntityType(String id, Function<Level, T> factory) {
        this.id = id;
        this.factory = factory;
    }

    public T m_20615_(Level level) {
        // Item and experience orb types give null here along with player; in Minecraft only the
        // player type's factory gives null.
        return factory == null ? null : factory.apply(level);
    }

    public String m_20675_() {
        return "entity.minecraft." + id;
    }

    public Component m_20676_() {
        return Component.m_237115_(m_20675_());
    }
}
