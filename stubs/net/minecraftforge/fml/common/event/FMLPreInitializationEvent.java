/* Stand-in for the Minecraft/Forge host, written for this project from the mod's calls. */
package net.minecraftforge.fml.common.event;

import java.io.File;

import org.apache.logging.log4j.Logger;

public class FMLPreInitializationEvent {
    private final Logger log;
    private final File configFile;

    public FMLPreInitializationEvent(Logger log, File configFile) {
        this.log = log;
        this.configFile = configFile;
    }

    public Logger getModLog() {
        return log;
    }

    public File getSuggestedConfigurationFile() {
        return configFile;
    }
}
