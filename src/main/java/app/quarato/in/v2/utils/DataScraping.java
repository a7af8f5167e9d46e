package app.quarato.in.v2.utils;

import android.content.Context;

import app.quarato.in.utility.AppConfig;
import app.quarato.in.v2.db.DataScrapingTable;
import app.quarato.in.v2.network.HttpServiceGenerator;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Sends the rows collected in DataScrapingTable to the server and removes them once it accepts
 * them.
 */
public class DataScraping {

    private static final int BATCH_SIZE = 100;

    public interface DataScrapingService {
        @POST("/v1/user/data_logs")
        Call<Object> pushData(@Body List<Map<String, Object>> rows);
    }

    private static boolean pushing;

    /**
     * Counts app sessions and pushes what is pending every pushFrequency sessions.
     */
    public static void initService(Context context) {
        AppConfig config = AppConfig.getInstance();
        if (!config.isUseDataScraping() || !config.getDataScraping().enabled) {
            return;
        }
        int sessions = PreferenceUtils.getIntPrefs(context, PreferenceUtils.DS_SESSION_COUNT, 0) + 1;
        if (sessions >= config.getDataScraping().pushFrequency) {
            pushDataToServer(context);
            sessions = 0;
        }
        PreferenceUtils.set(context, PreferenceUtils.DS_SESSION_COUNT, sessions);
    }

    /**
     * Pushes the oldest pending rows, one batch at a time; a failed push leaves them for the next
     * call.
     */
    public static void pushDataToServer(Context context) {
        if (!AppConfig.getInstance().getDataScraping().enabled) {
            return;
        }
        synchronized (DataScraping.class) {
            if (pushing) {
                return;
            }
            pushing = true;
        }
        Context appContext = context.getApplicationContext();
        new Thread(() -> {
            try {
                DataScrapingTable table = DataScrapingTable.init(appContext);
                DataScrapingService service = HttpServiceGenerator.generate(appContext, DataScrapingService.class);
                List<Map<String, Object>> rows = table.getRows(BATCH_SIZE);
                while (!rows.isEmpty()) {
                    Response<Object> response = service.pushData(rows).execute();
                    if (!response.isSuccessful()) {
                        break;
                    }
                    table.deleteUpTo((Long) rows.get(rows.size() - 1).get(DataScrapingTable.COL_ID));
                    rows = table.getRows(BATCH_SIZE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                synchronized (DataScraping.class) {
                    pushing = false;
                }
            }
        }).start();
    }
}
