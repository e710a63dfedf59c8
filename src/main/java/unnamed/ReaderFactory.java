/*
 * Opens an HttpResponse starting at the given offset, or throws IOException.
 */
package unnamed;

import java.io.IOException;

public interface ReaderFactory {

    HttpResponse createReader(int offset) throws IOException;
}
