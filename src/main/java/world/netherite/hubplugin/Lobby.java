/*
 * Registers a proxy command named "Lobby" that moves the player running it to the server
 * registered as "lobby", announcing the attempt first and confirming once the switch succeeds.
 */
package world.netherite.hubplugin;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class Lobby extends Command {
	public Lobby(Main main) {
		super("Lobby");
	}
	
	public void execute(CommandSender sender, String[] args) {
		
		// Console and other non-player senders get no reply, since only a player can be connected.
		if (!(sender instanceof ProxiedPlayer)) {
			return;
		}
		
		ProxiedPlayer player = (ProxiedPlayer) sender;
		
		player.sendMessage(new ComponentBuilder("Connecting you to the lobby!").color(ChatColor.GREEN).create());
		try {
		    player.connect(ProxyServer.getInstance().getServerInfo("lobby"), (ok, error) -> {
		        // This callback runs after the connection attempt ends, and a failed attempt sends
		        // nothing.
		        if (ok) player.sendMessage(new ComponentBuilder("You are now in the lobby!").color(ChatColor.GREEN).create());
		    });
		} catch (RuntimeException | Error error) {
			// Only exceptions thrown directly by connect reach here.
			player.sendMessage(new ComponentBuilder("Failed to send you to the lobby!" + error).color(ChatColor.RED).create());
		}
		
	}
}
