// Stand-in for Minecraft's ServerLevel: the server's entities, saved data and tick.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;
    private final List<Entity> entities = new ArrayList<>();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, DimensionDataStorage dataStorage) {
        super(dimension);
        this.server = server;
        this.dataStorage = dataStorage;
    }

    public MinecraftServer m_7654_() {
        return server;
    }

    public DimensionDataStorage m_8895_() {
        return dataStorage;
    }

    public List<ServerPlayer> m_6907_() {
        return entities.stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).toList();
    }

    public <T extends ParticleOptions> int m_8767_(T options, double x, double y, double z, int count,
            double deltaX, double deltaY, double deltaZ, double speed) {
        // Sends nothing and returns 0, where Minecraft sends the particles to nearby players and
        // returns how many got them.
        return 0;
    }

    public boolean m_7967_(Entity entity) {
        return addEntity(entity, false);
    }

    /** Keeps the entity unless a listener cancels its join event. */
    public boolean addEntity(Entity entity, boolean loadedFromDisk) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this, loadedFromDisk))) {
            return false;
        }
        entities.add(entity);
        return true;
    }

    public List<Entity> getEntities() {
        return entities;
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, this));
        dayTime++;
        gameTime++;
        // Only living entities that are alive tick here, and any not alive are dropped in the same
        // tick; Minecraft ticks every entity.
        for (Entity entity : List.copyOf(entities)) {
            if (entity instanceof LivingEntity living && living.m_6084_()) {
                living.tick();
            }
        }
        entities.removeIf(entity -> !entity.m_6084_());
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, this));
    }
}
