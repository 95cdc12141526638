/*
 * Unchecked exception that names the missing Feature.
 */
package app.api.client;

public final class MissingScopeException extends UnsupportedOperationException {

  private final FeatureTypes.Feature scope;

  public MissingScopeException(FeatureTypes.Feature check) {
    scope = check;
  }

  @Override
  public String getMessage() {
    // String.valueOf turns a null feature into "Missing null".
    return "Missing " + String.valueOf(scope);
  }
}
