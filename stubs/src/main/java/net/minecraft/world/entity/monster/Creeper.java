// Stand-in for Minecraft's Creeper: its fuse, charge and explosion radius, saved and read back.
package net.minecraft.world.entity.monster;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Creeper extends Monster {
    public short fuse = 30;
    public boolean powered;
    public byte explosionRadius = 3;

    public Creeper(Level level) {
        super(EntityType.CREEPER, level);
        defineAttribute(Attributes.f_22279_, 0.25D);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        tag.m_128376_("Fuse", fuse);
        tag.m_128379_("powered", powered);
        tag.m_128344_("ExplosionRadius", explosionRadius);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        // Fuse and ExplosionRadius are always read; Minecraft reads each only when the tag holds
        // it.
        fuse = (short) tag.m_128459_("Fuse");
        powered = tag.m_128471_("powered");
        explosionRadius = (byte) tag.m_128459_("ExplosionRadius");
    }
}
