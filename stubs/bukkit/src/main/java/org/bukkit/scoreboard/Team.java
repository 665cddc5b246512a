// Stand-in for the Bukkit 1.8.8 API (written for this project from its callers; not the real server).
package org.bukkit.scoreboard;

import java.util.Set;

public interface Team {
    String getName() throws IllegalStateException;
    String getDisplayName() throws IllegalStateException;
    void setDisplayName(String displayName) throws IllegalStateException, IllegalArgumentException;
    String getPrefix() throws IllegalStateException;
    void setPrefix(String prefix) throws IllegalStateException, IllegalArgumentException;
    String getSuffix() throws IllegalStateException;
    void setSuffix(String suffix) throws IllegalStateException, IllegalArgumentException;
    Set<String> getEntries() throws IllegalStateException;
    int getSize() throws IllegalStateException;
    Scoreboard getScoreboard();
    void addEntry(String entry) throws IllegalStateException, IllegalArgumentException;
    boolean removeEntry(String entry) throws IllegalStateException, IllegalArgumentException;
    boolean hasEntry(String entry) throws IllegalArgumentException, IllegalStateException;
    void unregister() throws IllegalStateException;
}
