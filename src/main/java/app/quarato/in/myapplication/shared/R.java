package app.quarato.in.myapplication.shared;

public final class R {

    private R() {
    }

    public static final class string {
        public static int app_name = 2131755140;

        private string() {
        }
    }
}
