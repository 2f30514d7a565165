/*
 * Starts the back-end server stand-in (see StandInServer) with all its routes, on the port given or
 * the app's default one: `java standin.server.Main [port]`.
 */
package standin.server;

import java.io.IOException;

public class Main {
    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer(port);
        AccountRoutes.register(server);
        ContentRoutes.register(server);
        return server.start();
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : StandInServer.DEFAULT_PORT);
        System.out.println("stand-in server at " + server.baseUrl());
    }
}
