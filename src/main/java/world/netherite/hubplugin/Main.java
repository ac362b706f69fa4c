/*
 * Plugin entry point that starts and stops the plugin. On enable it writes a coloured banner to
 * the plugin logger and then registers the Hub, Lobby and L command handlers with the proxy's
 * plugin manager. On disable it logs a shorter closing banner.
 */
package world.netherite.hubplugin;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.plugin.Plugin;

public final class Main extends Plugin {

    @Override
    public void onEnable() {
        // Plugin startup logic

        getLogger().info(ChatColor.AQUA + "!-----------!");
        getLogger().info(ChatColor.GREEN + "Enabling " + ChatColor.BOLD + "Hub plugin");
        getLogger().info(ChatColor.DARK_PURPLE + "Created by " + ChatColor.BOLD + "Kestrelwick");
        getLogger().info(ChatColor.YELLOW + "!-----------!");
        getLogger().info(ChatColor.GREEN + "This plugin adds /hub and /lobby to the network!");
        getLogger().info(ChatColor.AQUA + "!-----------!");
        //register commands
        ProxyServer.getInstance().getPluginManager().registerCommand(this, new Hub(this));
        ProxyServer.getInstance().getPluginManager().registerCommand(this, new Lobby(this));
        ProxyServer.getInstance().getPluginManager().registerCommand(this, new L(this));
    }


    @Override
    public void onDisable() {
        // Plugin shutdown logic
        getLogger().info(ChatColor.AQUA + "!-----------!");
        // Only logging happens here; nothing registered in onEnable is removed by this method.
        getLogger().info(ChatColor.RED + "Disabling " + ChatColor.BOLD + "Hub plugin");
        getLogger().info(ChatColor.DARK_PURPLE + "Created by " + ChatColor.BOLD + "Kestrelwick");
        getLogger().info(ChatColor.AQUA + "!-----------!");
    }

}
