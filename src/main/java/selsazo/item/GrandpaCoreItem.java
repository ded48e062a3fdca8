/*
 * A plain item with default properties and no behaviour of its own.
 */
package selsazo.item;

import net.minecraft.world.item.Item;

public class GrandpaCoreItem extends Item {
    public GrandpaCoreItem() {
        super(new Item.Properties());
    }
}
