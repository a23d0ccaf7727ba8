// Stand-in for gdx-sqlite's com.badlogic.gdx.sql.DatabaseFactory (not served by Maven Central): hands on to sqlite-jdbc.
package com.badlogic.gdx.sql;

/** Makes the databases; this stand-in's are files in the game's local storage, opened through sqlite-jdbc. */
public class DatabaseFactory {
    private DatabaseFactory() {
    }

    /** onCreate and onUpgrade, when given, run after the database is opened (onUpgrade only for a version above 1). */
    public static Database getNewDatabase(String dbName, int dbVersion, String dbOnCreateQuery, String dbOnUpgradeQuery) {
        return new JdbcDatabase(dbName, dbVersion, dbOnCreateQuery, dbOnUpgradeQuery);
    }
}
