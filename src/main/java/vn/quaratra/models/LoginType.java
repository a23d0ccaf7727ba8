/*
 * Sign-in methods a player account can use, one constant each.
 */
package vn.quaratra.models;

public enum LoginType {
    iwin,
    facebook,
    google,
    guest,
    sdklib,
    appleId,
}
