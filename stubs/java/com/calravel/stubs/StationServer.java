/*
 * Serves every path under stubs/data and the segments query from one HTTP server created once per
 * JVM. A request whose query or dates fail to parse gets 400. A path that leaves the data folder,
 * names no regular file or names an unknown program gets 404.
 */
package com.calravel.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A stand-in for the station server, which can't be had here. It answers
 * GET /programs/{id}/segments?from=ISO&to=ISO with the program of stubs/data/programs.json and its
 * segments aired in that range, newest first (404 for an unknown program), and serves the other
 * files under stubs/data as they are. A segment's air date is given there in days before now.
 */
public final class StationServer {
    private static final Path DATA = Paths.get("stubs", "data");
    private static final Pattern SEGMENTS = Pattern.compile("/programs/(\\d+)/segments");
    private static final Pattern RANGE = Pattern.compile("from=([^&]+)&to=([^&]+)");
    private static HttpServer server;

    private StationServer() {
    }

    public static synchronized void start(int port) throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
            server.createContext("/", StationServer::handle);
            server.start();
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        Matcher segments = SEGMENTS.matcher(uri.getPath());
        Matcher range = RANGE.matcher(String.valueOf(uri.getQuery()));
        Path file = DATA.resolve(uri.getPath().substring(1)).normalize();
        byte[] body = null;
        try {
            if (segments.matches() && range.find()) {
                body = program(Integer.parseInt(segments.group(1)), DateTime.parse(range.group(1)),
                        DateTime.parse(range.group(2)));
            } else if (file.startsWith(DATA) && Files.isRegularFile(file)) {
                body = Files.readAllBytes(file);
            }
        } catch (Exception e) {
            exchange.sendResponseHeaders(400, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body == null ? new byte[0] : body);
        }
    }

    private static byte[] program(int id, DateTime from, DateTime to) throws Exception {
        JSONArray programs = new JSONObject(Files.readString(DATA.resolve("programs.json"))).getJSONArray("programs");
        for (int i = 0; i < programs.length(); i++) {
            JSONObject program = programs.getJSONObject(i);
            if (program.getInt("id") != id) {
                continue;
            }
            List<JSONObject> inRange = new ArrayList<>();
            JSONArray all = program.getJSONArray("segments");
            for (int j = 0; j < all.length(); j++) {
                DateTime aired = DateTime.now().minusDays(all.getJSONObject(j).getInt("daysAgo"));
                if (!aired.isBefore(from) && !aired.isAfter(to)) {
                    inRange.add(all.getJSONObject(j).put("airDate", aired.toString()));
                }
            }
            inRange.sort(Comparator.comparing(segment -> segment.optInt("daysAgo")));
            return program.put("segments", new JSONArray(inRange)).toString().getBytes();
        }
        return null;
    }
}
