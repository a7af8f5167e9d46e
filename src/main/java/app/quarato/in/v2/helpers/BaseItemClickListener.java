package app.quarato.in.v2.helpers;

public interface BaseItemClickListener<T> {

    void onItemClick(T item, int position);
}
