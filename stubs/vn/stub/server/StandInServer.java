package vn.stub.server;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * STAND-IN FOR THE GAME'S SERVER, which cannot be had. A plain program that listens on loopback
 * only and answers the requests the client sends, in the client's own framing (MobileClient,
 * Message, TeaCipher), with data made from the request and its own state (accounts, money, tables,
 * cards dealt from a shuffled deck, moves passed on, chat, mini-game rounds). The game rules stay in
 * the client; top-ups, purchases and cash-outs are always answered unpaid, and create no money.
 *
 * <p>What it answers (World, Table, MiniGames, Quests): login (1; wrong password and empty fields
 * refused with 10), guest and token login, name/email checks and registration (2401, 523, 524),
 * captchas; after login the game list, events and quest count; profile (1005), friends (104, 33; their list pushed as 29),
 * private chat (5 to 1701), online and richest lists (31, 78, 126, 104/16), friends' ranking in a game (104/20);
 * game choice (61, 77/53), bet-level lobby, play now, table lists, lobby chat; tables: join
 * (8/1900), leave (15), ready (16), bet (19), chat (9 to 110), start (20) and the hands of Tien Len
 * (20/21/49/50/37/52), Xam (20/108/19/50), Caro (20/21/22/23/37), Bau Cua (20/84/24/52/50),
 * Blackjack (20/21/62), Bai Cao (20/21/62) and Tu Xi (20/21/50); Tai Xiu rounds, No Hu, star dice, lucky circle,
 * quests, avatars, friend search; OTP and payments answered as unavailable.
 *
 * <p>One port serves both the game connection (first byte 12, the client's handshake byte) and a
 * few plain HTTP answers the client fetches: the server list ({@code /svr.txt}, the format of
 * {@code ServerInfo.parseServerList}), captcha images ({@code /captcha/ID.png}), the store-review
 * list ({@code /wf/help/review_new}: the apps {@link #listUnderReview} named; none by default) and the
 * help list ({@code /wf/help/help_link}, the client's Guides) with a plain page for each guide.
 *
 * <p>Start: {@code java -cp target/classes:<libraries> vn.stub.server.StandInServer [port]}
 * (default 7000, or system property {@code iwin.server.port}); in-process:
 * {@code StandInServer.start(port)} and {@link #stop()}. Port 0 takes any free port
 * ({@link #getPort()}).
 */
public final class StandInServer {
    public static final int DEFAULT_PORT = 7000;

    private final ServerSocket serverSocket;
    private final World world;
    private final Thread acceptor;
    /** Apps under store review (bundle, version, platform), as ReviewService reads the list. */
    private final List<Map<String, Object>> reviewApps = new CopyOnWriteArrayList<>();
    /** The guides of the help list (the names the client's Guides reads), each served as a page. */
    private static final String[] HELP_PAGES = {"help", "payment", "winfree", "activity", "betasia", "dice",
            "giaidau", "taixiuHelp", "nohuHelp", "shopWinHelp", "shopRubyHelp", "cashoutHelp"};

    private StandInServer(int port) throws IOException {
        serverSocket = new ServerSocket();
        serverSocket.setReuseAddress(true);
        serverSocket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        world = new World(this);
        acceptor = new Thread(this::acceptLoop, "stand-in-server");
        acceptor.setDaemon(true);
    }

    /** Starts a stand-in on loopback; port 0 takes a free port. */
    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer(port);
        server.acceptor.start();
        server.world.start();
        server.world.log("listening on " + server.getAddress());
        return server;
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    /** host:port of this stand-in, the form ServerInfo's server list uses. */
    public String getAddress() {
        return serverSocket.getInetAddress().getHostAddress() + ":" + getPort();
    }

    /** The server list line the client parses (ServerInfo.parseServerList). */
    public String getServerList() {
        return "Stand-in|" + getAddress();
    }

    public void stop() {
        world.stop();
        try {
            serverSocket.close();
        } catch (IOException e) {
            // already closed
        }
    }

    /** Lists an app as under store review; platform as AppleReviewObject.ReviewApp numbers it. */
    public void listUnderReview(String bundle, String version, int platform) {
        reviewApps.add(World.map("bundle", bundle, "version", version, "platform", platform));
    }

    /** State of the stand-in, for in-process callers (tests may credit an account, say). */
    public World getWorld() {
        return world;
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                Thread thread = new Thread(() -> serve(socket), "stand-in-connection");
                thread.setDaemon(true);
                thread.start();
            } catch (IOException e) {
                if (!serverSocket.isClosed()) {
                    world.log("accept failed: " + e);
                }
            }
        }
    }

    private void serve(Socket socket) {
        try {
            socket.setTcpNoDelay(true);
            DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            int first = in.read();
            if (first == Session.HANDSHAKE_BYTE) {
                Session session = new Session(world, socket, in);
                world.onConnected(session);
                session.run();
            } else if (first >= 'A' && first <= 'Z') {
                serveHttp(socket, in, (char) first);
            } else {
                socket.close();
            }
        } catch (IOException e) {
            world.log("connection failed: " + e);
        }
    }

    private void serveHttp(Socket socket, DataInputStream in, char first) throws IOException {
        StringBuilder line = new StringBuilder().append(first);
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            line.append((char) c);
        }
        // skip the headers
        int previous = 0;
        while ((c = in.read()) != -1) {
            if (c == '\n' && previous == '\n') {
                break;
            }
            if (c != '\r') {
                previous = c;
            }
        }
        String[] parts = line.toString().trim().split(" ");
        String path = parts.length > 1 ? parts[1] : "/";
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        byte[] body;
        String type;
        int status = 200;
        if (path.endsWith("svr.txt") || path.equals("/servers")) {
            body = getServerList().getBytes(StandardCharsets.UTF_8);
            type = "text/plain; charset=utf-8";
        } else if (path.startsWith("/captcha/")) {
            String id = path.substring("/captcha/".length()).replace(".png", "");
            body = world.captchas.image(id);
            type = "image/png";
            if (body == null) {
                status = 404;
                body = new byte[0];
            }
        } else if (path.equals("/wf/help/review_new")) {
            StringBuilder json = new StringBuilder();
            Out.write(json, World.map("reviewApps", reviewApps));
            body = json.toString().getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        } else if (path.equals("/wf/help/help_link")) {
            // the help list: each guide a page of this stand-in; "game" is the start the client ends with "<game id>.html"
            Map<String, Object> guides = new LinkedHashMap<>();
            for (String name : HELP_PAGES) {
                guides.put(name, "http://" + getAddress() + "/wf/help/" + name + ".htm");
            }
            guides.put("game", "http://" + getAddress() + "/wf/help/game-");
            StringBuilder json = new StringBuilder();
            Out.write(json, guides);
            body = json.toString().getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        } else if (path.startsWith("/wf/help/") && (path.endsWith(".htm") || path.endsWith(".html"))) {
            String name = path.substring("/wf/help/".length(), path.lastIndexOf('.'));
            body = ("<html><body><h1>Hướng dẫn: " + name + "</h1><p>Trang hướng dẫn của máy chủ thử.</p></body></html>")
                    .getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        } else {
            status = 404;
            body = new byte[0];
            type = "text/plain";
        }
        world.log("HTTP " + path + " -> " + status);
        OutputStream out = socket.getOutputStream();
        String head = "HTTP/1.1 " + status + (status == 200 ? " OK" : " Not Found") + "\r\n"
                + "Content-Type: " + type + "\r\nContent-Length: " + body.length
                + "\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.US_ASCII));
        if (!parts[0].equals("HEAD")) {
            out.write(body);
        }
        out.flush();
        socket.close();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0])
                : Integer.getInteger("iwin.server.port", DEFAULT_PORT);
        StandInServer server = start(port);
        System.out.println("Stand-in server: " + server.getServerList());
        Thread.currentThread().join();
    }
}
