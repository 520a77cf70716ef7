/*
 * Serializable pair of amount and label strings; the constructor ignores its argument.
 */
package unnamed;

import java.io.Serializable;

public final class PriceInfo implements Serializable
{
    public PriceInfo(Object weshoporderview)
    {
    }

    public String amount;
    public String label;
}
