// Stand-in for Minecraft's LivingEntity: health, attributes, effects, a main hand, hurting and
// ticking, each posting the Forge event the real host posts.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public abstract class LivingEntity extends Entity {
    public ItemStack mainHand = ItemStack.EMPTY;
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    private float health = 20.0F;

    protected LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
        defineAttribute(Attributes.f_22276_, 20.0D);
        defineAttribute(Attributes.f_22278_, 0.0D);
        defineAttribute(Attributes.f_22279_, 0.7D);
        defineAttribute(Attributes.f_22284_, 0.0D);
        defineAttribute(Attributes.f_22285_, 0.0D);
        defineAttribute(ForgeMod.STEP_HEIGHT_ADDITION.get(), 0.0D);
    }

    protected void defineAttribute(Attribute attribute, double baseValue) {
        attributes.put(attribute, new AttributeInstance(baseValue));
    }

    public boolean m_7292_(MobEffectInstance effect) {
        // The new instance always replaces the old one and is never refused; Minecraft merges
        // duration and amplifier and can reject an effect.
        effects.put(effect.getEffect(), effect);
        return true;
    }

    public boolean m_21195_(MobEffect effect) {
        return effects.remove(effect) != null;
    }

    public boolean m_21023_(MobEffect effect) {
        return effects.containsKey(effect);
    }

    public MobEffectInstance getEffect(MobEffect effect) {
        return effects.get(effect);
    }

    public float m_21223_() {
        return health;
    }

    public void m_21153_(float health) {
        this.health = Math.max(0.0F, Math.min(health, m_21233_()));
    }

    public float m_21233_() {
        return (float) m_21051_(Attributes.f_22276_).m_22135_();
    }

    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.get(attribute);
    }

    public ItemStack m_21205_() {
        return mainHand;
    }

    @Override
    public boolean m_6084_() {
        return health > 0.0F;
    }

    /** Posts LivingHurtEvent, takes its amount off health and at zero posts LivingDeathEvent. */
    public boolean hurt(DamageSource source, float amount) {
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (!m_6084_() || MinecraftForge.EVENT_BUS.post(event)) {
            return false;
        }
        // The event's amount comes straight off health, with no armor, absorption or
        // invulnerability time as Minecraft applies.
        m_21153_(health - event.getAmount());
        if (!m_6084_()) {
            MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source));
        }
        return true;
    }

    public void tick() {
        f_19797_++;
        effects.values().removeIf(effect -> !effect.tick());
        // The tick event is posted last and a cancellation is ignored; Forge posts it at the start
        // of the tick and skips the rest when cancelled.
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this));
    }
}
