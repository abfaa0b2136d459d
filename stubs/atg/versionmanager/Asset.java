// Stand-in for the host platform's class: a versioned asset, known here by its URI.
package atg.versionmanager;

/**
 * A versioned asset.
 */
public class Asset
{
  private AssetURI mURI;

  public Asset(AssetURI pURI) {
    mURI = pURI;
  }

  public AssetURI getURI() {
    return mURI;
  }
}
