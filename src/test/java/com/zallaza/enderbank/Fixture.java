package com.zallaza.enderbank;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;

import standin.Server;

/** The stand-in server with the plugin, started on a folder of its own; tests drive it by console lines. */
class Fixture {
    final Server server;
    final File plugin;

    Fixture(File dir) throws Exception {
        this(dir, null, null);
    }

    /** Starts with config.yml already edited by the admin: the first occurrence of from becomes to. */
    Fixture(File dir, String from, String to) throws Exception {
        plugin = new File(dir, "plugins/EnderBank");
        if (from != null) {
            plugin.mkdirs();
            write("config.yml", resource("config.yml").replaceFirst(from, to));
        }
        server = new Server(dir);
    }

    static String resource(String name) throws Exception {
        return new String(Files.readAllBytes(Paths.get(Fixture.class.getResource("/" + name).toURI())), StandardCharsets.UTF_8);
    }

    /** Runs console lines; returns what they printed, one line each. */
    String run(String... lines) {
        int from = server.output.size();
        for (String line : lines) {
            server.run(line);
        }
        List<String> said;
        synchronized (server.output) {
            said = new ArrayList<>(server.output.subList(from, server.output.size()));
        }
        return String.join("\n", said);
    }

    String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(plugin, name).toPath()), StandardCharsets.UTF_8);
    }

    void write(String name, String text) throws IOException {
        Files.write(new File(plugin, name).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /** Edits config.yml on disk, the first occurrence of from becoming to, and reloads the plugin's files. */
    void edit(String from, String to) throws IOException {
        write("config.yml", read("config.yml").replaceFirst(from, to));
        run("enderbank reload");
    }

    YamlConfiguration yml(String name) {
        return YamlConfiguration.loadConfiguration(new File(plugin, name));
    }

    /** The player's record in data.yml, or null. */
    ConfigurationSection record(String name) {
        return yml("data.yml").getConfigurationSection("Oyuncular." + uuid(name));
    }

    static UUID uuid(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }
}
