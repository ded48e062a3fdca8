// Stand-in for Minecraft's Attributes: the ones the mod changes.
package net.minecraft.world.entity.ai.attributes;

public final class Attributes {
    /**
     * Bare objects with no default or range, unlike Minecraft's ranged attributes.
     */
    public static final Attribute f_22276_ = new Attribute();
    public static final Attribute f_22278_ = new Attribute();
    public static final Attribute f_22279_ = new Attribute();
    public static final Attribute f_22281_ = new Attribute();
    public static final Attribute f_22284_ = new Attribute();
    public static final Attribute f_22285_ = new Attribute();

    private Attributes() {
    }
}
