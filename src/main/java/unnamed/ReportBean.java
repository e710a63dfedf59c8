/*
 * Plain data holder for a report's code, message, extras, content, URL, title and type.
 */
package unnamed;

import java.util.Map;

public class ReportBean {
    public String code;
    public String message;

    public Map<String, String> extras;
    public String content;
    public String url;
    public String title;
    public String type;

}
