// Stand-in for the vector UpdateAppHttpUtil library (not served here): only the members this app calls.
package com.vector.update_app;

import java.io.Serializable;

/** Update information handed to an update callback; the app only passes it around. */
public class UpdateAppBean implements Serializable {
}
