/*
 * Adds a timestamp, name and description to the API response envelope as plain properties.
 * parseJson is not overridden, so parsing fills only the inherited fields.
 */
package unnamed;

public class DetailResponse extends ApiResponse<Object> {
    private Long timestamp;
    private String name;
    private String desc;

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }



    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
