/*
 * An immutable record of a named, colored map point: latitude and longitude, a numeric id, a group
 * and a description. It can be written to an Android Parcel, compared by value, and rebuilt with
 * some fields changed. Both the main constructor and copy$default pass name, group and description
 * to Checks.checkNotNull before any object is built. equals and hashCode use all seven fields, so
 * two pins that differ only in id are not equal.
 */
package app.db;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.Outlines;
import parcel.ParcelCreator;
import hashing.HashCodes;
import app.db.Checks;

public final class Pin implements android.os.Parcelable, NamedColored {
    /**
     * Whatever reads pins back from a Parcel must read the fields in the exact order writeToParcel
     * writes them.
     */
    public static final Parcelable.Creator CREATOR = new ParcelCreator(1);

    private final String name;

    private final double latitude;

    private final double longitude;

    @Override
    public int getColor() {
        return this.color;
    }

    private final int color;

    private final long pinId;

    public String getGroup() {
        return this.group;
    }

    private final String group;
    private final String description;

    // Copy helper: each set bit in mask takes the value from the given pin instead of the argument.
    public static Pin copy$default(Pin pin, String name, double latitude, double longitude, int color, long pinId,
            String group, String description, int mask) {
        String newName;
        if ((mask & 1) != 0) {
            newName = pin.name;
        } else {
            newName = name;
        }
        // Bits 0x02 to 0x40 stand in turn for latitude, longitude, color, pinId, group and
        // description. For example, mask 0x7E keeps every field of pin except the name, which
        // comes from the argument.
        double newLatitude = (mask & 2) != 0 ? pin.latitude : latitude;
        double newLongitude = (mask & 4) != 0 ? pin.longitude : longitude;
        int newColor = (mask & 8) != 0 ? pin.color : color;
        long newPinId = (mask & 0x10) != 0 ? pin.pinId : pinId;
        String newGroup;
        if ((mask & 0x20) != 0) {
            newGroup = pin.group;
        } else {
            newGroup = group;
        }
        String newDescription;
        if ((mask & 0x40) != 0) {
            newDescription = pin.description;
        } else {
            newDescription = description;
        }
        // These checks run after selection because an argument whose bit is clear is used as is,
        // even if it is null.
        Checks.checkNotNull(newName, "name");
        Checks.checkNotNull(newGroup, "group");
        Checks.checkNotNull(newDescription, "description");
        return new Pin(newName, newLatitude, newLongitude, newColor, newPinId, newGroup, newDescription);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Pin)) {
            return false;
        }
        Pin other = (Pin) o;
        if (!Checks.areEqual(name, other.name)) {
            return false;
        }
        if (!Checks.areEqual(latitude, other.latitude)) {
            return false;
        }
        if (!Checks.areEqual(longitude, other.longitude)) {
            return false;
        }
        if (color != other.color) {
            return false;
        }
        if (pinId != other.pinId) {
            return false;
        }
        if (!Checks.areEqual(group, other.group)) {
            return false;
        }
        if (!Checks.areEqual(description, other.description)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Fields are folded in declaration order, and the running result is multiplied by 31
        // before each one is added, so the same values in different fields give different hashes.
        int result = name.hashCode() * 31;
        long latitudeBits = Double.doubleToLongBits(latitude);
        long longitudeBits = Double.doubleToLongBits(longitude);
        // Each double's 64-bit pattern is reduced to an int by XORing its high and low halves.
        // This makes hashing agree with equals on the exact bit value.
        int partial = (((result + (int) (latitudeBits ^ latitudeBits >>> 32)) * 31
                + (int) (longitudeBits ^ longitudeBits >>> 32)) * 31 + color) * 31;
        long id = pinId;
        int withGroup = HashCodes.combine(group, (partial + (int) (id ^ id >>> 32)) * 31, 31);
        // The description hash is added last, without a further multiply by 31.
        return description.hashCode() + withGroup;
    }

    @Override
    public String toString() {
        return Outlines.newStringBuilder("Pin(name=")
                .append(name).append(", latitude=").append(latitude).append(", longitude=")
                .append(longitude).append(", color=").append(color).append(", pinId=")
                .append(pinId).append(", group=").append(group)
                .append(", description=").append(description).append(')').toString();
    }

    public Pin(String name, double latitude, double longitude, int color, long pinId, String group, String description) {
        Checks.checkNotNull(name, "name");
        Checks.checkNotNull(group, "group");
        Checks.checkNotNull(description, "description");
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
        this.color = color;
        this.pinId = pinId;
        this.group = group;
        this.description = description;
    }

    // Default-argument constructor: set bits in mask replace color, pinId, group and description with defaults.
    public Pin(String name, double latitude, double longitude, int color, long pinId, String group, String description, int mask) {
        // This uses the same bit positions as copy$default. With mask 0x18, color becomes 0 and
        // pinId becomes 0L. The insert adapter's nullif then binds that 0 id as NULL.
        this(name, latitude, longitude, (mask & 8) != 0 ? 0 : color, (mask & 16) != 0 ? 0L : pinId,
                (mask & 32) != 0 ? "" : group, (mask & 64) != 0 ? "" : description);
    }

    @Override
    public String getName() {
        return this.name;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public final long getPinId() {
        return this.pinId;
    }

    public String getDescription() {
        return this.description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Checks.checkNotNull(out, "out");
        out.writeString(this.name);
        out.writeDouble(this.latitude);
        out.writeDouble(this.longitude);
        out.writeInt(this.color);
        out.writeLong(this.pinId);
        out.writeString(this.group);
        out.writeString(this.description);
    }
}
