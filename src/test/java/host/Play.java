/*
 * Test helper: loads the mod through the example host in stubs/ and plays typed lines on it,
 * giving back what players and the server were shown.
 */
package host;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class Play {
    private interface Run {
        void run() throws Exception;
    }

    public final Host host;
    /** What loading the mod and starting the server printed. */
    public final String loaded;

    public Play(boolean client, File configDir) throws Exception {
        Host[] h = new Host[1];
        loaded = capture(() -> h[0] = new Host(client, configDir));
        host = h[0];
    }

    /** Types the lines and runs ticks until every line and wait is played. */
    public String lines(String... lines) throws Exception {
        return capture(() -> {
            host.input.addAll(Arrays.asList(lines));
            do {
                host.step();
            } while (!host.stopped && (!host.input.isEmpty() || host.waitLeft > 0));
        });
    }

    private static String capture(Run run) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true, "UTF-8"));
        try {
            run.run();
        } finally {
            System.setOut(out);
        }
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }
}
