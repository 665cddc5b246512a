package me.belrezo.kitpvp.player;

/**
 * A player's kills, deaths and 1vs1 wins, as loaded from playerdata.yml or the database.
 */
public class StatsPlayer {

    private final String name;
    private int kills;
    private int deaths;
    private int wins;

    public StatsPlayer(String name, int kills, int deaths, int wins) {
        this.name = name;
        this.kills = kills;
        this.deaths = deaths;
        this.wins = wins;
    }

    public String getName() {
        return name;
    }

    public int getKills() {
        return kills;
    }

    public int getDeaths() {
        return deaths;
    }

    public int getWins() {
        return wins;
    }

    /**
     * No kills gives 0, no deaths gives the kill count; otherwise kills per death rounded to two
     * decimals, e.g. 7 kills and 3 deaths give 2.33.
     */
    public double getKdr() {
        if (kills == 0) {
            return 0;
        }
        if (deaths == 0) {
            return kills;
        }
        return Math.round((double) kills / deaths * 100) / 100D;
    }

    public void incrementKills() {
        kills++;
    }

    public void incrementDeaths() {
        deaths++;
    }

    public void incrementWins() {
        wins++;
    }
}
