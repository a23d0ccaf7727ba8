/*
 * Wraps a list of ServerInfo in one public field, null until assigned.
 */
package vn.quaratra.models;

import java.util.List;

import vn.me.a.crypto.ServerInfo;

public class ServerList {

    public List<ServerInfo>list;

}
