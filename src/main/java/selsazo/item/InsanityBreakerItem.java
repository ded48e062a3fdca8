/*
 * A Netherite-tier sword with an attack bonus of 4 and an attack speed modifier of -2.4.
 */
package selsazo.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;

public class InsanityBreakerItem extends SwordItem {
    public InsanityBreakerItem() {
        super(Tiers.NETHERITE, 4, -2.4F, new Item.Properties());
    }
}
