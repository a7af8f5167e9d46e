package app.quarato.in.v2.models.user;

public class BannerUrls {
}
