// Starts the stand-ins for the two servers the app calls by name, on this machine: HTTPS on port 443
// for both names (static maps under /1.x/, the Gaia service elsewhere) and HTTP on port 80 for the
// static maps. The certificate comes from a PKCS12 key store (password "standin"); a hosts file
// (jdk.net.hosts.file) points the two names at 127.0.0.1 and the same store serves as trust store.
package stubservers;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandInServers {
    private static GeoServiceStandIn geoService;
    private static HttpServer https;
    private static HttpServer http;

    /** Starts the servers once; later calls return the running Gaia service stand-in. */
    public static synchronized GeoServiceStandIn start(String keyStorePath) throws IOException, GeneralSecurityException {
        if (geoService == null) {
            char[] password = "standin".toCharArray();
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            try (FileInputStream in = new FileInputStream(keyStorePath)) {
                keyStore.load(in, password);
            }
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(keyStore, password);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(keys.getKeyManagers(), null, null);

            InetAddress loopback = InetAddress.getByName("127.0.0.1");
            StaticMapStandIn staticMaps = new StaticMapStandIn();
            GeoServiceStandIn service = new GeoServiceStandIn();
            HttpsServer secure = HttpsServer.create(new InetSocketAddress(loopback, 443), 0);
            secure.setHttpsConfigurator(new HttpsConfigurator(ssl));
            https = secure;
            https.createContext("/1.x/", staticMaps);
            https.createContext("/", service);
            https.start();
            http = HttpServer.create(new InetSocketAddress(loopback, 80), 0);
            http.createContext("/1.x/", staticMaps);
            http.start();
            geoService = service;
        }
        return geoService;
    }

    public static synchronized void stop() {
        if (geoService != null) {
            https.stop(0);
            http.stop(0);
            geoService = null;
        }
    }

    public static void main(String[] args) throws Exception {
        start(args[0]);
        System.out.println("Stand-ins for static-maps.yandex.ru and geo-service.example listen on 127.0.0.1:80 and :443");
    }
}
