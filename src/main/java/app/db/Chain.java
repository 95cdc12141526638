/*
 * Holds a chain as a name, color, id, group, cyclical flag, description and a list of ChainNode
 * entries, all in final fields, with the list kept as passed in. The constructor rejects null
 * references and then links every node back to the new chain through setChain. The mask
 * constructor and the static copy pick, field by field, a default or a value from an existing
 * chain before calling that constructor. writeToParcel writes the fields in a fixed order, and
 * equals and hashCode both use all seven fields.
 */
package app.db;

import hashing.HashCodes;
import parcel.ParcelCreator;
import app.db.Checks;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * This class represents a chain of nodes.
 * Each chain has a name, color,
 * group, and description (which may be blank).
 */
public final class Chain implements Parcelable, NamedColored {

    /**
     * Android finds this field by the name CREATOR when it rebuilds a Chain from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new ParcelCreator(3);

    private final String name;
    private final List<ChainNode> nodes;
    private final int color;
    private final long chainId;
    private final String group;
    private final boolean cyclical; // is this a cyclical path
    private final String description;

    public Chain(String name, List<ChainNode> nodes, int color,
                 long id, String group, boolean cyclical,
                 String description) {
        if (name == null) throw new NullPointerException("name");
        if (nodes == null) throw new NullPointerException("nodes");
        if (group == null) throw new NullPointerException("group");
        if (description == null) throw new NullPointerException("description");

        // initialize properties
        this.name = name;
        // The reference is stored as is, so later changes to the caller's list show through
        // getNodes and change equals and hashCode.
        this.nodes = nodes;
        this.color = color;
        this.chainId = id;
        this.group = group;
        this.cyclical = cyclical;
        this.description = description;

        // assign chain to each node in the children
        for (ChainNode node : nodes) {
            // This runs after every field is assigned, so each node gets a chain whose fields are
            // already set.
            node.setChain(this);
        }
    }

    // bits of mask select the default value for the matching argument
    public Chain(String name, List<ChainNode> nodes, int color,
                 long id, String group, boolean cyclical,
                 String description, int mask) {
        // Bits 4, 8, 16, 32 and 64 swap color, id, group, cyclical and description for 0, 0, "",
        // false and "". Bits 1 and 2 are ignored, so name and nodes are always used as passed and
        // must not be null. For example, mask 12 gives color 0 and id 0 and keeps the rest.
        this(name, nodes, (mask & 4) != 0 ? 0 : color,
                (mask & 8) != 0 ? 0 : id,
                (mask & 16) != 0 ? "" : group,
                (mask & 32) != 0 ? false : cyclical,
                (mask & 64) != 0 ? "" : description);
    }

    @Override
    public String getName() {
        return this.name;
    }

    public final List<ChainNode> getNodes() {
        return this.nodes;
    }

    @Override
    public int getColor() {
        return this.color;
    }

    public final long getChainId() {
        return this.chainId;
    }

    public String getGroup() {
        return this.group;
    }

    public final boolean isCyclical() {
        return this.cyclical;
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
        if (out == null) throw new NullPointerException("out");

        out.writeString(this.name);

        List<ChainNode> nodes = this.nodes;
        // The count goes before the nodes so a reader knows how many node records follow. An empty
        // list writes 0 and no node records.
        out.writeInt(nodes.size());

        for (ChainNode node : nodes) {
            // Each node writes its own fields inline, between the count and the color.
            node.writeToParcel(out, flags);
        }

        out.writeInt(this.color);
        out.writeLong(this.chainId);

        out.writeString(this.group);

        // convert from boolean to 0/1
        int num = (this.cyclical ? 1 : 0);
        // The flag is written as an int, 1 or 0.
        out.writeInt(num);
        // The order is name, count, nodes, color, id, group, flag, description, and a reader must
        // consume the values in that same order.
        out.writeString(this.description);
    }

    // bits of mask select the value of chain instead of the matching argument
    public static Chain copy(Chain chain, String name, List nodes, int color, long id,
                             String group, boolean cyclical, String description, int mask) {
        String newName;
        List newNodes;
        int newColor;
        long newId;
        String newGroup;
        boolean newCyclical;
        // A set bit takes the field from chain and a clear bit takes the argument: 1 name, 2
        // nodes, 4 color, 8 id, 16 group, 32 cyclical, 64 description. For example, mask 9 keeps
        // the chain's name and id, and mask 127 copies every field.
        if ((mask & 1) != 0) {
            newName = chain.name;
        } else {
            newName = name;
        }

        if ((mask & 2) != 0) {
            newNodes = chain.nodes;
        } else {
            newNodes = nodes;
        }

        if ((mask & 4) != 0) {
            newColor = chain.color;
        } else {
            newColor = color;
        }

        if ((mask & 8) != 0) {
            newId = chain.chainId;
        } else {
            newId = id;
        }

        if ((mask & 16) != 0) {
            newGroup = chain.group;
        } else {
            newGroup = group;
        }

        if ((mask & 32) != 0) {
            newCyclical = chain.cyclical;
        } else {
            newCyclical = cyclical;
        }

        // The description parameter is overwritten here instead of using a separate local.
        if ((mask & 64) != 0) {
            description = chain.description;
        }

        // A cleared bit with a null name, nodes, group or description makes the constructor throw.
        // Nodes shared with the source chain get setChain called again with the new chain.
        return new Chain(newName, newNodes, newColor, newId, newGroup, newCyclical, description);
    }

    @Override
    public String toString() {
        return "Chain(name=" + this.name + ", nodes=" + this.nodes +
                ", color=" + this.color + ", chainId=" + this.chainId + ", group=" + this.group +
                ", cyclical=" + this.cyclical + ", description=" + this.description + ')';
    }

    @Override
    public int hashCode() {
        // The same seven fields that equals compares are folded in, each step multiplying by 31.
        int result = this.name.hashCode() * 31;
        result = ((this.nodes.hashCode() + result) * 31 + this.color) * 31;
        long id = this.chainId;
        // The long id is folded to an int by xoring its high and low halves. For example, id
        // 0x100000001 becomes 0x100000000, which casts to 0.
        result = HashCodes.combine(this.group, (result + (int) (id ^ id >>> 32)) * 31, 31);
        // The flag adds 1 or 0.
        result = (result + (this.cyclical ? 1 : 0)) * 31;
        return this.description.hashCode() + result;
    }

    @Override
    public boolean equals(Object other) {
        // The same instance returns true, and null or a non-Chain returns false. Otherwise fields
        // are compared in declaration order, and the first mismatch returns false.
        if (this != other) {
            if (other instanceof Chain) {
                Chain chain = (Chain) other;
                if (!Checks.areEqual(this.name, chain.name)) {
                    return false;
                }

                if (!Checks.areEqual(this.nodes, chain.nodes)) {
                    return false;
                }

                if (this.color != chain.color) {
                    return false;
                }

                if (this.chainId != chain.chainId) {
                    return false;
                }

                if (!Checks.areEqual(this.group, chain.group)) {
                    return false;
                }

                if (this.cyclical != chain.cyclical) {
                    return false;
                }

                if (!Checks.areEqual(this.description, chain.description)) {
                    return false;
                }

                return true;
            }
            return false;
        } else {
            return true;
        }
    }
}
