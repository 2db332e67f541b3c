/*
 * Handles /yeetme, the short way to /nzengua ready: it hands the sending player to Yeet.ready, so
 * a friend can right-click them to pick them up. A non-player sender gets a CommandException.
 */
package com.solvavel.nzengua;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;

/** {@code /yeetme} — toggles being ready to be picked up, for everyone. */
public class CommandYeetMe extends CommandBase {

    @Override public String func_71517_b() {
        return "yeetme";
    }

    @Override public String func_71518_a(ICommandSender sender) {
        return "/yeetme";
    }

    @Override public int func_82362_a() {
        return 0; // everyone
    }

    @Override public boolean func_184882_a(MinecraftServer server, ICommandSender sender) {
        return true;
    }

    @Override public void func_184881_a(MinecraftServer server, ICommandSender sender,
                                        String[] args) throws CommandException {
        Yeet.ready(CommandNzengua.asPlayer(sender));
    }
}
