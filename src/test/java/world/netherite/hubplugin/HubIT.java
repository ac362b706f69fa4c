/*
 * Drives the built plug-in through one StandInProxy shared by all tests: start loads the jar once
 * and adds a log handler that copies each proxy log message into log, and each command test types
 * one line and compares what the sender was sent and where the player moved. Since type clears
 * both records after each call, every test sees only its own output.
 */
package world.netherite.hubplugin;

import static org.junit.Assert.*;

import java.io.File;
import java.util.*;
import java.util.logging.*;
import org.junit.*;
import org.junit.runners.MethodSorters;
import proxy.StandInProxy;

// Runs after package: the stand-in proxy loads the built jar from target/, as the proxy does.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class HubIT {
    static final List<String> log = new ArrayList<>();
    static StandInProxy proxy;

    @BeforeClass public static void start() {
        proxy = new StandInProxy(new File("target"));
        proxy.log.addHandler(new Handler() {
            public void publish(LogRecord r) { log.add(r.getMessage()); }
            public void flush() { }
            public void close() { }
        });
    }

    static final String LOBBY = "player was sent [§aConnecting you to the lobby!, §aYou are now in the lobby!]; player moved to [lobby]";

    @Test public void consoleGetsNoReply() { assertEquals("console was sent []; player moved to []", proxy.type("hub")); }
    @Test public void enableRegistersCommands() {
        for (String command : new String[] {"hub", "lobby", "l"}) assertTrue(proxy.plugins.isExecutableCommand(command, proxy.player));
    }
    /**
     * The /hub reply uses hub wording, yet the player is still expected to move to the server
     * named lobby.
     */
    @Test public void hub() { assertEquals("player was sent [§aConnecting you to the hub!, §aYou are now in the hub!]; player moved to [lobby]", proxy.type("/hub")); }
    @Test public void l() { assertEquals(LOBBY, proxy.type("/l")); }
    @Test public void lobby() { assertEquals(LOBBY, proxy.type("/lobby")); }
    /**
     * Name ordering runs this test last, since "stopDisablesPlugin" sorts after every other test
     * name, so the plug-in is disabled only after all command tests have used it.
     */
    @Test public void stopDisablesPlugin() {
        proxy.stop();
        assertTrue(log.toString().contains("Disabling"));
    }
}
