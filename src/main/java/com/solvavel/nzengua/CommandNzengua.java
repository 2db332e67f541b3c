/*
 * Handles the /nzengua command by dispatching on its first argument. It can hand the sending
 * player to Yeet.ready, build a one-line status from Gestures and Net, re-read Config, or print
 * the help lines. Subcommands that need a player go through asPlayer, so a non-player sender gets
 * a CommandException there, while help and reload work for any sender.
 */
package com.solvavel.nzengua;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;

/** {@code /nzengua} — help, status and ready for everyone, plus reload for ops. */
public class CommandNzengua extends CommandBase {

    @Override public String func_71517_b() {
        return "nzengua";
    }

    @Override public String func_71518_a(ICommandSender sender) {
        return "/nzengua <ready|status|help|reload>";
    }

    @Override public int func_82362_a() {
        return 0; // everyone
    }

    /**
     * Returns true for every server and sender; the reload branch applies its own level-2 check
     * inside the switch.
     */
    @Override public boolean func_184882_a(MinecraftServer server, ICommandSender sender) {
        return true;
    }

    @Override public List<String> func_184883_a(MinecraftServer server, ICommandSender sender,
                                                String[] args, BlockPos pos) {
        // Only a single argument gets suggestions, built from the four listed names; the yeetme
        // alias is not among them.
        if (args.length == 1) {
            return func_71530_a(args, "ready", "status", "help", "reload");
        }
        return Collections.emptyList();
    }

    @Override public void func_184881_a(MinecraftServer server, ICommandSender sender,
                                        String[] args) throws CommandException {
        // No arguments means help. Lowercasing with Locale.ROOT keeps matching independent of the
        // server locale, so "STATUS" and "status" reach the same case.
        String sub = args.length == 0 ? "help" : args[0].toLowerCase(Locale.ROOT);
        switch (sub) {
            case "ready":
            // yeetme runs exactly the same branch as ready.
            case "yeetme":
                Yeet.ready(asPlayer(sender));
                return;
            case "status": {
                EntityPlayerMP p = asPlayer(sender);
                Gestures.PlayerState st = Gestures.state(p);
                long now = Gestures.tick();
                // Ticks left are divided by 20 and truncated, so 45 remaining ticks show as "2 s
                // left", and readyUntil at or before now shows "no". A null holding shows nobody,
                // an id that byId cannot resolve shows "?", and speed prints to one decimal with a
                // dot whatever the locale.
                reply(sender, "ready: "
                        + (st.readyUntil > now ? ((st.readyUntil - now) / 20) + " s left" : "no")
                        + " | carrying: " + (st.holding == null ? "nobody"
                                : (Gestures.byId(st.holding) == null ? "?" : Gestures.byId(st.holding).func_70005_c_()))
                        + " | dap offer pending: " + (st.offer != null)
                        + " | speed: " + String.format(Locale.ROOT, "%.1f", st.speed)
                        + " m/s | client keys: " + (Net.clientHasMod(p) ? "yes" : "no"));
                return;
            }
            case "reload":
                // A sender failing the level-2 check for "nzengua.reload" gets a CommandException
                // and Config stays as it was.
                if (!sender.func_70003_b(2, "nzengua.reload")) {
                    throw new CommandException("reload needs op");
                }
                Config.reload();
                reply(sender, "config reloaded");
                return;
            case "help":
            // Any unrecognised subcommand falls through to the help text, the same as no
            // arguments.
            default:
                for (String line : HELP) {
                    reply(sender, line);
                }
        }
    }

    /**
     * Each entry goes out as its own chat line; RESET after each coloured keyword makes the
     * explanation print in the default colour.
     */
    private static final List<String> HELP = Arrays.asList(
        TextFormatting.GOLD + "nzengua" + TextFormatting.RESET
                + " — gestures for friends. No mod needed on your side.",
        TextFormatting.YELLOW + "kiss" + TextFormatting.RESET
                + ": stand still, face each other, both sneak.",
        TextFormatting.YELLOW + "dap" + TextFormatting.RESET
                + ": sneak (longer = more charge), right-click your friend with an empty hand; they do the same within half a second. Same instant = perfect. Sprint 2 s first for a fire dap.",
        TextFormatting.YELLOW + "yeet" + TextFormatting.RESET
                + ": /yeetme, then a friend right-clicks you (not sneaking) to pick you up and sneaks to throw you. Longer hold, farther throw. Sneak to get down.",
        TextFormatting.YELLOW + "catch" + TextFormatting.RESET
                + ": sneak where a friend is about to land.",
        TextFormatting.GRAY
                + "With the client jar: hold G to charge a dap, V to be ready.");

    /**
     * Console and other non-player senders get a CommandException, which is why ready and status
     * fail for them.
     */
    static EntityPlayerMP asPlayer(ICommandSender sender) throws CommandException {
        if (sender instanceof EntityPlayerMP) {
            return (EntityPlayerMP) sender;
        }
        throw new CommandException("only a player can do that");
    }

    private static void reply(ICommandSender sender, String s) {
        sender.func_145747_a(new TextComponentString(s));
    }
}
