// Stand-in for the game's Language: English texts from assets/<id>/lang/en_us.json on the classpath,
// for the game ("minecraft") and for each mod that has a fabric.mod.json.
package net.minecraft.locale;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Language {
    private static Map<String, String> texts;

    private Language() {
    }

    /** A missing key gives the key itself. */
    public static synchronized String get(String key) {
        // Texts load once, on first use, and never change; in the game the Language comes from
        // getInstance and is replaced when the language or resources reload.
        if (texts == null) {
            texts = load();
        }
        return texts.getOrDefault(key, key);
    }

    private static Map<String, String> load() {
        ClassLoader loader = Language.class.getClassLoader();
        Map<String, String> loaded = new HashMap<>();
        try {
            List<String> ids = new ArrayList<>(List.of("minecraft"));
            for (URL mod : Collections.list(loader.getResources("fabric.mod.json"))) {
                ids.add(read(mod).get("id").getAsString());
            }
            for (String id : ids) {
                URL lang = loader.getResource("assets/" + id + "/lang/en_us.json");
                if (lang != null) {
                    read(lang).entrySet().forEach(entry -> loaded.put(entry.getKey(), entry.getValue().getAsString()));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return loaded;
    }

    private static JsonObject read(URL url) throws IOException {
        try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }
}
