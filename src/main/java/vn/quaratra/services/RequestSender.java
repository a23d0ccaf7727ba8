/*
 * Contract for sending a request to a URL with a map of parameters and an integer method code.
 */
package vn.quaratra.services;

import java.util.Map;

public interface RequestSender {
    public void sendRequest(String url,  Map<String, String> parameterMaps, int method);
}
