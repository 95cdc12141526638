/*
 * A named or unnamed coordinate of a chain, which Android can parcel and compare by value. Only
 * the name, latitude and longitude are written to a parcel, in that order. The chain field is the
 * only mutable state. copy$default builds a new node from an old one, with a bit mask choosing
 * which of its values to keep.
 */
package app.db;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import kotlin.text.StringsKt;
import parcel.ParcelCreator;

/**
 * One point of a chain: a named checkpoint when its name is not blank, else a plain point. The chain
 * is a back-reference that Chain's constructor sets; it takes no part in equals, hashCode or toString.
 */
public final class ChainNode implements Parcelable {
    /**
     * Parcels are rebuilt through a ParcelCreator made with argument 2.
     */
    public static final Parcelable.Creator CREATOR = new ParcelCreator(2);

    private final String name;
    private final LatLng latLng;
    /**
     * Nullable and reassignable, so a node can exist before it is attached to a chain.
     */
    private Chain chain;

    public ChainNode(String name, LatLng latLng, Chain chain) {
        // A null name or latLng throws at once, so getName and getLatLng never return null.
        Checks.checkNotNull(name, "name");
        Checks.checkNotNull(latLng, "latLng");
        this.name = name;
        this.latLng = latLng;
        this.chain = chain;
    }

    // Copy helper: each set bit in mask keeps the node's value (1 name, 2 latLng, 4 chain).
    public static ChainNode copy$default(ChainNode node, String name, LatLng latLng, Chain chain, int mask) {
        // With mask 5, copy$default(n, "x", p, c, 5) keeps n's name and n's chain but takes p as
        // its position; "x" and c are ignored.
        return new ChainNode((mask & 1) != 0 ? node.name : name, (mask & 2) != 0 ? node.latLng : latLng,
                (mask & 4) != 0 ? node.chain : chain);
    }

    public String getName() {
        return this.name;
    }

    public final LatLng getLatLng() {
        return this.latLng;
    }

    public final Chain getChain() {
        return this.chain;
    }

    public final void setChain(Chain chain) {
        this.chain = chain;
    }

    public final boolean isNamed() {
        // Whitespace-only names count as unnamed: "  " gives false, "A" gives true.
        return !StringsKt.isBlank(this.name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Checks.checkNotNull(out, "out");
        // Readers must take the values back in this same order: a string, then two doubles.
        out.writeString(this.name);
        out.writeDouble(this.latLng.latitude);
        out.writeDouble(this.latLng.longitude);
    }

    @Override
    public String toString() {
        return "ChainNode(name=" + this.name + ", latLng=" + this.latLng + ')';
    }

    @Override
    public int hashCode() {
        // Uses only the two fields equals compares, so equal nodes always hash alike.
        return this.name.hashCode() * 31 + this.latLng.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChainNode)) {
            return false;
        }
        ChainNode node = (ChainNode) other;
        return Checks.areEqual(this.name, node.name) && Checks.areEqual(this.latLng, node.latLng);
    }
}
