/*
 * Callback interface that receives a heartbeat network strength value.
 */
package vn.quaratra.network;

import iwin.vn.json.message.heartbeat.HeartBeatConfiguration;

public interface NetworkStrengthListener {

  public void onNetworkStrength(
    HeartBeatConfiguration.NetworkStrength strength);
}
