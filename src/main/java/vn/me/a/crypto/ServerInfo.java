/*
 * Describes one game server by host, port and display name, and builds lists of servers from a
 * text form. parseServerList splits its input on semicolons and hands each piece to parseServer,
 * which splits on the first '|' and then on the first ':' of the rest. getServerId maps a fixed
 * set of host and port pairs to numeric ids.
 */
package vn.me.a.crypto;

import com.badlogic.gdx.utils.Array;

public class ServerInfo {
	public static String defaultServerList = "Main Server|server1.example:19124";
	public static String serverListUrl = "https://config.example/app/svr.txt";
	public static final ServerInfo defaultServer = new ServerInfo("server1.example", 19124, "Main Server");

	/** Server address or IP */
	public String host;
	/** Port to connect to */
	public int port;
	/** Server name */
	public String name;

	public ServerInfo(String host, int port, String name) {
		super();
		this.host = host;
		this.port = port;
		this.name = name;
	}

	public ServerInfo() {
		super();
	}

	/**
	 * Parse serverList
	 * 
	 * @param serverList format: name|host:port;name|host:port;...
	 */
	public static Array<ServerInfo> parseServerList(String serverList) {
		Array<ServerInfo> servers = new Array<ServerInfo>();
		// A list with no ';' is a single entry. Otherwise the loop takes one entry per ';' and
		// adds the tail after the last ';' if it is non-empty. "A|x:1;B|y:2" gives two servers,
		// "A|x:1;" gives one, and null or "" gives an empty array.
		if (serverList != null && serverList.indexOf(";") == -1 && serverList.length() > 0) {
			// Chỉ có một server trong list
			servers.add(parseServer(serverList));
		} else {
			while (serverList != null && serverList.indexOf(";") != -1) {
				String serverInfo = serverList.substring(0, serverList.indexOf(";"));
				servers.add(parseServer(serverInfo));
				serverList = serverList.substring(serverList.indexOf(";") + 1);
				if (serverList.indexOf(";") == -1 && serverList.length() > 0) {
					servers.add(parseServer(serverList));
				}
			}
		}
		return servers;
	}

	/**
	 * Throws StringIndexOutOfBoundsException when '|' or ':' is missing and NumberFormatException
	 * when the port is not an integer; only the port is trimmed.
	 */
	private static ServerInfo parseServer(String serverList) {
		String name = serverList.substring(0, serverList.indexOf("|"));
		String address = serverList.substring(serverList.indexOf("|") + 1);
		String host = address.substring(0, address.indexOf(":"));
		int port = Integer.parseInt(address.substring(address.indexOf(":") + 1).trim());
		return new ServerInfo(host, port, name);
	}

	/**
	 * Get server id of a known host and port, 0 otherwise
	 */
	public int getServerId() {
		// Any pair not listed, including a null host, returns 0.
		if ("server1.example".equals(host) && 19124 == port) {
			return 2;
		} else if ("203.0.113.1".equals(host) && 19125 == port) {
			return 3;
		} else if ("203.0.113.2".equals(host) && 19125 == port) {
			return 4;
		} else if ("203.0.113.2".equals(host) && 19124 == port) {
			return 5;
		} else if ("203.0.113.1".equals(host) && 19124 == port) {
			return 6;
		} else if ("203.0.113.3".equals(host) && 19124 == port) {
			return 7;
		}
		return 0;
	}

}
