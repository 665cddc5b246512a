// A stand-in for the Vault plug-in: registers a plain economy in the ServicesManager. Balances are kept
// by player name in plugins/Vault/config.yml (e.g. "Alice: 1000.0"), read at start and written on each change.
package net.milkbowl.vault.economy;

import org.bukkit.OfflinePlayer;
import org.bukkit.plugin.ServicePriority;
import org.bukkit.plugin.java.JavaPlugin;

public class VaultStandin extends JavaPlugin implements Economy {

    @Override
    public void onEnable() {
        getServer().getServicesManager().register(Economy.class, this, this, ServicePriority.Normal);
    }

    @Override
    public double getBalance(OfflinePlayer player) {
        return getConfig().getDouble(player.getName(), 0.0);
    }

    @Override
    public EconomyResponse depositPlayer(OfflinePlayer player, double amount) {
        if (amount < 0) {
            return new EconomyResponse(amount, getBalance(player), false);
        }
        set(player, getBalance(player) + amount);
        return new EconomyResponse(amount, getBalance(player), true);
    }

    @Override
    public EconomyResponse withdrawPlayer(OfflinePlayer player, double amount) {
        if (amount < 0 || getBalance(player) < amount) {
            return new EconomyResponse(amount, getBalance(player), false);
        }
        set(player, getBalance(player) - amount);
        return new EconomyResponse(amount, getBalance(player), true);
    }

    private void set(OfflinePlayer player, double balance) {
        getConfig().set(player.getName(), balance);
        saveConfig();
    }
}
