// Stand-in for the host platform's content repository: items kept in memory by path.
package atg.repository.content;

import atg.repository.RepositoryException;

import java.util.HashMap;
import java.util.Map;

/**
 * A repository of files and folders, each an item under its absolute path.
 */
public class ContentRepository
{
  private String mRepositoryName;
  /** The items by absolute path */
  private Map<String, ContentRepositoryItem> mItems = new HashMap<>();
  /** The id that the next item gets */
  private int mNextId = 1;

  public ContentRepository(String pRepositoryName) {
    mRepositoryName = pRepositoryName;
  }

  public String getRepositoryName() {
    return mRepositoryName;
  }

  //-------------------------------------
  /**
   * @param pPath an absolute path
   * @return the item at that path, or null where there is none
   * @throws RepositoryException if the path is not absolute
   */
  public ContentRepositoryItem getItemByPath(String pPath) throws RepositoryException {
    if (pPath == null || !pPath.startsWith("/")) {
      throw new RepositoryException("Not an absolute path: " + pPath);
    }
    return mItems.get(pPath);
  }

  //-------------------------------------
  /**
   * Stores a new item, with an id of its own, at a path.
   * @param pPath the path
   * @param pFolder true for a folder, false for a file
   * @return the new item
   */
  public ContentRepositoryItem createItem(String pPath, boolean pFolder) {
    ContentRepositoryItem item = new ContentRepositoryItem(this, String.valueOf(mNextId++), pFolder);
    mItems.put(pPath, item);
    return item;
  }

  /** @return false if no item was at the path */
  public boolean removeItem(String pPath) {
    return mItems.remove(pPath) != null;
  }
}
