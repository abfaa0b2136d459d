// Stand-in for the host platform's class: the URI that names an asset.
package atg.versionmanager;

/**
 * The URI of an Asset.
 */
public class AssetURI
{
  private String mURIString;

  public AssetURI(String pURIString) {
    mURIString = pURIString;
  }

  public String getURIString() {
    return mURIString;
  }
}
