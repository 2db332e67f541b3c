/*
 * The example host, part of the stand-in for the Minecraft/Forge host written for this project: it
 * loads the mod as FML does, runs a server (and with "client" one local client, as single player
 * does) that ticks 20 times a second, and lets players act from typed lines, one per line on
 * standard input. Start: server|client [config folder].
 */
package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.Properties;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.monster.IMob;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.network.NetworkManager;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.event.FMLServerStoppingEvent;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.common.network.FMLNetworkEvent;
import org.apache.logging.log4j.LogManager;
import org.lwjgl.input.Keyboard;

public class Host {
    static final String MOD_CLASS = "com.solvavel.nzengua.Nzengua";
    /** The local player's name in client mode. */
    static final String LOCAL = "me";
    static final String LINES = "lines: join NAME [mod] | leave NAME | tp NAME X Y Z [YAW PITCH] | sneak NAME on|off"
        + " | sprint NAME on|off | hold NAME ITEM|empty | click NAME TARGET | fall NAME DISTANCE | die NAME"
        + " | mob hostile|passive X Y Z | op NAME | /COMMAND ARGS | as NAME /COMMAND ARGS"
        + " | tab [NAME] /COMMAND PARTIAL | key G down|up | key V | wait N | stop";

    final boolean client;
    final Queue<String> input = new ConcurrentLinkedQueue<>();
    private final Object mod;
    private final String modid;
    private final String version;
    private Minecraft mc;
    private MinecraftServer server;
    int waitLeft;
    private int mobs;
    boolean stopped = true;

    static class Mob extends EntityLivingBase {
        Mob(World world, String name) {
            super(world, name, UUID.randomUUID());
        }
    }

    static class HostileMob extends Mob implements IMob {
        HostileMob(World world, String name) {
            super(world, name);
        }
    }

    /** Loads the mod: sided proxy, instance, preInit; then starts the server. */
    public Host(boolean client, File configDir) throws ReflectiveOperationException {
        System.setProperty("log4j2.level", "INFO");
        this.client = client;
        Class<?> c = Class.forName(MOD_CLASS);
        Mod m = c.getAnnotation(Mod.class);
        modid = m.modid();
        version = m.version();
        for (Field f : c.getFields()) {
            SidedProxy sp = f.getAnnotation(SidedProxy.class);
            if (sp != null) f.set(null, Class.forName(client ? sp.clientSide() : sp.serverSide()).getDeclaredConstructor().newInstance());
        }
        if (client) mc = new Minecraft();
        mod = c.getDeclaredConstructor().newInstance();
        fire(new FMLPreInitializationEvent(LogManager.getLogger(modid), new File(configDir, modid + ".cfg")));
        if (client) listKeys();
        startServer();
    }

    private void fire(Object event) throws ReflectiveOperationException {
        for (Method h : mod.getClass().getMethods()) {
            if (h.isAnnotationPresent(Mod.EventHandler.class) && h.getParameterTypes()[0].isInstance(event)) h.invoke(mod, event);
        }
    }

    private void listKeys() {
        Properties lang = new Properties();
        try (InputStream in = Host.class.getResourceAsStream("/assets/" + modid + "/lang/en_us.lang")) {
            if (in != null) lang.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        for (KeyBinding k : ClientRegistry.KEY_BINDINGS) {
            System.out.println("key " + Keyboard.getKeyName(k.getKeyCode()) + ": "
                + lang.getProperty(k.getKeyDescription(), k.getKeyDescription()) + " ("
                + lang.getProperty(k.getKeyCategory(), k.getKeyCategory()) + ")");
        }
    }

    public void startServer() throws ReflectiveOperationException {
        server = new MinecraftServer();
        FMLCommonHandler.instance().setMinecraftServerInstance(server);
        fire(new FMLServerStartingEvent(server));
        stopped = false;
        System.out.println("server started with commands " + server.commands.keySet());
    }

    public void stop() throws ReflectiveOperationException {
        fire(new FMLServerStoppingEvent());
        FMLCommonHandler.instance().setMinecraftServerInstance(null);
        if (client) mc.field_71439_g = null;
        stopped = true;
        System.out.println("server stopped");
    }

    /** One tick: the typed lines due now, the server's tick, then the client's tick and frame. */
    public void step() throws ReflectiveOperationException {
        String l;
        while (waitLeft == 0 && !stopped && (l = input.poll()) != null) line(l);
        if (stopped) return;
        // The server tick, the client events and the overlay frame all run one after another on
        // this one thread, once per tick. In Minecraft single player, the integrated server ticks
        // on its own thread and the client draws frames apart from its ticks.
        server.tick();
        if (client) {
            post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
            post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
            post(new RenderGameOverlayEvent.Post(RenderGameOverlayEvent.ElementType.TEXT, new ScaledResolution(mc)));
            mc.field_71466_p.endFrame();
        }
        if (waitLeft > 0) waitLeft--;
    }

    private static boolean post(Event e) {
        return MinecraftForge.EVENT_BUS.post(e);
    }

    void line(String line) throws ReflectiveOperationException {
        String[] w = line.trim().split(" +");
        try {
            switch (w[0]) {
                case "":
                    return;
                case "join":
                    join(w[1], w.length > 2 && w[2].equals("mod"));
                    return;
                case "leave":
                    leave(player(w[1]));
                    return;
                case "tp": {
                    EntityPlayerMP p = player(w[1]);
                    p.field_70165_t = Double.parseDouble(w[2]);
                    p.field_70163_u = Double.parseDouble(w[3]);
                    p.field_70161_v = Double.parseDouble(w[4]);
                    if (w.length > 6) {
                        p.field_70177_z = Float.parseFloat(w[5]);
                        p.field_70125_A = Float.parseFloat(w[6]);
                    }
                    return;
                }
                case "sneak":
                    player(w[1]).setSneaking(on(w[2]));
                    return;
                case "sprint":
                    player(w[1]).setSprinting(on(w[2]));
                    return;
                case "hold":
                    player(w[1]).setHeldItemMainhand(w[2].equals("empty") ? ItemStack.field_190927_a : new ItemStack(w[2]));
                    return;
                case "click": {
                    EntityPlayerMP p = player(w[1]);
                    Entity target = entity(w[2]);
                    System.out.println(p.func_70005_c_() + " right-clicks " + target.func_70005_c_());
                    if (!post(new PlayerInteractEvent.EntityInteract(p, EnumHand.MAIN_HAND, target))) {
                        post(new PlayerInteractEvent.EntityInteract(p, EnumHand.OFF_HAND, target));
                    }
                    return;
                }
                case "fall": {
                    EntityPlayerMP p = player(w[1]);
                    float d = Float.parseFloat(w[2]);
                    // A fall here only posts the event and prints whether it was cancelled; no
                    // damage is dealt, unlike Minecraft, where an uncancelled fall hurts the
                    // player.
                    System.out.println(p.func_70005_c_() + " falls " + d + " m: "
                        + (post(new LivingFallEvent(p, d)) ? "fall cancelled" : "takes the fall"));
                    return;
                }
                case "die":
                    // Dying only posts the event: the player stays in the world with no respawn,
                    // and the event carries no damage source, unlike Forge's LivingDeathEvent.
                    System.out.println(player(w[1]).func_70005_c_() + " died");
                    post(new LivingDeathEvent(player(w[1])));
                    return;
                case "mob": {
                    boolean hostile = w[1].equals("hostile");
                    if (!hostile && !w[1].equals("passive")) throw new IllegalArgumentException(w[1]);
                    String name = "mob" + ++mobs;
                    Mob mob = hostile ? new HostileMob(server.world, name) : new Mob(server.world, name);
                    mob.field_70165_t = Double.parseDouble(w[2]);
                    mob.field_70163_u = Double.parseDouble(w[3]);
                    mob.field_70161_v = Double.parseDouble(w[4]);
                    server.world.entities.add(mob);
                    System.out.println(name + " (" + w[1] + ") appears at " + World.at(mob.field_70165_t, mob.field_70163_u, mob.field_70161_v));
                    return;
                }
                case "op":
                    // Op rights are just a permission level set on the player, with no server
                    // operator list behind them as in Minecraft.
                    player(w[1]).permissionLevel = 4;
                    System.out.println(w[1] + " is an op");
                    return;
                case "as":
                    server.execute(player(w[1]), line.substring(line.indexOf('/')));
                    return;
                case "tab": {
                    ICommandSender sender = w[1].startsWith("/") ? server : player(w[1]);
                    System.out.println("completions: " + server.complete(sender, line.substring(line.indexOf('/'))));
                    return;
                }
                case "key":
                    key(w[1], w.length > 2 ? w[2] : "press");
                    return;
                case "wait":
                    waitLeft = Integer.parseInt(w[1]);
                    return;
                case "stop":
                    stop();
                    return;
                default:
                    if (!w[0].startsWith("/")) throw new IllegalArgumentException(w[0]);
                    server.execute(server, line.trim());
            }
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            System.out.println("? " + line.trim() + (e.getMessage() == null ? "" : " (" + e.getMessage() + ")") + "\n" + LINES);
        }
    }

    private static boolean on(String word) {
        if (!word.equals("on") && !word.equals("off")) throw new IllegalArgumentException("on or off");
        return word.equals("on");
    }

    private Entity entity(String name) {
        for (Entity e : server.world.entities) if (e.func_70005_c_().equals(name)) return e;
        throw new IllegalArgumentException("nobody called " + name);
    }

    private EntityPlayerMP player(String name) {
        Entity e = entity(name);
        if (!(e instanceof EntityPlayerMP)) throw new IllegalArgumentException(name + " is not a player");
        return (EntityPlayerMP) e;
    }

    /** A player logs in: with the mod (always so for the local player), their handshake lists it. */
    private void join(String name, boolean modded) {
        for (Entity e : server.world.entities) if (e.func_70005_c_().equals(name)) throw new IllegalArgumentException(name + " is here already");
        boolean local = client && name.equals(LOCAL);
        Map<String, String> mods = modded || local ? Collections.singletonMap(modid, version) : Collections.emptyMap();
        EntityPlayerMP p = new EntityPlayerMP(server.world, name, new NetworkManager(mods));
        p.field_70163_u = 64;
        server.world.entities.add(p);
        server.func_184103_al().func_181057_v().add(p);
        if (local) mc.field_71439_g = p;
        System.out.println(name + " joined" + (mods.isEmpty() ? "" : " with " + modid + " " + version) + (local ? " (this client)" : ""));
        post(new PlayerEvent.PlayerLoggedInEvent(p));
    }

    private void leave(EntityPlayerMP p) {
        post(new PlayerEvent.PlayerLoggedOutEvent(p));
        p.func_184210_p();
        for (Entity e : new ArrayList<>(p.func_184188_bt())) e.func_184210_p();
        server.world.entities.remove(p);
        server.func_184103_al().func_181057_v().remove(p);
        System.out.println(p.func_70005_c_() + " left");
        if (client && mc.field_71439_g == p) {
            mc.field_71439_g = null;
            post(new FMLNetworkEvent.ClientDisconnectionFromServerEvent());
        }
    }

    /** A key of the local client, found by its code among the registered bindings. */
    private void key(String name, String how) {
        if (!client) throw new IllegalArgumentException("keys need client mode");
        int code = Keyboard.getKeyIndex(name.toUpperCase(java.util.Locale.ROOT));
        boolean found = false;
        for (KeyBinding k : ClientRegistry.KEY_BINDINGS) {
            if (k.getKeyCode() != code || code == Keyboard.KEY_NONE) continue;
            found = true;
            if (how.equals("press") || how.equals("down")) k.setDown(true);
            if (how.equals("press") || how.equals("up")) k.setDown(false);
        }
        if (!found) throw new IllegalArgumentException("no binding on " + name);
    }

    public static void main(String[] args) throws Exception {
        if (args.length == 0 || !(args[0].equals("server") || args[0].equals("client"))) {
            System.out.println("usage: server|client [config folder]");
            return;
        }
        Host h = new Host(args[0].equals("client"), new File(args.length > 1 ? args[1] : "."));
        System.out.println(LINES);
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                String l;
                while ((l = in.readLine()) != null) h.input.add(l);
            } catch (java.io.IOException e) {
                System.out.println("input closed: " + e.getMessage());
            }
            h.input.add("stop");
        });
        reader.setDaemon(true);
        reader.start();
        long next = System.nanoTime();
        while (!h.stopped) {
            h.step();
            next += 50_000_000L;
            long sleep = next - System.nanoTime();
            if (sleep > 0) Thread.sleep(sleep / 1_000_000, (int) (sleep % 1_000_000));
        }
    }
}
