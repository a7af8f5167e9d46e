package app.quarato.in.v2.models.search;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class SearchConfigWrapper {
    private final List<SearchConfig> configs = new ArrayList<>();

    public SearchConfigWrapper() {
    }

    public SearchConfigWrapper(List<?> configs) {
        if (configs == null) return;
        Gson gson = new Gson();
        for (Object config : configs) {
            if (config instanceof SearchConfig) {
                this.configs.add((SearchConfig) config);
            } else if (config != null) {
                this.configs.add(gson.fromJson(gson.toJsonTree(config), SearchConfig.class));
            }
        }
    }

    public String whichProvider(String query, FLOW flow) {
        int length = query == null ? 0 : query.trim().length();
        SearchConfig match = null;
        for (SearchConfig config : configs) {
            if (config.provider == null || flow == null || !flow.getFlow().equalsIgnoreCase(config.flow)) continue;
            if (config.minQueryLength <= length && (match == null || config.minQueryLength > match.minQueryLength)) {
                match = config;
            }
        }
        return match == null ? PROVIDER.GOOGLE.getProvider() : match.provider.toUpperCase();
    }
}
