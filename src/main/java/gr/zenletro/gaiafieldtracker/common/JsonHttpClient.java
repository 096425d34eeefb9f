/*
 * Sends a JSON object as the body of an HTTPS POST and returns the reply as a JSONObject. Before
 * connecting, postJson replaces the process-wide SSL socket factory and host name verifier with
 * ones built on TrustAllManager and AcceptAllHostnameVerifier, which pass their checks on to the
 * platform. The result text is built in one buffer: the server body on status 200, an object with
 * response false and an error text otherwise, or the same kind of object when an IOException
 * occurs.
 */
package gr.zenletro.gaiafieldtracker.common;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.json.JSONException;
import org.json.JSONObject;

import gr.zenletro.gaiafieldtracker.common.logging.Logger;

/**
 * Makes a POST request for JSON data using HTTP request and
 * parses the JSON response into a JSONObject
 **/
public class JsonHttpClient {

    /**
     * Errors from the SSLContext setup escape as the declared exceptions because the try only
     * catches IOException, and a 200 body that is not JSON makes the final parse throw
     * JSONException.
     */
    public JSONObject postJson (String url,JSONObject tbody) throws KeyManagementException, NoSuchAlgorithmException, JSONException
    {
        StringBuffer chaine = new StringBuffer("");
        JSONObject responseObject = new JSONObject();
        try {
            TrustManager[] trustAllManager = {new TrustAllManager(this)};
            SSLContext sc = SSLContext.getInstance("SSL");
            sc.init(null, trustAllManager, new java.security.SecureRandom());
            // These defaults hold for every later HttpsURLConnection in the process, not just this
            // one, and are set again on each call.
            HttpsURLConnection
                    .setDefaultSSLSocketFactory(sc.getSocketFactory());
            HttpsURLConnection.setDefaultHostnameVerifier(
                    new AcceptAllHostnameVerifier(this));

            // A malformed URL throws MalformedURLException, which is an IOException, so it comes
            // back as an error object.
            java.net.URL function_url = new java.net.URL(url);

            Logger.log("POST" + url);
            // An http URL also opens here; the SSL defaults only affect https connections.
            HttpURLConnection urlConnection = (HttpURLConnection)function_url.openConnection();
            urlConnection.setRequestMethod("POST");
            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);
            urlConnection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            urlConnection.setRequestProperty("Accept","application/json");
            urlConnection.setRequestProperty("Accept-Language", "el-GR,el;q=0.8,en-US;q=0.5,en;q=0.3");
            urlConnection.connect();

            String myData=tbody.toString() ;
            Logger.log("myData=======" + myData);
            DataOutputStream printout = new DataOutputStream(urlConnection.getOutputStream());
            // The body is encoded as UTF-8 to match the charset named in the Content-Type header.
            printout.write(myData.getBytes("UTF-8"));
            Logger.log("HandleHTTPRequestsprintout==========" + printout.size());
            printout.flush();
            printout.close();

            Integer respCode = urlConnection.getResponseCode();
            Logger.log("HandleHTTPRequestsgetResponseMessage==========" + urlConnection.getResponseMessage());
            Logger.log("HandleHTTPRequestsrespCode==========" + respCode);

            // Only exactly 200 is read as success; 201, 204 and every other code take the error
            // branch.
            if(respCode==200) {
                InputStream isr = urlConnection.getInputStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(isr));
                String line = null;
                // readLine drops line breaks, and joining without them keeps JSON intact because
                // raw breaks may only sit between tokens.
                while ((line = br.readLine()) != null) {
                    chaine.append(line);
                    Logger.log("line" + line);
                }
                br.close();
            } else {
                Logger.log("error: response:false,getResponseMessage:"+urlConnection.getResponseMessage());
                InputStream errorStream = urlConnection.getErrorStream();
                Logger.log("error: response:false,getErrorStream:"+errorStream);

                // For a 404 whose body is Not Found, data becomes the string [404]: Not Found.
                StringBuilder mysb = new StringBuilder();
                // A status without a body, such as 204, has no error stream.
                if (errorStream != null) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(errorStream));
                    String line;
                    while ((line = in.readLine()) != null){
                        mysb.append(line);
                        Logger.log("HandleHTTPRequestsmysb.toString======"+mysb.toString());
                    }
                    in.close();
                }
                // The keys are unquoted, which org.json's lenient parsing accepts when this text
                // is parsed below. quote escapes the body's own quotes and backslashes.
                chaine.append("{response:false,data:"+JSONObject.quote("["+Integer.toString(urlConnection.getResponseCode())+"]: "+mysb.toString())+"}");
                mysb.setLength(0);
            }
            urlConnection.disconnect();
        } catch (IOException e) {
            // Double quotes are replaced so the message cannot close the data string early. An
            // exception without a message, such as an end of stream, gives its class name.
            chaine.append("{response:false,data:\""+ String.valueOf(e.getLocalizedMessage() != null ? e.getLocalizedMessage() : e).replace("\"", " ") +"\"}");
            e.printStackTrace();
        }

        Logger.log("HandleHTTPRequestschaine====" + chaine.toString());
        // Both failure paths always append, so the buffer is empty only for a 200 reply with no
        // body, which is reported as success with data OK.
        if("".equals(chaine.toString())){
            return new JSONObject("{response:true,data:\"OK\"}");
        }else{
            return new JSONObject(chaine.toString());
        }
    }
}
