/*
 * Forge-bus handlers link four listed held items and typed unholy mobs into combat. At the end
 * phase of each player tick, holding one of the four items in the m_21205_ slot keeps effect
 * f_19600_ topped up, and HUSHED_BLADE also keeps f_19598_. On each hurt event with a living
 * source entity, two steps run in order. First, if the attacker has an UnholyMobType, the target
 * loses a share of its m_21223_ value and may get random effects. Then, if the target has a type,
 * the event amount is scaled by the attacker's held item.
 */
package selsazo.unholy;

import com.mojang.logging.LogUtils;

import java.util.Optional;

import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;

import selsazo.SelsaZoMod;
import selsazo.init.SelsaZoModItems;

@Mod.EventBusSubscriber(modid = SelsaZoMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class UnholyCombatEvents {

    private static final Logger LOGGER = LogUtils.getLogger();

    private UnholyCombatEvents() {
    }

    @SubscribeEvent
    public static void onPlayerTick(final TickEvent.PlayerTickEvent event) {
        // Keeping only the END phase runs the body once per player per tick; levels where m_5776_
        // is true are skipped.
        if(event.phase != TickEvent.Phase.END || event.player.m_9236_().m_5776_()) {
            return;
        }

        final ItemStack main = event.player.m_21205_();
        if(!isUnholyBlade(main)) {
            return;
        }

        // The 50-tick duration is renewed every tick, so the effect never lapses while the item is
        // held and fades about 50 ticks after switching away; the two false flags keep it
        // non-ambient and hidden.
        event.player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 50, 0, false, false));
        // Of the four items, only HUSHED_BLADE grants this second effect.
        if(main.m_150930_(SelsaZoModItems.HUSHED_BLADE.get())) {
            event.player.m_7292_(new MobEffectInstance(MobEffects.f_19598_, 50, 0, false, false));
        }
    }

    @SubscribeEvent
    public static void onLivingHurt(final LivingHurtEvent event) {
        final LivingEntity target = event.getEntity();
        if(target.m_9236_().m_5776_()) {
            return;
        }

        // A null or non-living m_7639_ entity fails the pattern match, so neither the health cut
        // nor the damage bonus applies.
        if(!(event.getSource().m_7639_() instanceof final LivingEntity attacker)) {
            return;
        }

        // The health cut is written straight to the target with m_21153_ before the event amount
        // is touched, so it is not included in, or scaled by, the sword bonus.
        applyUnholyAttackEffects(target, attacker);
        applySwordBonus(event, target, attacker);
    }

    /**
     * Example: base 6 damage from ELDER_MADNESS (multiplier 2.0) against a typed target gives 6 +
     * 12 = 18.
     */
    private static void applySwordBonus(
            final LivingHurtEvent event,
            final LivingEntity target,
            final LivingEntity attacker
    ) {
        final Optional<UnholyMobType> targetType = UnholyMobManager.getType(target);
        if(targetType.isEmpty()) {
            return;
        }

        // Any item not listed gives 0 and leaves the amount unchanged.
        final double bonusMultiplier = getSwordBonusMultiplier(attacker.m_21205_());
        if(bonusMultiplier <= 0.0D) {
            return;
        }

        final float baseDamage = event.getAmount();
        // The product is computed in double and only the bonus is cast back to float.
        final float bonusDamage = (float) (baseDamage * bonusMultiplier);
        event.setAmount(baseDamage + bonusDamage);
        LOGGER.debug("Unholy sword bonus: sword={}, targetType={}, baseDamage={}, bonusDamage={}, totalDamage={}, target={}",
                attacker.m_21205_().m_41778_(), targetType.get().persistentName(),
                baseDamage, bonusDamage, event.getAmount(), target.m_20148_());
    }

    /**
     * The first matching item wins, and the multipliers double at each step (0.5, 1, 2, 4).
     * HUSHED_BLADE therefore makes the total five times the base.
     */
    private static double getSwordBonusMultiplier(final ItemStack stack) {
        if(stack.m_150930_(SelsaZoModItems.INSANITY_BREAKER.get())) {
            return 0.5D;
        }
        if(stack.m_150930_(SelsaZoModItems.EXTREMENESS_BLADE.get())) {
            return 1.0D;
        }
        if(stack.m_150930_(SelsaZoModItems.ELDER_MADNESS.get())) {
            return 2.0D;
        }
        if(stack.m_150930_(SelsaZoModItems.HUSHED_BLADE.get())) {
            return 4.0D;
        }
        return 0.0D;
    }

    /**
     * This lists the same four items as getSwordBonusMultiplier, so a new blade must be added in
     * both places.
     */
    private static boolean isUnholyBlade(final ItemStack stack) {
        return stack.m_150930_(SelsaZoModItems.INSANITY_BREAKER.get())
                || stack.m_150930_(SelsaZoModItems.EXTREMENESS_BLADE.get())
                || stack.m_150930_(SelsaZoModItems.ELDER_MADNESS.get())
                || stack.m_150930_(SelsaZoModItems.HUSHED_BLADE.get());
    }

    /**
     * Only the attacker's type matters here; the target may be any living entity, including
     * another unholy mob.
     */
    private static void applyUnholyAttackEffects(final LivingEntity target, final LivingEntity attacker) {
        final Optional<UnholyMobType> attackerType = UnholyMobManager.getType(attacker);
        if(attackerType.isEmpty()) {
            return;
        }
        // Players in creative mode are not affected
        if(target instanceof Player player && player.m_150110_().f_35937_) {
            return;
        }

        final UnholyMobType type = attackerType.get();
        final float healthBefore = target.m_21223_();
        // Example: a GRANDPA attacker (0.15) against a target at 20 removes 3 and sets it to 17.
        // Because the cut is a fraction of the value at hit time, repeated hits remove less each
        // time.
        final float healthReduction = (float) (healthBefore * getCurrentHealthReduction(type));
        target.m_21153_(healthBefore - healthReduction);

        // The target's own random source drives every later roll, and each roll draws a fresh
        // double.
        final RandomSource random = target.m_217043_();
        // This statement has no default. A new UnholyMobType constant would silently get no effect
        // here, while the switch expression in getCurrentHealthReduction would stop compiling.
        switch(type) {
            case INSANE -> applyInsaneAttackEffect(target, random);
            case EXTREME -> applyExtremeAttackEffect(target, random);
            case GRANDPA -> applyGrandpaAttackEffect(target, random);
            case SILENT -> applySilentAttackEffect(target, random);
        }
        LOGGER.debug("Unholy attack effect: attackerType={}, healthReduction={}, target={}",
                type.persistentName(), healthReduction, target.m_20148_());
    }

    /**
     * The fraction rises by 0.05 per tier, from 5% for INSANE to 20% for SILENT.
     */
    private static double getCurrentHealthReduction(final UnholyMobType type) {
        return switch(type) {
            case INSANE -> 0.05D;
            case EXTREME -> 0.10D;
            case GRANDPA -> 0.15D;
            case SILENT -> 0.20D;
        };
    }

    /**
     * The chance of any effect is 25%. Overall that gives 0.25·0.66·0.5 ≈ 8.25% each for f_19597_
     * and f_19613_ and 0.25·0.34 = 8.5% for f_19614_, all at amplifier 0.
     */
    private static void applyInsaneAttackEffect(final LivingEntity target, final RandomSource random) {
        if(random.m_188500_() > 0.25D) {
            return;
        }
        // One duration is drawn before branching, so whichever effect is chosen uses it.
        final int duration = Mth.m_216271_(random, 60, 200);
        if(random.m_188500_() <= 0.66D) {
            addEffect(target, random.m_188500_() <= 0.5D ? MobEffects.f_19597_ : MobEffects.f_19613_, duration, 0);
        } else {
            addEffect(target, MobEffects.f_19614_, duration, 0);
        }
    }

    /**
     * This has the same shape as the INSANE case, with a 35% gate, duration bounds 80 and 300, and
     * amplifier 1.
     */
    private static void applyExtremeAttackEffect(final LivingEntity target, final RandomSource random) {
        if(random.m_188500_() > 0.35D) {
            return;
        }
        final int duration = Mth.m_216271_(random, 80, 300);
        if(random.m_188500_() <= 0.66D) {
            addEffect(target, random.m_188500_() <= 0.5D ? MobEffects.f_19597_ : MobEffects.f_19613_, duration, 1);
        } else {
            addEffect(target, MobEffects.f_19614_, duration, 1);
        }
    }

    /**
     * There is a 35% gate, bounds 100 and 320, and amplifier 3. In the f_19613_ branch, f_19599_
     * gets its own separately drawn duration.
     */
    private static void applyGrandpaAttackEffect(final LivingEntity target, final RandomSource random) {
        if(random.m_188500_() > 0.35D) {
            return;
        }
        final int duration = Mth.m_216271_(random, 100, 320);
        if(random.m_188500_() <= 0.66D) {
            if(random.m_188500_() <= 0.5D) {
                addEffect(target, MobEffects.f_19597_, duration, 3);
            } else {
                addEffect(target, MobEffects.f_19613_, duration, 3);
                addEffect(target, MobEffects.f_19599_, Mth.m_216271_(random, 100, 320), 3);
            }
        } else {
            addEffect(target, MobEffects.f_19614_, duration, 3);
        }
    }

    /**
     * Unlike the other types, this has no early return, so the explosion roll below happens on
     * every hit. Each of the four outcomes has 0.35·0.5·0.5 = 8.75% chance, and each effect draws
     * its own duration.
     */
    private static void applySilentAttackEffect(final LivingEntity target, final RandomSource random) {
        if(random.m_188500_() <= 0.35D) {
            if(random.m_188500_() <= 0.5D) {
                if(random.m_188500_() <= 0.5D) {
                    addEffect(target, MobEffects.f_19597_, Mth.m_216271_(random, 100, 400), 5);
                } else {
                    addEffect(target, MobEffects.f_19613_, Mth.m_216271_(random, 100, 400), 5);
                    addEffect(target, MobEffects.f_19599_, Mth.m_216271_(random, 100, 400), 5);
                }
            } else if(random.m_188500_() <= 0.5D) {
                addEffect(target, MobEffects.f_19614_, Mth.m_216271_(random, 100, 400), 4);
                // This duration's lower bound is 20 rather than the 100 used elsewhere.
                addEffect(target, MobEffects.f_19604_, Mth.m_216271_(random, 20, 400), 5);
            } else {
                addEffect(target, MobEffects.f_19615_, Mth.m_216271_(random, 100, 400), 4);
                addEffect(target, MobEffects.f_19610_, Mth.m_216271_(random, 100, 400), 0);
            }
        }

        // Small chance of an explosion at the target's position
        if(random.m_188500_() <= 0.03D) {
            // The 3% roll is independent of the effect roll. It creates a strength 5.0F explosion
            // with no source entity at the target's coordinates.
            target.m_9236_().m_254849_(null, target.m_20185_(), target.m_20186_(), target.m_20189_(), 5.0F,
                    Level.ExplosionInteraction.MOB);
        }
    }

    /**
     * Unlike the player-tick effects, these pass true for both flags.
     */
    private static void addEffect(
            final LivingEntity target,
            final MobEffect effect,
            final int duration,
            final int amplifier
    ) {
        target.m_7292_(new MobEffectInstance(effect, duration, amplifier, true, true));
    }

}
