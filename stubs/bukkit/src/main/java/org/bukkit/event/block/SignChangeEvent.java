// Stand-in for the Bukkit 1.8.8 API (written for this project from its callers; not the real server).
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

/** A player wrote a sign; the lines set here are what the sign keeps. */
public class SignChangeEvent extends BlockEvent implements Cancellable {
    private static final HandlerList handlers = new HandlerList();

    @Override
    public HandlerList getHandlers() { return handlers; }

    public static HandlerList getHandlerList() { return handlers; }
    private boolean cancel;

    @Override
    public boolean isCancelled() { return cancel; }

    @Override
    public void setCancelled(boolean cancel) { this.cancel = cancel; }
    private final Player player;
    private final String[] lines;

    public SignChangeEvent(Block theBlock, Player thePlayer, String[] theLines) {
        super(theBlock); this.player = thePlayer; this.lines = theLines;
    }

    public Player getPlayer() { return player; }
    public String[] getLines() { return lines; }
    public String getLine(int index) throws IndexOutOfBoundsException { return lines[index]; }
    public void setLine(int index, String line) throws IndexOutOfBoundsException { lines[index] = line; }
}
