// Stand-in for gdx-sqlite's com.badlogic.gdx.sql.DatabaseCursor (not served by Maven Central); only the members the client calls.
package com.badlogic.gdx.sql;

/** Rows of a query; columns are counted from 0. */
public interface DatabaseCursor {
    boolean next();

    int getInt(int column);

    long getLong(int column);

    String getString(int column);

    void close();
}
