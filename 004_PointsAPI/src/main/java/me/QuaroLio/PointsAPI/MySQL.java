/*
 * Builds a jdbc:mysql URL from host, port and database, and keeps one Connection in a field that
 * openConnection, getConnection and closeConnection share; updateSQL sends one statement per call
 * through getConnection.
 */
package me.QuaroLio.PointsAPI;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

import org.bukkit.plugin.Plugin;

/**
 * The connection to the MySQL database. Failures come out as IllegalStateException, so callers need
 * no checked exception; getConnection() opens the connection again when it has been closed.
 */
public class MySQL {

	private final Plugin plugin;
	private final String url, user, password;
	private Connection connection;

	public MySQL(Plugin plugin, String host, String port, String database, String user, String password) {
		this.plugin = plugin;
		this.url = "jdbc:mysql://" + host + ":" + port + "/" + database;
		this.user = user;
		this.password = password;
	}

	public Connection openConnection() {
		// Any earlier connection is closed first, so opening again never leaves one behind.
		closeConnection();
		try {
			connection = DriverManager.getConnection(url, user, password);
		} catch (SQLException e) {
			throw new IllegalStateException("Could not connect to " + url + ": " + e.getMessage(), e);
		}
		return connection;
	}

	public boolean checkConnection() {
		try {
			return connection != null && !connection.isClosed();
		} catch (SQLException e) {
			// A failing isClosed counts as no connection, so getConnection opens a new one.
			return false;
		}
	}

	public Connection getConnection() {
		if (!checkConnection()) {
			openConnection();
		}
		return connection;
	}

	public void closeConnection() {
		if (connection != null) {
			try {
				connection.close();
			} catch (SQLException e) {
				plugin.getLogger().warning("Could not close the database connection: " + e.getMessage());
			}
			// Cleared even when close failed, so the next getConnection opens afresh.
			connection = null;
		}
	}

	public void updateSQL(String sql) {
		// The try block closes only the Statement; the connection stays open for the next call.
		try (Statement st = getConnection().createStatement()) {
			st.executeUpdate(sql);
		} catch (SQLException e) {
			throw new IllegalStateException("Could not run " + sql + ": " + e.getMessage(), e);
		}
	}
}
