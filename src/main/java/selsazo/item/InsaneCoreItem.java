/*
 * A plain item with default properties and no behaviour of its own.
 */
package selsazo.item;

import net.minecraft.world.item.Item;

public class InsaneCoreItem extends Item {
    public InsaneCoreItem() {
        super(new Item.Properties());
    }
}
