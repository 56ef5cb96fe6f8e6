/*
 * Single-method callback that hands a file path string to its implementer.
 */
package app.com.brochill.util;

public interface DownloadResponseInterface {

    void processFinish(String filePath);

}
