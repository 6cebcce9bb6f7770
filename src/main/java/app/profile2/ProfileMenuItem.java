/*
 * A value type for one profile menu entry: an icon resource id, a name resource id and a route
 * string, compared field by field.
 */
package app.profile2;

import app.channels.f0_2;

public final class ProfileMenuItem {
    public final int iconID;
    public final int nameID;
    public final String route;

    public ProfileMenuItem(int i, int i2, String str) {
        this.iconID = i;
        this.nameID = i2;
        this.route = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProfileMenuItem)) {
            return false;
        }
        ProfileMenuItem profileMenuItem = (ProfileMenuItem) obj;
        return this.iconID == profileMenuItem.iconID && this.nameID == profileMenuItem.nameID && f0_2.G(this.route, profileMenuItem.route);
    }

    @Override
    public final int hashCode() {
        // route.hashCode() is called directly, so every item needs a non-null route; the two ids
        // go through s0.o_2.c, seeded with iconID's hash times 31.
        return this.route.hashCode() + s0.o_2.c(this.nameID, Integer.hashCode(this.iconID) * 31, 31);
    }

    @Override
    public final String toString() {
        // toString labels the item ProfileMenuModel rather than by its class name.
        StringBuilder sb = new StringBuilder("ProfileMenuModel(iconID=");
        sb.append(this.iconID);
        sb.append(", nameID=");
        sb.append(this.nameID);
        sb.append(", route=");
        return a3.f_2.k(sb, this.route, ")");
    }
}
