// Stand-in for the content SDK's switch request (not served here): there is no SDK server to ask,
// so the load fails and the switch keeps its value.
package unnamed;

public final class SwitchLoader {

    private SwitchLoader() {
    }

    public static void load(ResultCallback5<Boolean> callback) {
        callback.onError(-1, "no content SDK server", null);
    }
}
