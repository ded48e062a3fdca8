/*
 * A Netherite-tier sword with an attack bonus of 10 and an attack speed modifier of -2.4.
 */
package selsazo.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;

public class HushedBladeItem extends SwordItem {
    public HushedBladeItem() {
        super(Tiers.NETHERITE, 10, -2.4F, new Item.Properties());
    }
}
