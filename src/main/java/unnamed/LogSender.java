/*
 * Contract for sending a log with a string parameter and log-ID bytes, returning a LogResult.
 */
package unnamed;

public interface LogSender {
    /**
     * 发送日志，返回发送结果
     */
    LogResult sendLog(String param, byte[] logIDList);

}
