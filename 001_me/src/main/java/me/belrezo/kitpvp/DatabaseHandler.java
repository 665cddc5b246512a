/*
 * Stores player statistics and owned kits in two MySQL tables through a shared SQLClient.
 * bootstrap creates the tables and has to succeed before the other methods are useful.
 * insertPlayer adds a zeroed row that updatePlayer later overwrites, and the read methods turn
 * rows back into StatsPlayer objects or kit id lists. Each method takes its own connection from
 * the client and closes it. SQL errors are reported to Sentry and swallowed, so callers see null,
 * an empty list or no effect.
 */
package me.belrezo.kitpvp;

import de.talterel.sqlconnector.SQLClient;

import io.sentry.Sentry;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import me.belrezo.kitpvp.player.StatsPlayer;
import me.belrezo.kitpvp.player.UltimatePlayer;

public class DatabaseHandler {

    private final SQLClient sqlClient;

    public DatabaseHandler(SQLClient sqlClient) {
        this.sqlClient = sqlClient;
    }

    /**
     * Returns false after reporting the first SQLException, and any table already created stays in
     * place. IF NOT EXISTS makes repeated calls on each start harmless.
     */
    public boolean bootstrap() {
        try (Connection connection = sqlClient.getConnection()) {

            // The player UUID is the primary key, so each player has at most one stats row.
            PreparedStatement preparedStatement = connection.prepareStatement(
                    "CREATE TABLE IF NOT EXISTS `kp_stats` " +
                            "(`player_uuid` VARCHAR(50) NOT NULL PRIMARY KEY, `name` VARCHAR(40) NOT NULL, " +
                            "`kills` int(10) NOT NULL, " +
                            "`deaths` int(10) NOT NULL, " +
                            "`wins` int(10) NOT NULL);"
            );

            preparedStatement.executeUpdate();
            preparedStatement.close();

            // Kits use a generated id as key, so one player may hold many rows, one per stored
            // kit.
            PreparedStatement kitsStatement = connection.prepareStatement(
                    "CREATE TABLE IF NOT EXISTS `kp_kits` " +
                            "(`id` INT(8) AUTO_INCREMENT PRIMARY KEY NOT NULL, `player_uuid` VARCHAR(50) NOT NULL, `kit` INT(3) NOT NULL" +
                            ");"
            );

            kitsStatement.executeUpdate();
            kitsStatement.close();

        } catch (SQLException e) {
            Sentry.captureException(e);
            return false;
        }
        return true;
    }

    /**
     * Inserts a row with zero kills, deaths and wins only if none exists for the UUID. An existing
     * row keeps its stored name and counts.
     */
    public void insertPlayer(UUID uuid, String name) {
        try (Connection connection = sqlClient.getConnection()) {

            PreparedStatement containsp = connection.prepareStatement(
                    "SELECT name FROM kp_stats WHERE player_uuid=?;"
            );
            containsp.setString(1, uuid.toString());

            ResultSet resultSet = containsp.executeQuery();

            if (!resultSet.next()) {
                PreparedStatement preparedStatement = connection.prepareStatement(
                        "INSERT INTO `kp_stats` (`player_uuid`, `name`, `kills`, `deaths`, `wins`) " +
                                "VALUES (?,?,?,?,?);"
                );
                preparedStatement.setString(1, uuid.toString());
                preparedStatement.setString(2, name);
                preparedStatement.setInt(3, 0);
                preparedStatement.setInt(4, 0);
                preparedStatement.setInt(5, 0);
                preparedStatement.executeUpdate();
                preparedStatement.close();
            }
        } catch (SQLException e) {
            Sentry.captureException(e);
            e.printStackTrace();
        }
    }

    /**
     * Removes only the stats row; rows for the same player in kp_kits stay.
     */
    public void deletePlayer(UUID uuid) {
        try (Connection connection = sqlClient.getConnection()) {
            PreparedStatement preparedStatement = connection.prepareStatement(
                    "DELETE FROM `kp_stats` WHERE `player_uuid`=?;"
            );
            preparedStatement.setString(1, uuid.toString());
            preparedStatement.executeUpdate();
            preparedStatement.close();
        } catch (SQLException e) {
            Sentry.captureException(e);
            e.printStackTrace();
        }
    }

    /**
     * Writes the current name and counters for the player's UUID. If no row exists the update
     * matches nothing, so insertPlayer has to run first.
     */
    public void updatePlayer(UltimatePlayer ultimatePlayer) {
        try (Connection connection = sqlClient.getConnection()) {
            PreparedStatement preparedStatement = connection.prepareStatement(
                    "UPDATE `kp_stats` SET `name`=?,`kills`=?, `deaths`=?, `wins`=? WHERE `player_uuid`=?"
            );
            preparedStatement.setString(1, ultimatePlayer.getPlayer().getName());

            StatsPlayer statsPlayer = ultimatePlayer.getStatsPlayer();
            preparedStatement.setInt(2, statsPlayer.getKills());
            preparedStatement.setInt(3, statsPlayer.getDeaths());
            preparedStatement.setInt(4, statsPlayer.getWins());
            preparedStatement.setString(5, ultimatePlayer.getPlayer().getUniqueId().toString());
            preparedStatement.executeUpdate();
            preparedStatement.close();

        } catch (SQLException e) {
            Sentry.captureException(e);
            e.printStackTrace();
        }
    }

    /**
     * Returns null both when no row matches and when the query fails.
     */
    public StatsPlayer getDatabasePlayer(UUID uuid) {
        try (Connection connection = sqlClient.getConnection()) {

            PreparedStatement preparedStatement = connection.prepareStatement(
                    "SELECT * FROM `kp_stats` WHERE `player_uuid`=?"
            );
            preparedStatement.setString(1, uuid.toString());

            ResultSet result = preparedStatement.executeQuery();

            if (result.next()) {
                return new StatsPlayer(
                        result.getString("name"), result.getInt("kills"), result.getInt("deaths"), result.getInt("wins")
                );
            }
        } catch (SQLException e) {
            Sentry.captureException(e);
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Looks up by name, which is not a unique column, so when several rows match, the first one
     * returned by the query is used.
     */
    public StatsPlayer getDatabasePlayer(String name) {
        try (Connection connection = sqlClient.getConnection()) {

            PreparedStatement preparedStatement = connection.prepareStatement(
                    "SELECT * FROM `kp_stats` WHERE `name`=?"
            );
            preparedStatement.setString(1, name);

            ResultSet result = preparedStatement.executeQuery();

            if (result.next()) {
                // The argument is used as the name rather than the stored column value.
                return new StatsPlayer(name, result.getInt("kills"), result.getInt("deaths"), result.getInt("wins"));
            }
        } catch (SQLException e) {
            Sentry.captureException(e);
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Adds a new row on each call without checking for an existing row with the same kit.
     */
    public void addKit(UUID uuid, int kitId) {
        try (Connection connection = sqlClient.getConnection()) {
            PreparedStatement preparedStatement = connection.prepareStatement(
                    "INSERT INTO `kp_kits` (`player_uuid`, `kit`) VALUES (?,?);"
            );
            preparedStatement.setString(1, uuid.toString());
            preparedStatement.setInt(2, kitId);
            preparedStatement.executeUpdate();
            preparedStatement.close();

        } catch (SQLException e) {
            Sentry.captureException(e);
            e.printStackTrace();
        }
    }

    /**
     * Collects every kit id stored for the UUID in result order. A player with no rows gets an
     * empty mutable list, while a failed query returns an immutable empty list.
     */
    public List<Integer> getKits(UUID uuid) {
        try (Connection connection = sqlClient.getConnection()) {
            PreparedStatement preparedStatement = connection.prepareStatement(
                    "SELECT kit FROM `kp_kits` WHERE `player_uuid`=?"
            );
            preparedStatement.setString(1, uuid.toString());
            ResultSet result = preparedStatement.executeQuery();

            List<Integer> kits = new ArrayList<>();
            while (result.next()) {
                kits.add(result.getInt("kit"));
            }
            return kits;
        } catch (SQLException e) {
            Sentry.captureException(e);
            e.printStackTrace();
        }
        return Collections.emptyList();
    }

    public SQLClient getSqlClient() {
        return sqlClient;
    }
}
