/*
 * Handles the Hub command by sending the player who runs it to the proxy server named lobby. It
 * shows a green notice first, a green confirmation once the switch succeeds, and a red message if
 * the attempt throws.
 */
package world.netherite.hubplugin;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class Hub extends Command {
    public Hub(Main main) {
        super("Hub");
    }
    @Override
    public void execute(CommandSender sender, String[] args) {
        // Only players can be moved, so any other sender, such as the console, gets no reply.
        if (sender instanceof ProxiedPlayer) {
            ProxiedPlayer p = (ProxiedPlayer) sender;
            p.sendMessage(new ComponentBuilder("Connecting you to the hub!").color(ChatColor.GREEN).create());
            try{
                // connect returns before the switch ends and reports the outcome in the callback.
                // Only ok true sends a message, so a failure reported there stays silent.
                p.connect(ProxyServer.getInstance().getServerInfo("lobby"), (ok, error) -> {
                    if (ok) p.sendMessage(new ComponentBuilder("You are now in the hub!").color(ChatColor.GREEN).create());
                });
            } catch (RuntimeException | Error error) {
                // Reached only when the lookup or connect throws right away; the thrown object's
                // text is appended to the message.
                p.sendMessage(new ComponentBuilder("Failed to send you to the hub!" + error).color(ChatColor.RED).create());
            }
        }

    }
}
