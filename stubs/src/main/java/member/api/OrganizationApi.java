// Stand-in for the member service's API (remote platform service).
package member.api;

public interface OrganizationApi {
    String findOrganizationCodeById(String organizationId);
}
