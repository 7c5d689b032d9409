package ch.woz.app;

import server.PublisherServer;

/** Starts the stand-in publisher server once and points the app at it (system property app.api.baseUrl). */
public final class TestServer {
    private static PublisherServer server;

    public static synchronized PublisherServer start() throws Exception {
        if (server == null) {
            server = new PublisherServer();
            server.start();
        }
        System.setProperty("app.api.baseUrl", server.baseUrl());
        return server;
    }
}
