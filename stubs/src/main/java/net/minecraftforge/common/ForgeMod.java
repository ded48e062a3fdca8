// Stand-in for Forge's ForgeMod: the step height attribute every living entity has.
package net.minecraftforge.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.registries.RegistryObject;

public final class ForgeMod {
    public static final RegistryObject<Attribute> STEP_HEIGHT_ADDITION = new RegistryObject<>(
            ResourceLocation.fromNamespaceAndPath("forge", "step_height_addition"), new Attribute());

    private ForgeMod() {
    }
}
