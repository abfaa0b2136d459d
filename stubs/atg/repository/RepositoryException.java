// Stand-in for the host platform's class: a plain checked exception.
package atg.repository;

/**
 * Thrown when a repository fails.
 */
public class RepositoryException
  extends Exception
{
  public RepositoryException(String pStr) { super(pStr); }
}
