/*
 * Holds one price row's amount and description text for PriceItemView.
 */
package vn.quaratra.screens.changegift;

public class PriceItem
{
    public String amount;
    public String description;
}
