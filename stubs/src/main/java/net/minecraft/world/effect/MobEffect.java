// Stand-in for Minecraft's MobEffect: effects only exist and run out here.
package net.minecraft.world.effect;

public class MobEffect {
}
