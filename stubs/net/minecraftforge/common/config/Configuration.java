/* Stand-in for the Minecraft/Forge host, written for this project from the mod's calls. */
package net.minecraftforge.common.config;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A config file of categories, each a block of "T:name=value" lines (T is B, I or F) with "#"
 * comments. A getter gives the file's value, clamped into its range, or the default when the key
 * is missing or unreadable; in both of those cases it writes the default into the file's contents,
 * which save then writes out.
 */
public class Configuration {
    private final File file;
    private final Map<String, Map<String, Property>> categories = new LinkedHashMap<>();
    private boolean changed;

    private static final class Property {
        final char type;
        String value;
        String comment = "";

        Property(char type, String value) {
            this.type = type;
            this.value = value;
        }
    }

    public Configuration(File file) {
        this.file = file;
        load();
    }

    /** Reads the file again; a missing file reads as empty. */
    public void load() {
        categories.clear();
        changed = false;
        if (!file.exists()) return;
        try {
            Map<String, Property> category = null;
            for (String raw : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                String line = raw.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                if (line.endsWith("{")) {
                    // A block opened inside another becomes a separate top-level category in this
                    // stub, and once its closing brace is read, the outer block's remaining lines
                    // are skipped. Forge keeps such nested blocks as child categories.
                    category = category(line.substring(0, line.length() - 1).trim());
                } else if (line.equals("}")) {
                    category = null;
                } else if (category != null && line.length() > 2 && line.charAt(1) == ':' && line.contains("=")) {
                    int eq = line.indexOf('=');
                    category.put(line.substring(2, eq).trim(), new Property(line.charAt(0), line.substring(eq + 1).trim()));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + file, e);
        }
    }

    public boolean hasChanged() {
        return changed;
    }

    public void save() {
        StringBuilder out = new StringBuilder("# Configuration file\n");
        for (Map.Entry<String, Map<String, Property>> c : categories.entrySet()) {
            out.append('\n').append(c.getKey()).append(" {");
            for (Map.Entry<String, Property> p : c.getValue().entrySet()) {
                Property prop = p.getValue();
                out.append('\n');
                if (!prop.comment.isEmpty()) out.append("\n    # ").append(prop.comment);
                out.append("\n    ").append(prop.type).append(':').append(p.getKey()).append('=').append(prop.value);
            }
            out.append("\n}\n");
        }
        try {
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            Files.write(file.toPath(), out.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("cannot write " + file, e);
        }
        changed = false;
    }

    public boolean getBoolean(String name, String category, boolean defaultValue, String comment) {
        Property p = get(name, category, 'B', String.valueOf(defaultValue), comment);
        if (!p.value.equals("true") && !p.value.equals("false")) reset(p, String.valueOf(defaultValue));
        return Boolean.parseBoolean(p.value);
    }

    public int getInt(String name, String category, int defaultValue, int min, int max, String comment) {
        Property p = get(name, category, 'I', String.valueOf(defaultValue), comment);
        try {
            return Math.max(min, Math.min(max, Integer.parseInt(p.value)));
        } catch (NumberFormatException e) {
            reset(p, String.valueOf(defaultValue));
            return defaultValue;
        }
    }

    public float getFloat(String name, String category, float defaultValue, float min, float max, String comment) {
        Property p = get(name, category, 'F', String.valueOf(defaultValue), comment);
        try {
            return Math.max(min, Math.min(max, Float.parseFloat(p.value)));
        } catch (NumberFormatException e) {
            reset(p, String.valueOf(defaultValue));
            return defaultValue;
        }
    }

    private Map<String, Property> category(String name) {
        return categories.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    private Property get(String name, String category, char type, String defaultValue, String comment) {
        Map<String, Property> c = category(category);
        Property p = c.get(name);
        if (p == null) {
            p = new Property(type, defaultValue);
            c.put(name, p);
            changed = true;
        }
        // The comment is stored exactly as given in this stub. Forge's getters append the default
        // to it, and for int and float values the range as well.
        p.comment = comment;
        return p;
    }

    private void reset(Property p, String defaultValue) {
        p.value = defaultValue;
        changed = true;
    }
}
