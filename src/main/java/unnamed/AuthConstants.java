package unnamed;

public final class AuthConstants {

    public enum BundleKey {
        SANDBOX("sandbox");

        public final String key;

        BundleKey(String key) {
            this.key = key;
        }
    }

    private AuthConstants() {
    }
}
