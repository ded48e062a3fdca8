/*
 * A Netherite-tier sword with an attack bonus of 8 and an attack speed modifier of -2.4.
 */
package selsazo.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;

public class ElderMadnessItem extends SwordItem {
    public ElderMadnessItem() {
        super(Tiers.NETHERITE, 8, -2.4F, new Item.Properties());
    }
}
