package unnamed;

/**
 * Answer of a dislike report; only the envelope (ret, msg, req_id).
 */
public class DislikeResult extends ApiResponse<Object> {
}
