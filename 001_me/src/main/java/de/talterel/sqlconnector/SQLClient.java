package de.talterel.sqlconnector;

import com.zaxxer.hikari.HikariConfig;
import com.zaxxer.hikari.HikariDataSource;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * A pool of connections to the database of an SQLInfo. The constructor fails when the database
 * can't be reached; a connection goes back to the pool when it is closed.
 */
public class SQLClient {

    private final HikariDataSource dataSource;

    public SQLClient(SQLInfo info, String driverClass, String urlPrefix, int poolSize) {
        HikariConfig config = new HikariConfig();
        config.setDriverClassName(driverClass);
        config.setJdbcUrl(urlPrefix + "://" + info.getHost() + ":" + info.getPort() + "/" + info.getDatabase());
        config.setUsername(info.getUser());
        config.setPassword(info.getPassword());
        config.setMaximumPoolSize(poolSize);
        dataSource = new HikariDataSource(config);
    }

    public Connection getConnection() throws SQLException {
        return dataSource.getConnection();
    }

    public void doShutdown() {
        dataSource.close();
    }
}
