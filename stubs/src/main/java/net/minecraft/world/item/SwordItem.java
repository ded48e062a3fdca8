// Stand-in for Minecraft's SwordItem: its damage is its own modifier plus the tier's bonus.
package net.minecraft.world.item;

public class SwordItem extends Item {
    private final float attackDamage;

    public SwordItem(Tier tier, int attackDamageModifier, float attackSpeedModifier, Properties properties) {
        super(properties);
        this.attackDamage = attackDamageModifier + tier.m_6631_();
    }

    public float getDamage() {
        return attackDamage;
    }
}
