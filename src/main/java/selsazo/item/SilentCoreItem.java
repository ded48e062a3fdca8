/*
 * A plain item with default properties and no behaviour of its own.
 */
package selsazo.item;

import net.minecraft.world.item.Item;

public class SilentCoreItem extends Item {
    public SilentCoreItem() {
        super(new Item.Properties());
    }
}
