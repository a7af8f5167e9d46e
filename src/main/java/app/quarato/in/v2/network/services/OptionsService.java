package app.quarato.in.v2.network.services;

import app.quarato.in.v2.models.BaseApiResponse;
import app.quarato.in.v2.models.user.safety.HelpOptionsDTO;

import retrofit2.Response;
import retrofit2.http.GET;
import rx.Observable;

/** Options shown on the help screen. */
public interface OptionsService {
    @GET("/v1/help/options")
    Observable<Response<BaseApiResponse<HelpOptionsDTO>>> getHelpOptions();
}
