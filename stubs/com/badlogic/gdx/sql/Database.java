// Stand-in for gdx-sqlite's com.badlogic.gdx.sql.Database (not served by Maven Central); only the members the client calls.
package com.badlogic.gdx.sql;

/** An SQLite database: set up, opened, used with SQL text, closed. */
public interface Database {
    void setupDatabase();

    void openOrCreateDatabase() throws SQLiteGdxException;

    void closeDatabase() throws SQLiteGdxException;

    void execSQL(String sql) throws SQLiteGdxException;

    DatabaseCursor rawQuery(String sql) throws SQLiteGdxException;
}
