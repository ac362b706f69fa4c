// Stand-in for the proxy program, which no registry serves (only its API is): it loads plug-in jars
// with the API's own PluginManager, knows a few servers by name, and dispatches what one player and
// the console type. Nothing else of the proxy is rebuilt.
package proxy;

import java.io.*;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.net.*;
import java.util.*;
import java.util.logging.Logger;
import net.md_5.bungee.api.*;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.config.*;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.*;
import net.md_5.bungee.api.scheduler.TaskScheduler;

public class StandInProxy extends ProxyServer {
    public final Logger log = Logger.getLogger("Proxy");
    public final PluginManager plugins = new PluginManager(this);
    public final Map<String, ServerInfo> servers = new LinkedHashMap<>();
    // What each sender was sent, and each server the player was connected to.
    private final List<String> playerSent = new ArrayList<>(), consoleSent = new ArrayList<>(), moves = new ArrayList<>();
    private final ProxyConfig config = fake(ProxyConfig.class, (p, m, a) -> empty(m));
    public final ProxiedPlayer player = sender(ProxiedPlayer.class, "Steve", playerSent);
    public final CommandSender console = sender(CommandSender.class, "CONSOLE", consoleSent);

    public StandInProxy(File pluginJars) {
        setInstance(this);
        for (String name : new String[] {"lobby", "survival"}) {
            servers.put(name, fake(ServerInfo.class, (p, m, a) -> m.getName().equals("getName") ? name : empty(m)));
        }
        plugins.detectPlugins(pluginJars);
        plugins.loadPlugins();
        plugins.enablePlugins();
    }

    // A line that begins with "/" is chat typed by the player, any other is typed at the console.
    // Returns what that sender was sent and where the player was moved, then forgets both.
    public String type(String line) {
        boolean chat = line.startsWith("/");
        List<String> sent = chat ? playerSent : consoleSent;
        plugins.dispatchCommand(chat ? player : console, chat ? line.substring(1) : line);
        String seen = (chat ? "player" : "console") + " was sent " + sent + "; player moved to " + moves;
        sent.clear();
        moves.clear();
        return seen;
    }

    public static void main(String[] args) throws IOException {
        StandInProxy proxy = new StandInProxy(new File(args[0]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            System.out.println(proxy.type(line));
        }
        proxy.stop();
    }

    <T> T sender(Class<T> type, String name, List<String> sent) {
        return fake(type, (p, m, a) -> {
            switch (m.getName()) {
                case "getName": return name;
                // Unlike the real proxy, which connects asynchronously and can report failure,
                // this stub records the server name and reports success at once with no error.
                case "connect":
                    moves.add(((ServerInfo) a[0]).getName());
                    ((Callback<Boolean>) a[1]).done(true, null);
                    return null;
                case "sendMessage":
                    Object text = a[a.length - 1];
                    sent.add(text instanceof BaseComponent[] ? BaseComponent.toLegacyText((BaseComponent[]) text)
                            : text instanceof BaseComponent ? ((BaseComponent) text).toLegacyText() : (String) text);
                    return null;
                default: return empty(m);
            }
        });
    }

    static <T> T fake(Class<T> type, InvocationHandler handler) {
        return type.cast(java.lang.reflect.Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler));
    }

    static Object empty(Method m) {
        Class<?> type = m.getReturnType();
        return type == boolean.class ? false : type == int.class ? 0 : null;
    }

    @Override public Logger getLogger() { return log; }
    @Override public PluginManager getPluginManager() { return plugins; }
    @Override public Map<String, ServerInfo> getServers() { return servers; }
    @Override public ServerInfo getServerInfo(String name) { return servers.get(name); }
    @Override public Collection<String> getDisabledCommands() { return Collections.emptyList(); }
    @Override public ProxyConfig getConfig() { return config; }
    /**
     * Only each plug-in's onDisable is called here; the real proxy also closes its listeners and
     * disconnects players when stopping.
     */
    @Override public void stop() { for (Plugin plugin : plugins.getPlugins()) plugin.onDisable(); }
    /**
     * The reason is ignored, whereas the real proxy shows it to the players it disconnects.
     */
    @Override public void stop(String reason) { stop(); }
    @Override public String getName() { return null; }
    @Override public String getVersion() { return null; }
    @Override public String getTranslation(String name, Object... args) { return null; }
    @Override public Collection<ProxiedPlayer> getPlayers() { return null; }
    @Override public ProxiedPlayer getPlayer(String name) { return null; }
    @Override public ProxiedPlayer getPlayer(UUID uuid) { return null; }
    @Override public ConfigurationAdapter getConfigurationAdapter() { return null; }
    @Override public void setConfigurationAdapter(ConfigurationAdapter adapter) { }
    @Override public ReconnectHandler getReconnectHandler() { return null; }
    @Override public void setReconnectHandler(ReconnectHandler handler) { }
    @Override public void registerChannel(String channel) { }
    @Override public void unregisterChannel(String channel) { }
    @Override public Collection<String> getChannels() { return null; }
    @Override public String getGameVersion() { return null; }
    @Override public int getProtocolVersion() { return 0; }
    @Override public ServerInfo constructServerInfo(String n, InetSocketAddress a, String m, boolean r) { return null; }
    @Override public ServerInfo constructServerInfo(String n, SocketAddress a, String m, boolean r) { return null; }
    /**
     * Gives null here, unlike the real proxy, which returns its console sender; the console field
     * above is not returned.
     */
    @Override public CommandSender getConsole() { return null; }
    @Override public File getPluginsFolder() { return null; }
    @Override public TaskScheduler getScheduler() { return null; }
    @Override public int getOnlineCount() { return 0; }
    @Override public void broadcast(String message) { }
    @Override public void broadcast(BaseComponent... message) { }
    @Override public void broadcast(BaseComponent message) { }
    @Override public Collection<ProxiedPlayer> matchPlayer(String match) { return null; }
    @Override public Title createTitle() { return null; }
    @Override public Unsafe unsafe() { return null; }
}
