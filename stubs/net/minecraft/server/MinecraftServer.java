/* Stand-in for the Minecraft/Forge host, written for this project from the mod's calls. */
package net.minecraft.server;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.server.management.PlayerList;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/** One world, its players and commands; it is also the console, which prints as "Server: ...". */
public class MinecraftServer implements ICommandSender {
    public final WorldServer world = new WorldServer();
    public final Map<String, CommandBase> commands = new TreeMap<>();
    private final PlayerList players = new PlayerList();

    public PlayerList func_184103_al() {
        return players;
    }

    /** One server tick: the tasks handed over since the last one, then the tick events. */
    public void tick() {
        world.runTasks();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
    }

    /** Runs "/name args" for {@code sender}; a refusal or a CommandException is told to the sender. */
    public void execute(ICommandSender sender, String line) {
        String[] words = line.trim().substring(1).split(" +");
        CommandBase cmd = commands.get(words[0]);
        if (cmd == null) {
            sender.func_145747_a(new TextComponentString("unknown command /" + words[0]));
        } else if (!cmd.func_184882_a(this, sender)) {
            sender.func_145747_a(new TextComponentString("you may not use /" + words[0]));
        } else {
            try {
                cmd.func_184881_a(this, sender, Arrays.copyOfRange(words, 1, words.length));
            } catch (CommandException e) {
                sender.func_145747_a(new TextComponentString(e.getMessage()));
            }
        }
    }

    /** The completions of the last word of "/name partial". */
    public List<String> complete(ICommandSender sender, String line) {
        String[] words = line.replaceFirst("^\\s*/", "").split(" +", -1);
        CommandBase cmd = commands.get(words[0]);
        if (cmd == null || words.length < 2) return Collections.emptyList();
        return cmd.func_184883_a(this, sender, Arrays.copyOfRange(words, 1, words.length), null);
    }

    @Override public String func_70005_c_() {
        return "Server";
    }

    @Override public void func_145747_a(TextComponentString message) {
        System.out.println("Server: " + message.plain());
    }

    @Override public boolean func_70003_b(int level, String commandName) {
        return true;
    }
}
