/*
 * Holds the five connection details, fixed by the constructor and only read afterwards; SQLClient
 * joins host, port and database into the JDBC URL and hands user and password to the pool.
 */
package de.talterel.sqlconnector;

/**
 * Connection details of a database; SQLConfig stores it as JSON.
 */
public class SQLInfo {

    private String host;
    private int port;
    private String database;
    private String user;
    private String password;

    /**
     * No value is checked here, so a wrong host or port only shows up when SQLClient builds its
     * pool.
     */
    public SQLInfo(String host, int port, String database, String user, String password) {
        this.host = host;
        this.port = port;
        this.database = database;
        this.user = user;
        this.password = password;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public String getDatabase() {
        return database;
    }

    public String getUser() {
        return user;
    }

    public String getPassword() {
        return password;
    }
}
