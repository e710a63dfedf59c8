package unnamed;

/**
 * The action a DataCallbackListener is told about with its task info.
 */
public class ActionInfo {
}
