/*
 * A Netherite-tier sword with an attack bonus of 6 and an attack speed modifier of -2.4.
 */
package selsazo.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;

public class ExtremenessBladeItem extends SwordItem {
    public ExtremenessBladeItem() {
        super(Tiers.NETHERITE, 6, -2.4F, new Item.Properties());
    }
}
