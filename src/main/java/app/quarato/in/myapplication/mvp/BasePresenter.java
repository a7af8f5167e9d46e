package app.quarato.in.myapplication.mvp;

/**
 * Holds the presenter's view while it is attached; mvpView is null once detached.
 */
public class BasePresenter<V> {

    public V mvpView;

    public void attachView(V mvpView) {
        this.mvpView = mvpView;
    }

    public void detachView() {
        this.mvpView = null;
    }
}
