/*
 * Mod entry point that wires the rest together at startup. preInit stores the logger, loads
 * Config, registers the network messages and a Gestures handler on the Forge event bus, runs the
 * sided proxy, and logs which gestures are on. Commands are registered when a server starts, and
 * gesture state is cleared when it stops.
 */
package com.solvavel.nzengua;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.event.FMLServerStoppingEvent;

import org.apache.logging.log4j.Logger;

/**
 * nzengua: player gestures (kiss, dap, yeet, catch). Accepts clients with or without the mod; with
 * the client installed, gesture keys are enabled.
 */
@Mod(modid = Nzengua.MODID, name = Nzengua.NAME, version = Nzengua.VERSION,
    acceptableRemoteVersions = "*")
public class Nzengua {

    public static final String MODID = "nzengua";
    public static final String NAME = "nzengua";
    public static final String VERSION = "0.1.0";

    @SidedProxy(clientSide = "com.solvavel.nzengua.client.ClientProxy",
        serverSide = "com.solvavel.nzengua.CommonProxy")
    public static CommonProxy proxy;

    /**
     * Null until preInit runs, so log() returns null before then.
     */
    private static Logger log;

    public static Logger log() {
        return log;
    }

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        log = event.getModLog();
        // Config loads first, so the later steps and the startup log see the configured flags.
        Config.load(event.getSuggestedConfigurationFile());
        Net.init();
        // An instance is registered because the event handlers are instance methods, while the
        // state they share is static.
        MinecraftForge.EVENT_BUS.register(new Gestures());
        proxy.preInit();
        log.info("nzengua {}: kiss={} dap={} yeet={} catch={}", VERSION,
            Config.kissEnabled, Config.dapEnabled, Config.yeetEnabled, Config.catchEnabled);
    }

    @Mod.EventHandler
    public void serverStarting(FMLServerStartingEvent event) {
        event.registerServerCommand(new CommandNzengua());
        event.registerServerCommand(new CommandYeetMe());
    }

    @Mod.EventHandler
    public void serverStopping(FMLServerStoppingEvent event) {
        // Clears per-player state so a server started again in the same process begins fresh; the
        // tick counter is left as it is.
        Gestures.reset();
    }
}
