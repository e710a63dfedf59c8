package unnamed;

/**
 * Outcome of one {@link LogSender#sendLog} call; its senders read nothing from it yet.
 */
public class LogResult {
}
