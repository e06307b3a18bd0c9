package app.ui.helpers;

import java.util.List;

/**
 * Helper for converting lists.
 */
public class ListUtils
{
    /**
     * Returns the list's values as an int array, in list order.
     */
    public static int[] toIntArray(List<Integer> list)
    {
        int result[] = new int[list.size()];
        for (int i = 0; i < result.length; i++)
        {
            result[i] = list.get(i);
        }
        return result;
    }
}
