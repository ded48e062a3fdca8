// Stand-in for Minecraft's ItemStack: an item and a count.
package net.minecraft.world.item;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);

    private final Item item;
    private int count;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item getItem() {
        // EMPTY gives null; Minecraft gives air for any empty stack.
        return item;
    }

    public int getCount() {
        return count;
    }

    public boolean m_150930_(Item item) {
        return !m_41619_() && this.item == item;
    }

    public boolean m_41619_() {
        return item == null || count <= 0;
    }

    public void m_41774_(int amount) {
        count -= amount;
    }

    public String m_41778_() {
        return m_41619_() ? "block.minecraft.air" : item.getDescriptionId();
    }
}
