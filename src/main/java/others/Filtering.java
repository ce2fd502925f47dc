package others;

/**
 * Which widget groups the screens show in each movement mode: Asentities[group][mode], the groups
 * as Assignment.CheckEntities lists them. The two long text panes, rows 3 and 6, are hidden in the
 * highest mode.
 */
public class Filtering {

    static boolean[][] Asentities = {
        { true, true, true },
        { true, true, true },
        { true, true, true },
        { true, true, false },
        { true, true, true },
        { true, true, true },
        { true, true, false },
        { true, true, true },
        { true, true, true },
        { true, true, true },
        { true, true, true },
        { true, true, true }
    };
}
