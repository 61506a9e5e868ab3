/*
 * Reports player coordinates to whoever runs the locate command. On enable, the plugin writes a
 * default config if none exists. It then reads messages and feature flags into fields, translating
 * '&' colour codes, and binds the inner executor to the locate command. Each invocation checks
 * usage and permission, then either reports the sender's own position or looks up a named online
 * player, fills the configured template and may notify that player. The executor reads only the
 * cached fields, so configuration has to be loaded before any command runs.
 */
package com.example.playerlocator;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class PlayerLocator extends JavaPlugin {

    /**
     * These settings are cached by loadConfiguration, which only onEnable calls, so edits to the
     * file apply once the plugin is enabled again.
     */
    private FileConfiguration config;
    private String pluginPrefix;
    private String playerNotFoundMessage;
    private String noPermissionMessage;
    private String locationFormat;
    private String selfLocationFormat;
    private boolean enableSelfLocation;
    private boolean showWorldName;
    private boolean notifyPlayerWhenLocated;
    private String notificationMessage;

    @Override
    public void onEnable() {
        // Save default config if it doesn't exist
        saveDefaultConfig();

        // Load configuration values
        loadConfiguration();

        // Register the /locate command
        getCommand("locate").setExecutor(new LocateCommand());

        // pluginPrefix is set by loadConfiguration above, so this log line depends on that call
        // coming first.
        getLogger().info(pluginPrefix + " has been enabled!");
    }

    @Override
    public void onDisable() {
        getLogger().info(pluginPrefix + " has been disabled!");
    }

    private void loadConfiguration() {
        // Reloading from disk before getConfig makes the fields reflect the file that
        // saveDefaultConfig may just have written.
        reloadConfig();
        config = getConfig();
        
        // The second argument is the fallback used when the key is missing, and '&' codes in
        // either value become colour codes.
        pluginPrefix = ChatColor.translateAlternateColorCodes('&', 
            config.getString("plugin-prefix", "&7[&bPlayerLocator&7]"));
        
        playerNotFoundMessage = ChatColor.translateAlternateColorCodes('&', 
            config.getString("messages.player-not-found", "&cPlayer not found!"));
        
        noPermissionMessage = ChatColor.translateAlternateColorCodes('&', 
            config.getString("messages.no-permission", "&cYou don't have permission to use this command!"));
        
        locationFormat = ChatColor.translateAlternateColorCodes('&', 
            config.getString("messages.location-format", "&a%player% &7is at &f%x%, %y%, %z%"));
        
        selfLocationFormat = ChatColor.translateAlternateColorCodes('&', 
            config.getString("messages.self-location-format", "&7You are at &f%x%, %y%, %z%"));
        
        enableSelfLocation = config.getBoolean("features.enable-self-location", true);
        
        showWorldName = config.getBoolean("features.show-world-name", true);
        
        notifyPlayerWhenLocated = config.getBoolean("features.notify-player-when-located", false);
        
        notificationMessage = ChatColor.translateAlternateColorCodes('&', 
            config.getString("messages.notification-message", "&7Your location has been checked by an admin."));
    }

    /**
     * The order of checks matters. A console sender with no arguments gets the usage line before
     * any permission check. Both zero-argument cases return early, so args[0] is only reached when
     * at least one argument exists.
     */
    private class LocateCommand implements CommandExecutor {
        @Override
        public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
            // Non-player senders must name a target player
            if (args.length < 1 && !(sender instanceof Player)) {
                // Returning true tells Bukkit the command was handled, so it does not print the
                // usage text from the command's definition.
                sender.sendMessage(pluginPrefix + ChatColor.RED + " Usage: /locate <player>");
                return true;
            }
            
            // Check if the sender has permission
            if (!sender.hasPermission("playerlocator.locate")) {
                sender.sendMessage(pluginPrefix + " " + noPermissionMessage);
                return true;
            }
            
            // If no args and sender is a player, show their own location
            if (args.length == 0 && sender instanceof Player) {
                // Returning here still matters when the feature is off, because falling through
                // would index an empty args array.
                if (!enableSelfLocation) {
                    sender.sendMessage(pluginPrefix + ChatColor.RED + " Self-location is disabled.");
                    return true;
                }
                
                Player player = (Player) sender;
                Location location = player.getLocation();
                
                // Each coordinate is rendered with two decimals, so an x of 12.3456 fills the %x%
                // slot as "12.35".
                String message = selfLocationFormat
                    .replace("%x%", String.format("%.2f", location.getX()))
                    .replace("%y%", String.format("%.2f", location.getY()))
                    .replace("%z%", String.format("%.2f", location.getZ()));
                
                // The world name is appended after the filled template rather than through a
                // placeholder.
                if (showWorldName) {
                    message += ChatColor.GRAY + " in " + ChatColor.WHITE + location.getWorld().getName();
                }
                
                sender.sendMessage(pluginPrefix + " " + message);
                return true;
            }
            
            // Get the target player
            String targetName = args[0];
            // This returns null when no online player matches the name, which is handled just
            // below.
            Player target = Bukkit.getPlayer(targetName);
            
            if (target == null) {
                sender.sendMessage(pluginPrefix + " " + playerNotFoundMessage);
                return true;
            }
            
            // Get the location
            Location location = target.getLocation();
            
            // Format the message
            String message = locationFormat
                .replace("%player%", target.getName())
                .replace("%x%", String.format("%.2f", location.getX()))
                .replace("%y%", String.format("%.2f", location.getY()))
                .replace("%z%", String.format("%.2f", location.getZ()));
            
            if (showWorldName) {
                message += ChatColor.GRAY + " in " + ChatColor.WHITE + location.getWorld().getName();
            }
            
            // Send the message
            sender.sendMessage(pluginPrefix + " " + message);
            
            // Notify the target player if configured
            if (notifyPlayerWhenLocated && sender != target) {
                // sender != target compares references, so a player who names themselves is not
                // sent the notification.
                target.sendMessage(pluginPrefix + " " + notificationMessage);
            }
            
            return true;
        }
    }
}
