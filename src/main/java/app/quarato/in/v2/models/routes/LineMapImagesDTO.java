package app.quarato.in.v2.models.routes;

public class LineMapImagesDTO {
    public String level1;
}
