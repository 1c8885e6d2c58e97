package com.ralnoro.ibiomatics.p21.portal.common;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Sorts the rows of a table (an array of String[] rows) on several columns in turn.
 */
public class MultiLevelSort
{
    public MultiLevelSort()
    {
    }

    /**
     * Sorts the first rows of the table in place. Each instruction is "column,direction", the
     * direction A (ascending) or D (descending), in any case; the first instruction sorts first.
     * Values compare without regard to case, and as numbers where both are numbers when numeric
     * is set; null values come first.
     */
    public void sortArray(Object[] table, String[] instructions, final boolean numeric, int rows, int columns)
    {
        final int[] column = new int[instructions.length];
        final boolean[] descending = new boolean[instructions.length];
        for (int i = 0; i < instructions.length; i++) {
            int comma = instructions[i].indexOf(',');
            // An instruction without a comma, or with a column that is not a number, throws here.
            column[i] = Integer.parseInt(instructions[i].substring(0, comma).trim());
            // Any direction other than D, in any case, sorts ascending.
            descending[i] = instructions[i].substring(comma + 1).trim().equalsIgnoreCase("D");
            if (column[i] >= columns)
                throw new IllegalArgumentException("No column " + column[i] + " in " + columns);
        }
        // Only the first min(rows, table.length) rows are sorted, and the rest stay where they
        // are. The sort is stable, so fully equal rows keep their order.
        Arrays.sort(table, 0, Math.min(rows, table.length), new Comparator() {
            public int compare(Object o1, Object o2)
            {
                for (int i = 0; i < column.length; i++) {
                    // For example, {"2,D", "0,A"} sorts column 2 descending and breaks ties on
                    // column 0 ascending.
                    int result = compareValues(((String[]) o1)[column[i]], ((String[]) o2)[column[i]], numeric);
                    if (result != 0)
                        return descending[i] ? -result : result;
                }
                return 0;
            }
        });
    }

    private static int compareValues(String s1, String s2, boolean numeric)
    {
        if (s1 == null || s2 == null)
            return s1 == null ? (s2 == null ? 0 : -1) : 1;
        if (numeric) {
            try {
                // With numeric set, "9" comes before "10". As text, "10" comes before "9".
                return Double.compare(Double.parseDouble(s1), Double.parseDouble(s2));
            } catch (NumberFormatException e) {
                // not both numbers: compared as text
            }
        }
        return s1.compareToIgnoreCase(s2);
    }
}
