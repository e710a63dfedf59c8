/*
 * API answer of a comment delete, adding the deleted comment's id to the common response.
 */
package unnamed;

/**
 * Answer of a comment delete: the id of the comment concerned.
 */
public class CommentIdResponse extends ApiResponse<Object> {
    private String commentId;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }
}
