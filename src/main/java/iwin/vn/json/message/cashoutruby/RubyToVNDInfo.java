/*
 * Carries two int limits, maxCardChange and minRubyLeft, and a list of ChargeRate entries.
 */
package iwin.vn.json.message.cashoutruby;

import java.util.List;

public class RubyToVNDInfo {
    public int maxCardChange;
    public int minRubyLeft;
    public List<ChargeRate> rates;
}
