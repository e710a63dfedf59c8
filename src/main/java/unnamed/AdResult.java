/*
 * The registration answer: it adds a token field to ApiResponse, whose data is typed as the
 * FileRecord that AccountManager2 reads.
 */
package unnamed;

/**
 * Answer of the access-token registration: data holds the token record (token, expires_in,
 * user_id, user_type); token is the secret the registration was signed with.
 */
public class AdResult extends ApiResponse<FileRecord> {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
