// Stand-in for gdx-sqlite's com.badlogic.gdx.sql.SQLiteGdxException (not served by Maven Central).
package com.badlogic.gdx.sql;

public class SQLiteGdxException extends Exception {
    public SQLiteGdxException(String message, Throwable cause) {
        super(message, cause);
    }
}
