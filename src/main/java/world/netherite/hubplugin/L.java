/*
 * Handles the L command, a short form of Hub with the same flow. It sends the running player to
 * the server named lobby with a green notice, confirms success in green once the callback reports
 * it, and sends a red message if the attempt throws.
 */
package world.netherite.hubplugin;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class L extends Command {
    public L(Main main) {
        super("L");
    }
    @Override
    public void execute(CommandSender sender, String[] args) {
        // Non-player senders are ignored without any reply.
        if (sender instanceof ProxiedPlayer) {
            ProxiedPlayer p = (ProxiedPlayer) sender;
            p.sendMessage(new ComponentBuilder("Connecting you to the lobby!").color(ChatColor.GREEN).create());
            try{
                // Callback failures send no message; only ok true is answered.
                p.connect(ProxyServer.getInstance().getServerInfo("lobby"), (ok, error) -> {
                    if (ok) p.sendMessage(new ComponentBuilder("You are now in the lobby!").color(ChatColor.GREEN).create());
                });
            } catch (RuntimeException | Error error) {
                // Covers exceptions and errors thrown synchronously by the server lookup or
                // connect.
                p.sendMessage(new ComponentBuilder("Failed to send you to the lobby!" + error).color(ChatColor.RED).create());
            }
        }
    }
}
