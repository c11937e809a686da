/*
 * Stand-in for the shop's HTTP server, written from the app's calls (not the shop's code).
 * Reads a seed file (JSON) of the server. Looked up, in order: the directory named by the system
 * property fashion.server.seed.dir; the class path resource server/<name> (beside ShopServer's
 * class); the file stubs/server/<name> in the working directory or one of its parents (the
 * checkout's root when Maven or the IDE runs); the same beside the class files' location or one of
 * its parents (target/classes of the checkout).
 */
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class Seed {

    private Seed() {
    }

    /** The JSON object in the seed file name (e.g. "seed.json"); fails when it cannot be found. */
    public static JsonObject read(String name) {
        String text = text(name);
        if (text == null) {
            throw new IllegalStateException("seed file not found: " + name
                    + " (set -Dfashion.server.seed.dir, put it on the class path under server/, or run from the checkout)");
        }
        return JsonParser.parseString(text).getAsJsonObject();
    }

    /** The JSON object in the seed file, or an empty object when there is none. */
    public static JsonObject readOptional(String name) {
        String text = text(name);
        return text == null ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
    }

    /** stubs/server/<name> below dir or one of its parents, as text, or null. */
    private static String below(File dir, String name) throws IOException {
        File d = dir;
        for (int i = 0; i < 5 && d != null; i++, d = d.getParentFile()) {
            File f = new File(d, "stubs/server/" + name);
            if (f.isFile()) {
                return Files.readString(f.toPath(), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static String text(String name) {
        try {
            String dir = System.getProperty("fashion.server.seed.dir");
            if (dir != null) {
                File f = new File(dir, name);
                if (f.isFile()) {
                    return Files.readString(f.toPath(), StandardCharsets.UTF_8);
                }
            }
            try (InputStream in = Seed.class.getResourceAsStream("/server/" + name)) {
                if (in != null) {
                    return new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            }
            String found = below(new File("").getAbsoluteFile(), name);
            if (found == null) {
                try {
                    File code = new File(Seed.class.getProtectionDomain().getCodeSource().getLocation().toURI());
                    found = below(code, name);
                } catch (Exception ignored) {
                    // no code source (e.g. a special class loader): not found this way
                }
            }
            return found;
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed file " + name, e);
        }
    }
}
