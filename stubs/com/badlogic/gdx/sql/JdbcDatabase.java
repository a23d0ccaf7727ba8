// Part of the stand-in for gdx-sqlite (not served by Maven Central): the Database over sqlite-jdbc.
package com.badlogic.gdx.sql;

import com.badlogic.gdx.Gdx;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Holds one JDBC connection: setupDatabase builds the sqlite URL, and openOrCreateDatabase must
 * connect before execSQL or rawQuery, which otherwise throw.
 */
final class JdbcDatabase implements Database {
    private final String name;
    private final int version;
    private final String onCreate;
    private final String onUpgrade;
    private String url;
    private Connection connection;

    JdbcDatabase(String name, int version, String onCreate, String onUpgrade) {
        this.name = name;
        this.version = version;
        this.onCreate = onCreate;
        this.onUpgrade = onUpgrade;
    }

    @Override
    public void setupDatabase() {
        String path = Gdx.files != null ? Gdx.files.local(name).file().getAbsolutePath() : name;
        url = "jdbc:sqlite:" + path;
    }

    @Override
    public void openOrCreateDatabase() throws SQLiteGdxException {
        try {
            connection = DriverManager.getConnection(url);
        } catch (SQLException e) {
            throw new SQLiteGdxException("cannot open " + url, e);
        }
        // onCreate runs on every open, and onUpgrade on every open when version is above 1, since
        // no stored version is compared; gdx-sqlite on Android, through SQLiteOpenHelper, runs
        // them only for a new file or a raised version.
        if (onCreate != null) {
            execSQL(onCreate);
        }
        if (onUpgrade != null && version > 1) {
            execSQL(onUpgrade);
        }
    }

    @Override
    public void closeDatabase() throws SQLiteGdxException {
        try {
            if (connection != null) {
                connection.close();
            }
        } catch (SQLException e) {
            throw new SQLiteGdxException("cannot close " + url, e);
        } finally {
            connection = null;
        }
    }

    @Override
    public void execSQL(String sql) throws SQLiteGdxException {
        try (Statement statement = open().createStatement()) {
            statement.execute(sql);
        } catch (SQLException e) {
            throw new SQLiteGdxException(sql, e);
        }
    }

    @Override
    public DatabaseCursor rawQuery(String sql) throws SQLiteGdxException {
        try {
            Statement statement = open().createStatement();
            return new JdbcCursor(statement, statement.executeQuery(sql));
        } catch (SQLException e) {
            throw new SQLiteGdxException(sql, e);
        }
    }

    private Connection open() throws SQLiteGdxException {
        if (connection == null) {
            throw new SQLiteGdxException("database " + name + " is not open", null);
        }
        return connection;
    }

    private static final class JdbcCursor implements DatabaseCursor {
        private final Statement statement;
        private final ResultSet rows;

        JdbcCursor(Statement statement, ResultSet rows) {
            this.statement = statement;
            this.rows = rows;
        }

        @Override
        public boolean next() {
            try {
                return rows.next();
            } catch (SQLException e) {
                throw new IllegalStateException(e);
            }
        }

        // gdx-sqlite counts columns from 0, JDBC from 1.
        @Override
        public int getInt(int column) {
            try {
                return rows.getInt(column + 1);
            } catch (SQLException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public long getLong(int column) {
            try {
                return rows.getLong(column + 1);
            } catch (SQLException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public String getString(int column) {
            try {
                return rows.getString(column + 1);
            } catch (SQLException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void close() {
            try {
                rows.close();
                statement.close();
            } catch (SQLException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
