/*
 * Registers two admin-only commands when Forge raises its command registration event.
 * unholy_spawn_chance has one branch per mob type, and unholy_event_chance has one branch per
 * night event. Each branch offers get, set and multiply_times actions. Every handler looks up
 * UnholyWorldData from the command source, reads or changes a chance there, and replies with the
 * value that data returns. Chances are kept as fractions and shown to players as percents through
 * formatPercent, so both commands share the same display format.
 */
package selsazo.command;

import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import java.math.BigDecimal;
import java.math.RoundingMode;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import selsazo.SelsaZoMod;
import selsazo.unholy.UnholyMobType;
import selsazo.unholy.UnholyNightState;
import selsazo.unholy.UnholyWorldData;

@Mod.EventBusSubscriber(modid = SelsaZoMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class UnholyCommands {
    /**
     * In Minecraft's scale of 0 to 4, level 4 is the top, so only sources with full operator
     * rights can see or run either root command.
     */
    private static final int ADMIN_PERMISSION_LEVEL = 4;

    private UnholyCommands() {
    }

    @SubscribeEvent
    public static void registerCommands(RegisterCommandsEvent event) {
        // Each mob type needs its own branch on this chain. A constant added to UnholyMobType but
        // not listed here gets no command.
        event.getDispatcher().register(Commands.m_82127_("unholy_spawn_chance")
                .requires(source -> source.m_6761_(ADMIN_PERMISSION_LEVEL))
                .then(createSpawnChanceBranch(UnholyMobType.INSANE))
                .then(createSpawnChanceBranch(UnholyMobType.EXTREME))
                .then(createSpawnChanceBranch(UnholyMobType.GRANDPA))
                .then(createSpawnChanceBranch(UnholyMobType.SILENT)));

        // Typed with nothing after the root, this command reports the current night state. The two
        // named branches handle the per-event chances.
        event.getDispatcher().register(Commands.m_82127_("unholy_event_chance")
                .requires(source -> source.m_6761_(ADMIN_PERMISSION_LEVEL))
                .executes(UnholyCommands::getNightStatus)
                .then(createNightEventChanceBranch("Silent_night", UnholyNightState.SILENT))
                .then(createNightEventChanceBranch("Unholy_night", UnholyNightState.UNHOLY)));
    }

    /**
     * Builds "<name> get", "<name> set <percent> percent" and "<name> multiply_times
     * <multiplier>". The trailing literal "percent" is required, so "set 25" alone is incomplete
     * and never runs. The percent is limited to 0 through 100. The multiplier has a floor of 0 and
     * no ceiling.
     */
    private static LiteralArgumentBuilder<CommandSourceStack> createSpawnChanceBranch(UnholyMobType type) {
        return Commands.m_82127_(type.persistentName())
                .then(Commands.m_82127_("get")
                        .executes(context -> getSpawnChance(context, type)))
                .then(Commands.m_82127_("set")
                        .then(Commands.m_82129_("percent", DoubleArgumentType.doubleArg(0.0D, 100.0D))
                                .then(Commands.m_82127_("percent")
                                        .executes(context -> setSpawnChance(context, type)))))
                .then(Commands.m_82127_("multiply_times")
                        .then(Commands.m_82129_("multiplier", DoubleArgumentType.doubleArg(0.0D))
                                .executes(context -> multiplySpawnChance(context, type))));
    }

    /**
     * Builds the same shape as the spawn branch, but the caller supplies the branch name, and the
     * handlers act on a night state instead of a mob type.
     */
    private static LiteralArgumentBuilder<CommandSourceStack> createNightEventChanceBranch(String branchName, UnholyNightState eventType) {
        return Commands.m_82127_(branchName)
                .then(Commands.m_82127_("get")
                        .executes(context -> getNightEventChance(context, eventType)))
                .then(Commands.m_82127_("set")
                        .then(Commands.m_82129_("percent", DoubleArgumentType.doubleArg(0.0D, 100.0D))
                                .then(Commands.m_82127_("percent")
                                        .executes(context -> setNightEventChance(context, eventType)))))
                .then(Commands.m_82127_("multiply_times")
                        .then(Commands.m_82129_("multiplier", DoubleArgumentType.doubleArg(0.0D))
                                .executes(context -> multiplyNightEventChance(context, eventType))));
    }

    /**
     * Fetches the world data on every run and does not cache it. Returning 1 tells Brigadier the
     * command succeeded once, and every handler here does the same.
     */
    private static int getSpawnChance(CommandContext<CommandSourceStack> context, UnholyMobType type) {
        double chance = UnholyWorldData.get(context.getSource().m_81377_()).getSpawnChance(type);
        sendChanceMessage(context.getSource(), type, chance, false);
        return 1;
    }

    private static int setSpawnChance(CommandContext<CommandSourceStack> context, UnholyMobType type) {
        double percent = DoubleArgumentType.getDouble(context, "percent");
        // The argument is a percent but the stored value is a fraction: 25 is stored as 0.25. The
        // reply shows the value returned by setSpawnChance, not the typed input.
        double chance = UnholyWorldData.get(context.getSource().m_81377_()).setSpawnChance(type, percent / 100.0D);
        sendChanceMessage(context.getSource(), type, chance, true);
        return 1;
    }

    private static int multiplySpawnChance(CommandContext<CommandSourceStack> context, UnholyMobType type) {
        double multiplier = DoubleArgumentType.getDouble(context, "multiplier");
        // The reply shows the value returned by multiplySpawnChance, not a product computed here.
        double chance = UnholyWorldData.get(context.getSource().m_81377_()).multiplySpawnChance(type, multiplier);
        sendChanceMessage(context.getSource(), type, chance, true);
        return 1;
    }

    /**
     * A changed value gets a sentence in the form "<type> spawn chance is now set to X%". A plain
     * get replies with only the colored percent, so a stored 0.25 shows as "25%".
     */
    private static void sendChanceMessage(CommandSourceStack source, UnholyMobType type, double chance, boolean changed) {
        ChatFormatting color = getTypeColor(type);
        Component message;
        if (changed) {
            message = Component.m_237119_()
                    .m_7220_(Component.m_237113_(type.persistentName()).m_130940_(color))
                    .m_7220_(Component.m_237113_(" spawn chance is now set to "))
                    .m_7220_(Component.m_237113_(formatPercent(chance) + "%").m_130940_(color));
        } else {
            message = Component.m_237113_(formatPercent(chance) + "%").m_130940_(color);
        }
        source.m_288197_(() -> message, false);
    }

    /**
     * Replies with the state's display name in default color, unlike the chance replies, which are
     * colored.
     */
    private static int getNightStatus(CommandContext<CommandSourceStack> context) {
        UnholyNightState state = UnholyWorldData.get(context.getSource().m_81377_()).getNightState();
        Component message = Component.m_237113_("Current night event: " + state.displayName());
        context.getSource().m_288197_(() -> message, false);
        return 1;
    }

    private static int getNightEventChance(CommandContext<CommandSourceStack> context, UnholyNightState eventType) {
        double chance = UnholyWorldData.get(context.getSource().m_81377_()).getNightEventChance(eventType);
        sendNightEventChanceMessage(context.getSource(), eventType, chance, false);
        return 1;
    }

    private static int setNightEventChance(CommandContext<CommandSourceStack> context, UnholyNightState eventType) {
        double percent = DoubleArgumentType.getDouble(context, "percent");
        double chance = UnholyWorldData.get(context.getSource().m_81377_()).setNightEventChance(eventType, percent / 100.0D);
        sendNightEventChanceMessage(context.getSource(), eventType, chance, true);
        return 1;
    }

    private static int multiplyNightEventChance(CommandContext<CommandSourceStack> context, UnholyNightState eventType) {
        double multiplier = DoubleArgumentType.getDouble(context, "multiplier");
        double chance = UnholyWorldData.get(context.getSource().m_81377_()).multiplyNightEventChance(eventType, multiplier);
        sendNightEventChanceMessage(context.getSource(), eventType, chance, true);
        return 1;
    }

    private static void sendNightEventChanceMessage(CommandSourceStack source, UnholyNightState eventType, double chance, boolean changed) {
        ChatFormatting color = getNightColor(eventType);
        Component message;
        if (changed) {
            // Any state other than SILENT gets the label UnholyNight. These labels differ from the
            // typed branch names Silent_night and Unholy_night.
            String eventName = eventType == UnholyNightState.SILENT ? "SilentNight" : "UnholyNight";
            message = Component.m_237119_()
                    .m_7220_(Component.m_237113_(eventName).m_130940_(color))
                    .m_7220_(Component.m_237113_(" chance is now set to "))
                    .m_7220_(Component.m_237113_(formatPercent(chance) + "%").m_130940_(color));
        } else {
            message = Component.m_237113_(formatPercent(chance) + "%").m_130940_(color);
        }
        source.m_288197_(() -> message, false);
    }

    private static ChatFormatting getTypeColor(UnholyMobType type) {
        // This switch expression covers every UnholyMobType constant and has no default. Adding a
        // constant therefore stops this method from compiling until the new constant is given a
        // color.
        return switch (type) {
            case INSANE -> ChatFormatting.RED;
            case EXTREME -> ChatFormatting.DARK_RED;
            case GRANDPA -> ChatFormatting.GOLD;
            case SILENT -> ChatFormatting.LIGHT_PURPLE;
        };
    }

    private static ChatFormatting getNightColor(UnholyNightState eventType) {
        // Only SILENT shows in purple. Every other state shows in red, including any state beyond
        // the two that have command branches.
        return eventType == UnholyNightState.SILENT ? ChatFormatting.LIGHT_PURPLE : ChatFormatting.RED;
    }

    /**
     * Turns a stored fraction into percent text. BigDecimal.valueOf starts from the double's
     * shortest decimal form, so 0.1 becomes "10" and not a long binary tail. Rounding to 10 places
     * and then stripping zeros turns 0.125 into "12.5". toPlainString turns 1.0 into "100", where
     * stripTrailingZeros alone would give 1E+2.
     */
    private static String formatPercent(double chance) {
        return BigDecimal.valueOf(chance)
                .multiply(BigDecimal.valueOf(100L))
                .setScale(10, RoundingMode.HALF_UP)
                .stripTrailingZeros()
                .toPlainString();
    }
}
