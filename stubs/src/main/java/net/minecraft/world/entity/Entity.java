// Stand-in for Minecraft's Entity: position, name, riding, fire and Forge's persistent data.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    public int f_19797_;
    public int remainingFireTicks;
    public Entity vehicle;
    private final EntityType<?> type;
    private final Level level;
    private final UUID uuid = UUID.randomUUID();
    private final RandomSource random = new RandomSource();
    private final CompoundTag persistentData = new CompoundTag();
    private Vec3 position = new Vec3(0.0D, 0.0D, 0.0D);
    private Component customName;
    private boolean customNameVisible;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public Level m_9236_() {
        return level;
    }

    public MinecraftServer m_20194_() {
        return level instanceof ServerLevel serverLevel ? serverLevel.m_7654_() : null;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    public RandomSource m_217043_() {
        return random;
    }

    public double m_20185_() {
        return position.x();
    }

    public double m_20186_() {
        return position.y();
    }

    public double m_20189_() {
        return position.z();
    }

    public Vec3 m_20182_() {
        return position;
    }

    public BlockPos m_20183_() {
        return new BlockPos((int) Math.floor(position.x()), (int) Math.floor(position.y()), (int) Math.floor(position.z()));
    }

    public void m_20219_(Vec3 position) {
        this.position = position;
    }

    public void m_6021_(double x, double y, double z) {
        m_20219_(new Vec3(x, y, z));
    }

    public double m_20280_(Entity other) {
        double dx = m_20185_() - other.m_20185_();
        double dy = m_20186_() - other.m_20186_();
        double dz = m_20189_() - other.m_20189_();
        return dx * dx + dy * dy + dz * dz;
    }

    public void m_6593_(Component name) {
        customName = name;
    }

    public Component m_7770_() {
        return customName;
    }

    public boolean m_8077_() {
        return customName != null;
    }

    public void m_20340_(boolean visible) {
        customNameVisible = visible;
    }

    /** The custom name, else the type's name. */
    public Component getName() {
        return m_8077_() ? customName : type.m_20676_();
    }

    public void m_20095_() {
        remainingFireTicks = 0;
    }

    public boolean m_20159_() {
        return vehicle != null;
    }

    /**
     * Only the vehicle field is cleared; Minecraft also takes this entity out of the vehicle's
     * passenger list.
     */
    public void m_8127_() {
        vehicle = null;
    }

    /**
     * Always true here, even for a removed entity; Minecraft's Entity counts as alive only while
     * not removed.
     */
    public boolean m_6084_() {
        return true;
    }

    public void m_213846_(Component message) {
    }

    /**
     * Empty here and below, while in Minecraft these two are abstract and each entity type writes
     * or reads its own fields.
     */
    public void m_7380_(CompoundTag tag) {
    }

    public void m_7378_(CompoundTag tag) {
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }
}
