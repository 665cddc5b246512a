package me.BELREZO.KitPvP;

import com.connorlinfoot.titleapi.TitleAPI;

import java.util.ArrayList;

import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Pairs the first two waiting players: each one is teleported, gets a countdown, and is recorded
 * in running.
 */
public class Arena {
   private KitPvP plugin;
   int high = 6;

   public Arena(KitPvP Main){
      this.plugin = Main;
   }
   private ArrayList<String> waiting = new ArrayList<String>();
   private ArrayList<String> running = new ArrayList<String>();
   public void Start(){
      waiting.size();
      // Needs at least two names in waiting; with fewer, get throws IndexOutOfBoundsException.
      Player p1 = plugin.getServer().getPlayer(waiting.get(0));
      Player p2 = plugin.getServer().getPlayer(waiting.get(1));
      tpl1(p1);
      tpl2(p2);
      startCountdown(p1);
      startCountdown(p2);
      running.add(p1.getName());
      running.add(p2.getName());
   }
   private void tpl1(Player p){
   }
   private void tpl2(Player p){
   }
   /**
    * Runs on the main thread from the first tick, then every 20 ticks (one second). Each run
    * lowers this player's own count (starting at high) by one and shows it as level and title
    * until it is 0, then the task cancels itself.
    */
   private void startCountdown(final Player p) {
      new BukkitRunnable() {
         int high = Arena.this.high;
         @Override
         public void run() {
            if(high != 0) {
               high--;
               p.setLevel(high);
               TitleAPI.sendTitle(p, 0, 20, 0, high+ "", "");
               p.playSound(p.getLocation(), Sound.LEVEL_UP, 2, 10);
            } else {
               cancel();
            }
         }
      }.runTaskTimer(plugin, 0L, 20L);
   }
}
