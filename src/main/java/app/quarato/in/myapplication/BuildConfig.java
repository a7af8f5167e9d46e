package app.quarato.in.myapplication;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "app.quarato.in.myapplication";
  public static final String BUILD_TYPE = "release";
  public static final String ENV = "RELEASE";
  public static final String URL_ENDPOINT = "https://api.example";
  public static final String URL_CITY_LIST = "https://cdn.api.example/static/city_list.json";
  public static final String URL_ENDPOINT_STAGING = "https://consumer-backend.staging.example";
  public static final String URL_ENDPOINT_EPHEMERAL = "https://consumer-backend-ephemeral.staging.example";
  public static final String CONTENT_AUTHORITY = "app.quarato.in.v2.db.provider.data";
  public static final int VERSION_CODE = 39006;
  public static final String VERSION_NAME = "3.9.6";
}
