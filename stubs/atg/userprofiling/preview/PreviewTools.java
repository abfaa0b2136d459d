// Stand-in for the host platform's preview tools: the request kind is a plain property.
package atg.userprofiling.preview;

import atg.nucleus.GenericService;

/**
 * Tells whether the current request is a preview request.
 */
public class PreviewTools
  extends GenericService
{
  private boolean mPreviewRequest;

  public void setPreviewRequest(boolean pPreviewRequest) {
    mPreviewRequest = pPreviewRequest;
  }

  public boolean isPreviewRequest() {
    return mPreviewRequest;
  }
}
