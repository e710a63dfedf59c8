/*
 * Parses an OkHttp response body into a String with StringConvert, then closes the response.
 */
package unnamed;

import okhttp3.Response;

public abstract class StringResponseParser extends AbsCallback<String> {

    private StringConvert parser = new StringConvert();

    @Override
    public String parseResponse(Response response) throws Throwable {
        String string = parser.convertResponse(response);
        response.close();
        return string;
    }

}
