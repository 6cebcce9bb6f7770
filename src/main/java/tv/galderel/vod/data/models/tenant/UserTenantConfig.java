/*
 * Plain pair of a country and one of its partners, set by the constructor; unlike its neighbours,
 * it is neither Serializable nor Gson-annotated.
 */
package tv.galderel.vod.data.models.tenant;

public class UserTenantConfig {
    public Country country;
    public Partner partner;

    public UserTenantConfig(Country country, Partner partner) {
        this.country = country;
        this.partner = partner;
    }
}
