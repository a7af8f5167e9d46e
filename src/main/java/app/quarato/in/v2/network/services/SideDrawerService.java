package app.quarato.in.v2.network.services;

import app.quarato.in.v2.models.BaseApiResponse;
import app.quarato.in.v2.models.DrawerMenuItem;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

/** Items of the navigation drawer. */
public interface SideDrawerService {
    @GET("/v1/drawer/items")
    Call<BaseApiResponse<List<DrawerMenuItem>>> getDrawerItems();
}
