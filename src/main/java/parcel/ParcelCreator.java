/*
 * One creator serves three parcelable types, chosen by a kind code fixed at construction. A Parcel
 * stores no field names, so each read must follow exactly the order and types in which the fields
 * were written.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.db.Chain;
import app.db.ChainNode;
import app.db.Pin;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

/**
 * Reads back what writeToParcel wrote, field by field in the same order: kind 1 a Pin, 2 a ChainNode,
 * any other kind a Chain.
 */
public final class ParcelCreator implements Parcelable.Creator {
    private final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        switch (kind) {
            case 1:
                // Java evaluates arguments left to right, so the reads follow the constructor's
                // order: name, latitude, longitude, color int, id long, group, description.
                return new Pin(in.readString(), in.readDouble(), in.readDouble(), in.readInt(),
                        in.readLong(), in.readString(), in.readString());
            case 2:
                // A node is read as name, then latitude, then longitude; its third constructor
                // argument is always null here.
                return new ChainNode(in.readString(), new LatLng(in.readDouble(), in.readDouble()), null);
            default:
                String name = in.readString();
                int count = in.readInt();
                // A chain's node count comes before its nodes. A negative count makes the
                // ArrayList constructor throw.
                ArrayList nodes = new ArrayList(count);
                for (int i = 0; i < count; i++) {
                    // Each node is read inline through ChainNode's own creator, so the nodes sit
                    // between the count and the chain's remaining fields.
                    nodes.add(ChainNode.CREATOR.createFromParcel(in));
                }
                // Then come the color, the id, the group, the cyclical flag stored as an int (any
                // non-zero value is true) and the description.
                return new Chain(name, nodes, in.readInt(), in.readLong(), in.readString(),
                        in.readInt() != 0, in.readString());
        }
    }

    @Override
    public Object[] newArray(int size) {
        // The array's element type matches the kind, so typed arrays can be filled.
        switch (kind) {
            case 1:
                return new Pin[size];
            case 2:
                return new ChainNode[size];
            default:
                return new Chain[size];
        }
    }
}
