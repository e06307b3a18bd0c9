/*
 * Holds int constants; isTablet gets its value in the static initializer.
 */
package app.res.ids;

public final class BoolResourceIds
{
    public static final int abc_action_bar_embed_tabs = 2130968576;
    public static final int isTablet;

    static
    {
        isTablet = 2130968579;
    }
}
