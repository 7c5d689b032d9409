/*
 * Builds the endpoint state for a given covers repository.
 */
package covers;

public interface CoversRepositoryFactory {

   CoversRepository.EndpointState createEndpoint(CoversRepository repository);
}
