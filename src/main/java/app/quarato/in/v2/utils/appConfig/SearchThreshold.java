/*
 * Gson-mapped search thresholds with defaults. The public no-arg constructor runs the field
 * initializer and the instance block first, so JSON keys that are missing keep 2, 3, 7 and 500.
 */
package app.quarato.in.v2.utils.appConfig;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchThreshold {

    @Expose
    @SerializedName("start_compound_search")
    private int compoundSearch;

    /**
     * Default of 500 when the debounce_period key is absent; its unit is decided by whoever reads
     * it.
     */
    @Expose
    @SerializedName("debounce_period")
    private long debouncePeriod = 500;

    @Expose
    @SerializedName("min_result_count")
    private int minResultCount;

    @Expose
    @SerializedName("start_search")
    private int startSearch;

    {
        startSearch = 2;
        minResultCount = 3;
        compoundSearch = 7;
    }

    public SearchThreshold() {
    }

    /**
     * Leaves debouncePeriod at its default of 500.
     */
    public SearchThreshold(int startSearch, int minResultCount, int compoundSearch) {
        this.startSearch = startSearch;
        this.minResultCount = minResultCount;
        this.compoundSearch = compoundSearch;
    }

    public int getCompoundSearch() {
        return compoundSearch;
    }

    public long getDebouncePeriod() {
        return debouncePeriod;
    }

    public int getMinResultCount() {
        return minResultCount;
    }

    public int getStartSearch() {
        return startSearch;
    }
}
