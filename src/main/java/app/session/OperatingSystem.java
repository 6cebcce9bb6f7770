/*
 * Immutable value describing the device operating system: platform code, version, build version
 * and jailbroken flag. It has value-based equals and hashCode and a readable toString.
 * OperatingSystemEncoder reads these fields to serialize it.
 */
package app.session;

public final class OperatingSystem extends OperatingSystemBase {

    public final int platform;

    public final String version;

    public final String buildVersion;

    public final boolean jailbroken;

    public OperatingSystem(int platform, String version, String buildVersion, boolean jailbroken) {
        this.platform = platform;
        this.version = version;
        this.buildVersion = buildVersion;
        this.jailbroken = jailbroken;
    }

    @Override
    public final String toString() {
        return "OperatingSystem{platform=" + this.platform + ", version=" + this.version + ", buildVersion=" + this.buildVersion + ", jailbroken=" + this.jailbroken + "}";
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof OperatingSystemBase) {
            OperatingSystemBase operatingSystem = (OperatingSystemBase) o;
            // All four fields must match. version and buildVersion must be non-null, since equals
            // and hashCode call methods on them.
            if (!(this.platform == ((OperatingSystem) operatingSystem).platform && this.version.equals(((OperatingSystem) operatingSystem).version) && this.buildVersion.equals(((OperatingSystem) operatingSystem).buildVersion) && this.jailbroken == ((OperatingSystem) operatingSystem).jailbroken)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each step XORs in a field and multiplies by 1000003. A jailbroken value of true adds
        // 1231 and false adds 1237, the same values Boolean.hashCode uses.
        return ((((((this.platform ^ 1000003) * 1000003) ^ this.version.hashCode()) * 1000003) ^ this.buildVersion.hashCode()) * 1000003) ^ (true != this.jailbroken ? 1237 : 1231);
    }
}
