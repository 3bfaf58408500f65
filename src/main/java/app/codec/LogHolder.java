/*
 * Class initialization requests a Logger named after this class without keeping it.
 */
package app.codec;

import java.util.logging.Logger;

public abstract class LogHolder
{
    public static final int ZERO = 0;

    static {
        Logger.getLogger(LogHolder.class.getName());
    }
}
