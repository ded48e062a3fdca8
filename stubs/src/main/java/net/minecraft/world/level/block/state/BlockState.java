// Stand-in for Minecraft's BlockState: every block is air here.
package net.minecraft.world.level.block.state;

public class BlockState {
    public static final BlockState AIR = new BlockState();

    public boolean m_60815_() {
        return false;
    }
}
