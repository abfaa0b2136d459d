// Stand-in for the host platform's interface: a file or folder of a virtual file system.
package atg.vfs;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A file or folder of a VirtualFileSystem, which need not exist.
 */
public interface VirtualFile
{
  public boolean exists();

  public boolean canWrite();

  /** @return a stream whose bytes become the file's content when it is closed */
  public OutputStream getOutputStream() throws IOException;

  /** @return the folder that holds this file, or null where that is the root */
  public VirtualFile getParentFile();

  /** Makes this folder and every missing folder above it. */
  public boolean mkdirs();

  /** @return false if the file exists already; throws if its folder is missing */
  public boolean createNewFile() throws IOException;

  /** @return false if the file does not exist */
  public boolean delete();

  /** @return the file's content */
  public byte[] getContents() throws IOException;

  /** Keeps the file from being written. */
  public void setReadOnly();
}
