// Stand-in for the host platform's interface: a file system of virtual files.
package atg.vfs;

/**
 * A virtual file system.
 */
public interface VirtualFileSystem
{
  /**
   * @param pPath the absolute path of a file, which need not exist
   * @return the file at that path
   */
  public VirtualFile getFile(String pPath);
}
