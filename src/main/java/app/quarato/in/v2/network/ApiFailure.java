package app.quarato.in.v2.network;

import android.text.TextUtils;

import app.quarato.in.utility.AppConfig;
import app.quarato.in.v2.ErrorMessages;
import app.quarato.in.v2.models.BaseApiResponse;
import app.quarato.in.v2.models.ErrorData;
import app.quarato.in.v2.utils.NetworkUtils;
import app.quarato.in.v2.utils.SecurityUtil;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import retrofit2.Response;

/**
 * A failed call as callers see it: the server's error code, message, title and data, and the same
 * as ErrorData (with the server's warning, if any).
 */
public class ApiFailure {
    public String errorCode;
    public String message;
    public String title;
    public Object data;
    public ErrorData errorData;

    public ApiFailure(ErrorData errorData) {
        this.errorData = errorData;
        this.errorCode = errorData.getCode();
        this.message = errorData.getMessage();
        this.title = errorData.getTitle();
        this.data = errorData.getData();
    }

    static ApiFailure of(Throwable t) {
        return new ApiFailure(NetworkUtils.processFailure(t));
    }

    /**
     * An unsuccessful envelope keeps its errorCode and data; an HTTP error takes its code, the
     * session-expiry codes 406/455/456/457 the app's configured title and message.
     */
    static ApiFailure of(Response<?> response) {
        Object body = response.body();
        JsonObject json = HttpServiceGenerator.rawJson(body);
        String code = String.valueOf(response.code());
        Object data = null;
        if (body instanceof BaseApiResponse) {
            code = ((BaseApiResponse<?>) body).getErrorCode();
            data = ((BaseApiResponse<?>) body).getData();
        } else if (!response.isSuccessful()) {
            try {
                JsonElement parsed = JsonParser.parseString(response.errorBody() != null ? response.errorBody().string() : "");
                json = parsed.isJsonObject() ? parsed.getAsJsonObject() : null;
            } catch (Exception ignored) {
            }
            AppConfig.ErrorCodeInfo session = SecurityUtil.isSecurityErrorCode(response.code()) ? SecurityUtil.errorInfo(response.code()) : null;
            if (session != null) {
                json = new JsonObject();
                json.addProperty("title", session.title);
                json.addProperty("message", session.message);
            } else if (json != null && json.has("errorCode") && json.get("errorCode").isJsonPrimitive()) {
                code = json.get("errorCode").getAsString();
            }
        }
        JsonObject fields = json != null ? json.deepCopy() : new JsonObject();
        fields.remove("data");
        if (!fields.has("message") || fields.get("message").isJsonNull()) {
            fields.addProperty("message", ErrorMessages.GENERIC_ERROR_MSG);
        }
        if (!fields.has("title") || fields.get("title").isJsonNull()) {
            fields.addProperty("title", ErrorMessages.GENERIC_ERROR_TITLE);
        }
        ErrorData errorData;
        try {
            errorData = new Gson().fromJson(fields, ErrorData.class);
        } catch (Exception e) {
            errorData = new ErrorData(ErrorMessages.GENERIC_ERROR_MSG, code);
        }
        errorData.setCode(TextUtils.isEmpty(code) ? String.valueOf(response.code()) : code);
        errorData.setData(data);
        return new ApiFailure(errorData);
    }
}
