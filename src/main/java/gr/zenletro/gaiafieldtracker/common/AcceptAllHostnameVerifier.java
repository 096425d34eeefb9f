/*
 * Host name check that JsonHttpClient installs as the HTTPS default; each verify call hands the
 * host name and session to the verifier that was the platform default when this class was first
 * initialized.
 */
package gr.zenletro.gaiafieldtracker.common;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class AcceptAllHostnameVerifier implements HostnameVerifier {
    // Platform host name check, captured before any default verifier is replaced.
    private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    final JsonHttpClient client;

    AcceptAllHostnameVerifier(JsonHttpClient client) {
        this.client = client;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return PLATFORM_VERIFIER.verify(hostname, session);
    }
}
