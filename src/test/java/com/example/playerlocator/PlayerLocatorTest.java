package com.example.playerlocator;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import org.bukkit.StandInServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class PlayerLocatorTest {
    private final Path config = Path.of("plugins/PlayerLocator/config.yml");

    @Before
    @After
    public void deleteConfig() throws Exception {
        // deleteIfExists is used so that a file that is already absent, as on a first run, is not
        // an error.
        Files.deleteIfExists(config);
    }

    // Runs the server with Alice (an operator) and Bob online; gives its replies without colour codes
    private String run(String commands) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // The join lines come first so both players are online before any command line names them.
        String lines = "join Alice world 1.5 64 -2.25 op\njoin Bob world_nether 3 70 8\n" + commands;
        System.setIn(new ByteArrayInputStream(lines.getBytes()));
        System.setOut(new PrintStream(buffer, true));
        try {
            StandInServer.main(new String[0]);
        } finally {
            // Restoring System.out in finally keeps later output on the console even if main
            // throws.
            System.setOut(out);
        }
        // The pattern removes a section sign and the one code character after it, so "§cPlayer"
        // becomes "Player".
        return buffer.toString().replaceAll("\u00a7.", "");
    }

    @Test
    public void locatesSelfAndOthersWithDefaultConfig() throws Exception {
        assertEquals("""
            [Alice] [PlayerLocator] You are at 1.50, 64.00, -2.25 in world
            [Alice] [PlayerLocator] Bob is at 3.00, 70.00, 8.00 in world_nether
            [Alice] [PlayerLocator] Player not found!
            """, run("Alice locate\nAlice locate bob\nAlice locate zed"));
    }

    @Test
    public void consoleNeedsNameAndPlayerNeedsPermission() throws Exception {
        assertEquals("""
            [CONSOLE] [PlayerLocator] Usage: /locate <player>
            [Bob] [PlayerLocator] You don't have permission to use this command!
            """, run("console locate\nBob locate Alice"));
    }

    @Test
    public void editedConfigChangesReplies() throws Exception {
        Files.createDirectories(config.getParent());
        Files.writeString(config, """
            plugin-prefix: '&6[Find]'
            features:
              enable-self-location: false
              show-world-name: false
              notify-player-when-located: true
            """);
        // The last expected line shows that Alice can still locate herself by name while
        // self-location is switched off.
        assertEquals("""
            [Alice] [Find] Self-location is disabled.
            [Alice] [Find] Bob is at 3.00, 70.00, 8.00
            [Bob] [Find] Your location has been checked by an admin.
            [Alice] [Find] Alice is at 1.50, 64.00, -2.25
            """, run("Alice locate\nAlice locate Bob\nAlice locate alice"));
    }
}
