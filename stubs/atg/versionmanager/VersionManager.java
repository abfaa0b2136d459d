// Stand-in for the host platform's version manager: an item's asset is named by its repository and id.
package atg.versionmanager;

import atg.nucleus.GenericService;
import atg.repository.content.ContentRepositoryItem;
import atg.versionmanager.exceptions.VersionException;

/**
 * Finds the versioned assets of repository items.
 */
public class VersionManager
  extends GenericService
{
  //-------------------------------------
  /**
   * @param pItem a repository item
   * @return the item's asset, whose URI names the item's repository and id
   */
  public Asset getAsset(ContentRepositoryItem pItem) throws VersionException {
    return new Asset(new AssetURI(pItem.getRepository().getRepositoryName() + "/"
                                  + pItem.getRepositoryId()));
  }
}
