// Stand-in for the host platform's class: the stream copy that the file manager calls.
package atg.core.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File and stream utilities.
 */
public class FileUtils
{
  //-------------------------------------
  /**
   * Copies all of an input stream to an output stream.
   * @param pIn the stream read until its end
   * @param pOut the stream written
   * @param pClose true to close both streams when the copy is done
   * @param pChunkSize the size of each chunk read and written
   */
  public static void copyInputToOutput(InputStream pIn, OutputStream pOut,
                                       boolean pClose, int pChunkSize)
    throws IOException
  {
    byte[] buffer = new byte[pChunkSize];
    int count;
    while ((count = pIn.read(buffer)) != -1) {
      pOut.write(buffer, 0, count);
    }
    if (pClose) {
      pIn.close();
      pOut.close();
    }
  }
}
