package app.quarato.in.v2.models.routes;

import java.util.List;

public class SearchLinesDTO {
    public List<LineDTO> lines;
    public LineMapImagesDTO lineMapImages;
}
