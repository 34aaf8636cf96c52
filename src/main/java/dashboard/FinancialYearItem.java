/*
 * Holds a year's id and display name as strings, with getters only.
 */
package dashboard;

/** One financial year of the PV lists (PVfinyear). */
public class FinancialYearItem {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
