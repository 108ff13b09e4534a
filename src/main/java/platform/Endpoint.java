package platform;

/**
 * The endpoint that a kind-28 bridge keeps in primary; it has no members.
 */
public interface Endpoint {
}
